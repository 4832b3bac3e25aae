/*
 * Robolectric tests of the deck editor: MainActivity's deck list, adding, renaming and deleting
 * decks, editing a deck's lines in Main2Activity, and Write_Load's round trip. Each test builds
 * Menu and then MainActivity, and expects the files dir to then hold two decks, Vegyes and
 * Irodalom. Dialogs are looked up by fragment tag through Host.dialog and driven by clicking the
 * views inside them. Results are checked both in the files and in the grid.
 */
package com.example.test3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class EditorTest
{
    MainActivity editor;
    File dir;
    Write_Load io = new Write_Load();

    @Before
    public void setUp()
    {
        // Registered before any activity is built, so that a sound loaded at start has media info.
        Host.registerSound();
        // Menu is built first; the tests rely on the files it leaves behind for MainActivity.
        Robolectric.buildActivity(Menu.class).setup();
        editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        dir = editor.getFilesDir();
    }

    Vector<String> names()
    {
        return io.load(new File(dir, "names.txt"));
    }

    void longPress(int position)
    {
        GridView grid = editor.findViewById(R.id.gridview);
        // Calls the long-click listener directly, with a null view and the position as the id,
        // since no real touch takes place.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
    }

    void type(Dialog dialog, int field, String text)
    {
        ((EditText) dialog.findViewById(field)).setText(text);
    }

    @Test
    public void deckListShowsTheNamesAndOpensADeck()
    {
        GridView grid = editor.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Irodalom", grid.getAdapter().getItem(1));
        // A null view is enough here: position 1 is Irodalom, and its name goes to Main2Activity
        // as "name".
        grid.performItemClick(null, 1, 1);
        Intent intent = Host.nextStarted();
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Irodalom", intent.getStringExtra("name"));
    }

    @Test
    public void addingSeedsANewDeckAndRefusesEmptyAndTakenNames()
    {
        editor.findViewById(R.id.addbutton).performClick();
        // "anything" is the tag under which the editor shows both its adding dialog and its
        // long-press editing dialog.
        Dialog dialog = Host.dialog(editor, "anything");
        type(dialog, R.id.addtext, "Sport");
        dialog.findViewById(R.id.addbutton).performClick();
        assertEquals(Arrays.asList("Vegyes", "Irodalom", "Sport"), names());
        Vector<String> deck = io.load(new File(dir, "Sport.txt"));
        // A new deck is seeded into its own file with 18 lines, and the grid grows to three cells.
        assertEquals(18, deck.size());
        assertEquals("Kérdés 1", deck.firstElement());
        assertEquals(3, ((GridView) editor.findViewById(R.id.gridview)).getAdapter().getCount());

        editor.findViewById(R.id.addbutton).performClick();
        // Add with the field left empty: no name is stored and no error dialog appears.
        Host.dialog(editor, "anything").findViewById(R.id.addbutton).performClick();
        assertEquals(3, names().size());
        assertNull(Host.dialog(editor, "anyyy"));

        editor.findViewById(R.id.addbutton).performClick();
        dialog = Host.dialog(editor, "anything");
        // A taken name is refused with the dialog under "anyyy", which its ok button closes.
        type(dialog, R.id.addtext, "Vegyes");
        dialog.findViewById(R.id.addbutton).performClick();
        assertEquals(3, names().size());
        dialog = Host.dialog(editor, "anyyy");
        assertNotNull(dialog);
        dialog.findViewById(R.id.okbutton).performClick();
        assertNull(Host.dialog(editor, "anyyy"));
    }

    @Test
    public void renamingMovesTheDeckAndRefusesTheUnchangedName()
    {
        longPress(0);
        Dialog dialog = Host.dialog(editor, "anything");
        assertEquals("Vegyes", ((EditText) dialog.findViewById(R.id.edittextedit)).getText().toString());
        // Saving the unchanged name counts as taken: the error dialog shows and the file stays
        // where it was.
        dialog.findViewById(R.id.editbutton).performClick();
        assertNotNull(Host.dialog(editor, "anyyy"));
        assertTrue(new File(dir, "Vegyes.txt").exists());

        longPress(0);
        dialog = Host.dialog(editor, "anything");
        type(dialog, R.id.edittextedit, "Földrajz");
        dialog.findViewById(R.id.editbutton).performClick();
        // Renaming keeps the deck's place in names.txt and moves its file, whose second line
        // survives under the new name.
        assertEquals(Arrays.asList("Földrajz", "Irodalom"), names());
        assertFalse(new File(dir, "Vegyes.txt").exists());
        assertEquals("Budapest", io.load(new File(dir, "Földrajz.txt")).elementAt(1));
        assertEquals("Földrajz", ((GridView) editor.findViewById(R.id.gridview)).getAdapter().getItem(0));
    }

    @Test
    public void deletingAsksFirst()
    {
        longPress(1);
        Host.dialog(editor, "anything").findViewById(R.id.deletebutton).performClick();
        // "kukkii" is the confirmation shown after the delete button. No keeps both the name and
        // the file; yes removes both.
        Host.dialog(editor, "kukkii").findViewById(R.id.nobutton).performClick();
        assertEquals(2, names().size());
        assertTrue(new File(dir, "Irodalom.txt").exists());

        longPress(1);
        Host.dialog(editor, "anything").findViewById(R.id.deletebutton).performClick();
        Host.dialog(editor, "kukkii").findViewById(R.id.yesbutton).performClick();
        assertEquals(Arrays.asList("Vegyes"), names());
        assertFalse(new File(dir, "Irodalom.txt").exists());
    }

    @Test
    public void deckEntriesAreEditedInTheirFile()
    {
        Intent intent = new Intent(editor, Main2Activity.class).putExtra("name", "Vegyes");
        Main2Activity deck = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        GridView grid = deck.findViewById(R.id.gridview2);
        assertEquals(18, grid.getAdapter().getCount());
        // Position 3 is an odd, answer line; it opens in the viewer under the tag "was".
        grid.performItemClick(null, 3, 3);
        Dialog dialog = Host.dialog(deck, "was");
        assertEquals("Tisza", ((EditText) dialog.findViewById(R.id.viewertext)).getText().toString());
        type(dialog, R.id.viewertext, "Duna");
        dialog.findViewById(R.id.savebutton).performClick();
        Vector<String> lines = io.load(new File(dir, "Vegyes.txt"));
        // Only that line is replaced. The file keeps 18 lines and the grid shows the new text
        // without being rebuilt.
        assertEquals("Duna", lines.elementAt(3));
        assertEquals(18, lines.size());
        assertEquals("Duna", grid.getAdapter().getItem(3));
    }

    @Test
    public void writeLoadKeepsHungarianLettersAndReadsAMissingFileAsEmpty()
    {
        File file = new File(dir, "proba.txt");
        // The empty last element checks that an empty line survives: it is written as a bare
        // newline and read back as "".
        Vector<String> lines = new Vector<>(Arrays.asList("Árvíztűrő tükörfúrógép", "ŐŰ őű", ""));
        io.write(lines, file);
        assertEquals(lines, io.load(file));
        assertTrue(io.load(new File(dir, "nincs.txt")).isEmpty());
    }
}
