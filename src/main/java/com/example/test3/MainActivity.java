/*
 * Shows the user's decks as a grid of names and keeps two kinds of files in the app's internal
 * files directory in step: names.txt holds the deck list, and one "<name>.txt" file holds each
 * deck. A tap plays a sound and opens Main2Activity for that deck. A long press records the deck's
 * name and position in clicktext and clickposition, then opens EditDialog. The dialog callbacks
 * applyTexts (add), transferEdit (rename) and delete read those two fields. Each callback changes
 * the names Vector, rewrites names.txt and the affected deck file, and rebuilds the grid adapter.
 */
package com.example.test3;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements EditDialog.EditDialogListener,AddingDialog.AddingDialogListener,DeleteDialog.DeleteDialogListener
{

    /**
     * Last text handed back by a dialog, or the name being deleted.
     */
    public String dialogtext;
    public GridView grid;
    public Vector<String> names;
    public java.io.File file;
    public Write_Load io;
    /**
     * Set only by the long-press listener; delete and transferEdit use it, so they act on the most
     * recently long-pressed deck.
     */
    public int clickposition;
    public String clicktext;
    ImageView title;
    RelativeLayout textszerkeszto;
    RelativeLayout textpaklik;
    Animation fromtop;
    MediaPlayer mp;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is set.
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // One animation object is started on both text layouts below.
        fromtop = AnimationUtils.loadAnimation(this, R.anim.fromtop);


        title = findViewById(R.id.title);
        textszerkeszto= findViewById(R.id.textszerkeszto);
        textpaklik= findViewById(R.id.textpaklik);
        // Animates the title to a translation of 0 over 800 ms after a 100 ms delay, so it slides
        // back from any offset set in the layout.
        title.animate().translationY(dptopx(0)).setDuration(800).setStartDelay(100);
        textszerkeszto.startAnimation(fromtop);
        textpaklik.startAnimation(fromtop);

        io = new Write_Load();
        // names.txt in internal storage is the deck list, and io.load turns it into the Vector
        // shown by the grid.
        file = new java.io.File(MainActivity.this.getFilesDir().getPath()+ "/names.txt");
        names=io.load(file);

        grid = findViewById(R.id.gridview);
        // The adapter is given the same names Vector that the dialog callbacks change.
        GridAdapter adapter1 = new GridAdapter(this, names);
        grid.setAdapter(adapter1);


        // One player serves every grid tap and is released in onDestroy.
        mp= MediaPlayer.create(this, R.raw.effect);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id)
            {
                mp.start();
                try
                {
                    // Pauses the calling thread for 100 ms after starting the sound and before the
                    // new activity is launched.
                    TimeUnit.MILLISECONDS.sleep(100);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                Intent i = new Intent(getApplicationContext(), Main2Activity.class);
                // The tapped deck's name goes to Main2Activity under the key "name".
                i.putExtra("name", names.elementAt(position));


                startActivity(i);

            }
        });

        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Saved for openEditDialog and for the later delete or transferEdit callback.
                clicktext=names.elementAt(i);
                clickposition=i;
                openEditDialog();
                // Returning true consumes the long press, so the normal click listener does not
                // also fire.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mp.release();
    }

    /**
     * Multiplies by the screen density, so 10 at density 2.0 gives 20.0 pixels.
     */
    public float dptopx(int value)
    {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.density * value;
    }

    /**
     * The View parameter is not used, and the method just opens the add dialog.
     */
    public void addDialog(View view)
    {
        openAddingDialog();
    }

    public void openAddingDialog()
    {
        AddingDialog addingDialog= new AddingDialog();
        addingDialog.show(getSupportFragmentManager(), "anything");
    }

    /**
     * Passes the long-pressed name to EditDialog under "name".
     */
    public void openEditDialog()
    {
        Bundle setData = new Bundle();
        setData.putString("name",clicktext);
        EditDialog editDialog= new EditDialog();
        editDialog.setArguments(setData);
        editDialog.show(getSupportFragmentManager(), "anything");
    }

    /**
     * Adds a deck. Empty text is dropped without a message, and a name already in the list opens
     * NameError. Otherwise the name is appended, names.txt is rewritten, and a new "<name>.txt" is
     * filled with the lines of the bundled asset basic.txt. The grid is rebuilt in every case.
     */
    @Override
    public void applyTexts(String text)
    {

        dialogtext=text;
        Boolean dec=true;
        int i=0;
        if(dialogtext.equals("")){dec=false;}
        // The loop stops at the first equal name, because dec turns false there.
        while(i<names.size()&dec)
        {
            if(names.elementAt(i).equals(dialogtext)){openNameError();dec=false;}
            i++;
        }
        if(dec)
        {
            names.add(dialogtext);
            String tmps= MainActivity.this.getFilesDir().getPath()+ "/names.txt";
            file = new java.io.File(tmps);
            io.write(names,file);
            // lastElement is the name added just above, so its deck file is created here.
            tmps= MainActivity.this.getFilesDir().getPath()+ "/"+names.lastElement()+".txt";
            file = new java.io.File(tmps);
            Vector<String> tmpvec=assetsLoad("basic.txt");
            io.write(tmpvec,file);

        }

        // A new adapter over names is set so the grid shows the current list.
        GridAdapter adapter1 = new GridAdapter(this, names);

        grid.setAdapter(adapter1);


    }



    /**
     * Deletes the deck at clickposition. For names [A, B, C] and clickposition 1, B is removed,
     * B.txt is deleted and names.txt is rewritten as [A, C].
     */
    @Override
    public void delete()
    {
        // The name is read before removeElementAt, because after removal the index points at the
        // next deck.
        dialogtext=names.elementAt(clickposition);
        names.removeElementAt(clickposition);
        String tmps= MainActivity.this.getFilesDir().getPath()+ "/"+dialogtext+".txt";
        file = new java.io.File(tmps);
        file.delete();

        String tmp= MainActivity.this.getFilesDir().getPath()+ "/names.txt";
        file = new java.io.File(tmp);
        io.write(names,file);

        GridAdapter adapter1 = new GridAdapter(this, names);

        grid.setAdapter(adapter1);
    }

    /**
     * Renames the deck at clickposition from clicktext to text. It uses the same empty and
     * duplicate checks as applyTexts, and the duplicate check also compares against the entry
     * being renamed.
     */
    @Override
    public void transferEdit (String text)
    {
        dialogtext=text;
        Boolean dec=true;
        int i=0;
        Vector<String> tmpvec= new Vector<>();
        if(dialogtext.equals("")){ dec=false; }
        while (i < names.size() & dec)
        {
            if(names.elementAt(i).equals(dialogtext))
            {
                openNameError();
                dec=false;
            }
            i++;
        }
        if(dec)
        {
            // Only the list entry changes here; the deck file is moved below.
            names.set(clickposition, dialogtext);

            String tmps = MainActivity.this.getFilesDir().getPath() + "/" + clicktext + ".txt";
            file = new java.io.File(tmps);
            // The old file's contents are loaded before the file is deleted, so they can be
            // written under the new name.
            tmpvec= io.load(file);

             file.delete();

            tmps = MainActivity.this.getFilesDir().getPath() + "/" + dialogtext + ".txt";
            file = new java.io.File(tmps);


           io.write(tmpvec, file);

            String tmp = MainActivity.this.getFilesDir().getPath() + "/names.txt";
            file = new java.io.File(tmp);
            io.write(names, file);



        }
        GridAdapter adapter1 = new GridAdapter(this, names);

        grid.setAdapter(adapter1);
    }

    /**
     * Opens DeleteDialog with the tag "kukkii".
     */
    @Override
    public void showDialog()
    {
        DeleteDialog dialog = new DeleteDialog();
        dialog.show(getSupportFragmentManager(), "kukkii");
    }

    /**
     * Reads a bundled asset and decodes it as windows-1250. Each line becomes one Vector element.
     * If reading fails partway, the lines read so far are returned.
     */
    public Vector<String> assetsLoad(String s)
    {

        InputStream is=null;
        InputStreamReader isr=null;

        Vector<String> vector=new Vector<String>();


        try
        {
            is = getAssets().open(s);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        try
        {
            isr=new InputStreamReader (is,"windows-1250");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        BufferedReader br = new BufferedReader(isr);
        String line;

        try
        {
            while ((line = br.readLine()) != null)
            {
                vector.add(line);
            }
            br.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }


        return vector;
    }

    /**
     * Shows the NameError dialog that the add and rename checks open on a duplicate name.
     */
    public void openNameError()
    {
        NameError dialog = new NameError();
        dialog.show(getSupportFragmentManager(), "anyyy");
    }
}
