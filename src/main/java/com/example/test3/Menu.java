/*
 * Main menu and first-run setup. When names.txt is missing from internal storage, the bundled deck
 * list and every deck it names are copied from the assets. Four image buttons each start a new
 * click-sound player, pause 100 ms, and open another screen: WhichPakli for one or two players,
 * MainActivity for the deck editor, or Information. onResume plays a long splash animation on the
 * first resume after onCreate and a shorter slide afterwards. Pressing back ends the whole
 * process.
 */
package com.example.test3;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

public class Menu extends AppCompatActivity
{
    public Write_Load io;

    public java.io.File file;


    public Vector<String> names;

    public Vector<String> elements;

    /**
     * True only until the first onResume after onCreate, where it selects the splash animation.
     */
    public boolean firstload;
    LinearLayout menus;
    LinearLayout texthome;
    LinearLayout textsplash;
    Animation frombottom;
    ImageView background;
    Animation frombottom2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is set.
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_menu);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        firstload=true;

        frombottom=AnimationUtils.loadAnimation(this, R.anim.frombottom);
        frombottom2=AnimationUtils.loadAnimation(this, R.anim.frombottom2);
        background=findViewById(R.id.background);
        textsplash=  findViewById(R.id.textsplash);
        texthome= findViewById(R.id.texthome);
        menus= findViewById(R.id.menus);

        ImageView onePlayer=findViewById(R.id.onePlayer);
        ImageView twoPlayer=findViewById(R.id.twoPlayer);
        ImageView editor=findViewById(R.id.editor);
        ImageView about=findViewById(R.id.about);

        onePlayer.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {openOnePlayer();}
        });

        twoPlayer.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {openTwoPlayer();}
        });

        editor.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {openDeckNames();}
        });

        about.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {openAbout();}
        });



        io=new Write_Load();

        // The presence of names.txt marks that the bundled decks were already copied.
        String tmps= this.getFilesDir().getPath()+ "/names.txt";
        file= new java.io.File(tmps);

        // first start: copy the bundled decks from the assets
        if(!file.exists())
        {
            names=assetsLoad("names.txt");

            // The list is written first; the loop then copies the deck file for each name.
            io.write(names,file);

            for(int i=0; i<names.size();i++)
            {
                // Each name has an asset "<name>.txt" that is copied under the same file name in
                // internal storage.
                tmps= this.getFilesDir().getPath()+ "/" +names.elementAt(i)+".txt";
                file= new java.io.File(tmps);
                elements=assetsLoad(names.elementAt(i)+".txt");
                io.write(elements,file);

            }
        }




    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(firstload)
        {
            // After a 3 s delay, the background slides up 650 dp while the splash text slides down
            // 100 dp and fades out, each over 800 ms.
            background.animate().translationY(dptopx(-650)).setDuration(800).setStartDelay(3000);
            textsplash.animate().translationY(dptopx(100)).alpha(0.0f).setDuration(800).setStartDelay(3000);
            texthome.startAnimation(frombottom);
            menus.startAnimation(frombottom);
            firstload=false;
        }
        else
        {
            // The background is reset to its start position before it slides up again, now after
            // only 100 ms.
            background.setTranslationY(0);
            background.animate().translationY(dptopx(-650)).setDuration(800).setStartDelay(100);
            texthome.startAnimation(frombottom2);
            menus.startAnimation(frombottom2);
        }
    }


    /**
     * Returns an unrounded float, so -650 at density 3.0 gives -1950.0.
     */
    public float dptopx(int value)
    {
        float scale = getResources().getDisplayMetrics().density;
        return value * scale;
    }

    public void openDeckNames()
    {
        // A new player is created for each tap and released by its own completion listener.
        MediaPlayer mp=MediaPlayer.create(this, R.raw.effect);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        try
        {
            // Pauses the calling thread for 100 ms after starting the sound and before launching
            // the next screen.
            TimeUnit.MILLISECONDS.sleep(100);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        Intent k = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(k);
    }

    public void openTwoPlayer()
    {
        MediaPlayer mp=MediaPlayer.create(this, R.raw.effect);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        try
        {
            TimeUnit.MILLISECONDS.sleep(100);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        Intent i = new Intent(getApplicationContext(), WhichPakli.class);
        // The two-player button passes "i" under "twoPlayer", and the one-player button passes
        // "h".
        i.putExtra("twoPlayer", "i");
        startActivity(i);
    }

    public void openOnePlayer()
    {
        MediaPlayer mp=MediaPlayer.create(this, R.raw.effect);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        try
        {
            TimeUnit.MILLISECONDS.sleep(100);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        Intent i = new Intent(getApplicationContext(), WhichPakli.class);
        i.putExtra("twoPlayer", "h");
        startActivity(i);
    }

    public void openAbout()
    {
        MediaPlayer mp=MediaPlayer.create(this, R.raw.effect);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        try
        {
            TimeUnit.MILLISECONDS.sleep(100);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
            Intent i = new Intent(getApplicationContext(), Information.class);
            startActivity(i);
    }

    /**
     * Reads a bundled asset decoded as windows-1250, one Vector element per line. If reading fails
     * partway, the lines read so far are returned.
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
     * Back moves the task behind other apps and then kills this process instead of returning to an
     * earlier screen.
     */
    @Override
    public void onBackPressed()
    {
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

}
