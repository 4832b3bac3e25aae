/*
 * Robolectric tests for the Menu activity. One test checks that its first launch writes the deck
 * list and deck files into the app's files directory, and that a later launch keeps an edited
 * list. The other clicks each menu entry and checks which activity is started and with what extra.
 */
package com.example.test3;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
    @Before
    public void setUp()
    {
        // Runs before each test, so it comes before any Menu is built.
        Host.registerSound();
    }

    @Test
    public void firstStartCopiesTheBundledDecksAndLaterStartsKeepEdits()
    {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        File dir = menu.getFilesDir();
        Write_Load io = new Write_Load();
        // The first setup leaves two names in this order, each with its own deck file beside
        // names.txt.
        assertEquals(Arrays.asList("Vegyes", "Irodalom"), io.load(new File(dir, "names.txt")));
        Vector<String> deck = io.load(new File(dir, "Vegyes.txt"));
        assertEquals(18, deck.size());
        assertEquals("Mi Magyarország fővárosa?", deck.elementAt(0));
        assertEquals("Petőfi Sándor", io.load(new File(dir, "Irodalom.txt")).elementAt(7));

        // names.txt is cut down to one name, and then a second Menu is set up; the list must still
        // hold one entry.
        io.write(new Vector<>(Arrays.asList("Vegyes")), new File(dir, "names.txt"));
        Robolectric.buildActivity(Menu.class).setup();
        assertEquals(Arrays.asList("Vegyes"), io.load(new File(dir, "names.txt")));
    }

    @Test
    public void eachEntryStartsItsScreen()
    {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();

        menu.findViewById(R.id.onePlayer).performClick();
        // Host.nextStarted gives back the intent started by the last click.
        Intent intent = Host.nextStarted();
        assertEquals(WhichPakli.class.getName(), intent.getComponent().getClassName());
        // The same extra key tells WhichPakli the mode: "h" for one player here and "i" for two
        // below.
        assertEquals("h", intent.getStringExtra("twoPlayer"));

        menu.findViewById(R.id.twoPlayer).performClick();
        intent = Host.nextStarted();
        assertEquals(WhichPakli.class.getName(), intent.getComponent().getClassName());
        assertEquals("i", intent.getStringExtra("twoPlayer"));

        menu.findViewById(R.id.editor).performClick();
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        menu.findViewById(R.id.about).performClick();
        intent = Host.nextStarted();
        assertEquals(Information.class.getName(), intent.getComponent().getClassName());
        // The about intent is passed to a new Information activity, so a failure to set it up
        // fails the test.
        Robolectric.buildActivity(Information.class, intent).setup();
    }
}
