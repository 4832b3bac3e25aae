/*
 * Lists the lines of a deck file in a grid and lets each line be edited. onCreate loads <name>.txt
 * from the app files directory into qna and shows it through GridAdapter2. A click stores
 * clickposition and opens Viewer with that line. The edit callback then replaces the same entry,
 * rewrites the whole file and rebuilds the adapter.
 */
package com.example.test3;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.Vector;

public class Main2Activity extends AppCompatActivity implements Viewer.qnaEdit {

    ImageView title;
    public GridView grid;
    public Vector<String> qna;
    public File file;
    public Write_Load io;
    public String clicktext;
    public String name;
    /**
     * Shared between the grid click and the later edit callback, so edit changes the line that was
     * clicked last.
     */
    public int clickposition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        title = findViewById(R.id.title2);
        title.setTranslationY(0);

        io = new Write_Load();
        name = getIntent().getStringExtra("name");
        // The extra holds the deck name without an extension. ".txt" is added, the same naming
        // Game uses for deck files.
        name = name +".txt";
        String qnaFileLocation = getFilesDir().getPath() + "/" + name;
        file = new File(qnaFileLocation);
        qna = io.load(file);


        grid=findViewById(R.id.gridview2);
        GridAdapter2 adapter = new GridAdapter2(this, qna);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                clickposition=i;
                openViewer();
            }
        });
    }

    public void openViewer(){

        Bundle setData = new Bundle();
        clicktext = qna.elementAt(clickposition);
        setData.putString("text",clicktext);
        Viewer view = new Viewer();
        view.setArguments(setData);
        view.show(getSupportFragmentManager(),"was");

    }


    @Override
    public void edit(String e) {
        // Replaces the clicked entry and saves the whole list back to the file. A new adapter is
        // then installed so the grid shows the change.
        qna.set(clickposition,e);
        io.write(qna,file);

        GridAdapter2 adapter = new GridAdapter2(this, qna);
        grid.setAdapter(adapter);

    }
}
