/*
 * Lists the deck names read from names.txt in the app's files dir and starts Game for the tapped
 * one. The "twoPlayer" extra from the starting intent is kept in a field and passed on unchanged,
 * so a missing extra is passed on as null.
 */
package com.example.test3;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.Vector;

/**
 * Deck choice before a game. A tapped deck starts Game with its name as "pakli", and "twoPlayer"
 * passed on from the menu.
 */
public class WhichPakli extends AppCompatActivity
{
    public GridView grid;
    public Vector<String> names;
    public String twoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_which_pakli);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        twoPlayer=getIntent().getStringExtra("twoPlayer");
        // Write_Load gives an empty vector for a missing names.txt, so the grid is then empty.
        names=new Write_Load().load(new File(getFilesDir().getPath()+ "/names.txt"));

        grid=findViewById(R.id.pakligrid);
        // The adapter holds this same vector, so the click position indexes the name that the cell
        // shows.
        grid.setAdapter(new GridAdapter(this, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id)
            {
                Intent i = new Intent(getApplicationContext(), Game.class);
                // For example, with the names Vegyes and Irodalom, a tap on the second cell sends
                // "Irodalom", as GameTest checks.
                i.putExtra("pakli", names.elementAt(position));
                i.putExtra("twoPlayer", twoPlayer);
                startActivity(i);
            }
        });
    }
}
