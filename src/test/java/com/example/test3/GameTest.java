/*
 * Robolectric tests of a game, covering deck choice, a one-player run, a two-player race, what
 * counts as a right answer, leaving by back, and the question layout. start builds Game with the
 * deck and mode extras; these tests use "h" for one player and "i" for two. answer plays one turn
 * through Game's fields, opening the right cards or wrong ones. The board appears only after the
 * clock has moved about 7 s, so tests call Host.wait before playing.
 */
package com.example.test3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
    @Before
    public void setUp()
    {
        Host.registerSound();
        Robolectric.buildActivity(Menu.class).setup();
    }

    Game start(String pakli, String twoPlayer)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Game.class)
                .putExtra("pakli", pakli).putExtra("twoPlayer", twoPlayer);
        return Robolectric.buildActivity(Game.class, intent).setup().get();
    }

    /**
     * The current player taps the own tile, reads the question, taps the card area and opens the
     * two cards of the right answer, or two cards of a wrong one.
     */
    void answer(Game game, boolean right)
    {
        // The current player's tile, whose button must be clickable for the turn to start.
        int tile = game.playerPositions[game.currentPlayer];
        Button tileButton = game.tiles[tile];
        assertTrue(tileButton.isClickable());
        tileButton.performClick();
        // "asd" is the tag for every game dialog here: the question, the cards, the starter and
        // the winner.
        Dialog question = Host.dialog(game, "asd");
        // mapIndexes gives each tile the deck index of its question; the matching answer has the
        // same index.
        int correct = game.mapIndexes[tile];
        assertEquals(game.questions.elementAt(correct),
                ((TextView) question.findViewById(R.id.questiontext)).getText().toString());
        // Cancelling the question makes the card area clickable.
        question.cancel();

        assertTrue(game.invisibleButton.isClickable());
        game.invisibleButton.performClick();
        ViewGroup cards = Host.dialog(game, "asd").findViewById(R.id.memoryDialog);
        int wanted = correct;
        if (!right)
        {
            // For a wrong answer, the highest answer index other than the right one is picked. For
            // example, with indexes {2, 5, 7} and right index 7, wanted becomes 5.
            wanted = -1;
            for (int index : game.answerIndexes)
            {
                if (index != correct && index > wanted)
                {
                    wanted = index;
                }
            }
        }
        // The 18 cards hold each picked answer twice, so this opens both cards of the wanted
        // index, and each must show that answer's text.
        for (int i = 0; i < 18; i++)
        {
            if (game.answerIndexes[i] == wanted)
            {
                Button card = (Button) cards.getChildAt(i);
                card.performClick();
                assertEquals(game.answers.elementAt(wanted), card.getText().toString());
            }
        }
        // The verdict is shown as a toast after a delay, so the clock moves 1 s first.
        Host.wait(1000);
        assertEquals(right ? "Helyes válasz!" : "Rossz válasz!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deckChoiceStartsTheGameWithTheDeckAndTheMode()
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhichPakli.class).putExtra("twoPlayer", "i");
        WhichPakli choice = Robolectric.buildActivity(WhichPakli.class, intent).setup().get();
        GridView grid = choice.findViewById(R.id.pakligrid);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        intent = Host.nextStarted();
        assertEquals(Game.class.getName(), intent.getComponent().getClassName());
        assertEquals("Irodalom", intent.getStringExtra("pakli"));
        assertEquals("i", intent.getStringExtra("twoPlayer"));
    }

    @Test
    public void onePlayerReachesTheLastTileOnADeckOfTwelvePairs()
    {
        // Irodalom has twelve pairs, more than the 9 questions the board uses.
        Game game = start("Irodalom", "h");
        ViewGroup board = game.findViewById(R.id.gameBoard);
        // At 3 s no card is placed yet. By 7 s the board holds 38 children: one view, 18 tiles, 18
        // cards and one more view.
        Host.wait(3000);
        assertNull(game.findViewById(R.id.card1));
        Host.wait(4000);
        assertNotNull(game.findViewById(R.id.button18));
        assertNotNull(game.findViewById(R.id.card18));
        assertEquals(1 + 18 + 18 + 1, board.getChildCount());

        // A wrong answer leaves player one on tile 0. Each right one then moves a single tile, up
        // to tile 17, which ends the game.
        answer(game, false);
        assertEquals(0, game.playerPositions[0]);
        for (int tile = 1; tile <= 17; tile++)
        {
            answer(game, true);
            assertEquals(tile, game.playerPositions[0]);
        }
        Dialog end = Host.dialog(game, "asd");
        assertEquals("Győzött az 1. játékos!", ((TextView) end.findViewById(R.id.winnertext)).getText().toString());
        // The return to Menu is delayed: nothing has started at 4 s after the winner dialog, and
        // Menu has started by 5 s.
        Host.wait(4000);
        assertNull(Host.nextStarted());
        Host.wait(1000);
        assertEquals(Menu.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void twoPlayersTakeTurnsUntilTheyMeet()
    {
        // In two-player mode a starter dialog picks who begins. Choosing player two makes it
        // current, and tile 0, player one's tile, is not clickable.
        Game game = start("Vegyes", "i");
        Host.wait(7000);
        Dialog starter = Host.dialog(game, "asd");
        assertEquals(0, game.currentPlayer);
        starter.findViewById(R.id.playerTwo).performClick();
        assertEquals(1, game.currentPlayer);
        assertFalse(game.tiles[0].isClickable());

        // A wrong answer passes the turn: from player two to one, then back.
        answer(game, false);
        assertEquals(0, game.currentPlayer);
        answer(game, false);
        assertEquals(1, game.currentPlayer);
        // Player two starts on tile 9, so after step s it stands on (9+s)%18. After 9 right
        // answers it wraps to tile 0, where player one still stands, and wins.
        for (int step = 1; step <= 9; step++)
        {
            answer(game, true);
            assertEquals((9 + step) % 18, game.playerPositions[1]);
        }
        assertEquals(0, game.playerPositions[0]);
        Dialog end = Host.dialog(game, "asd");
        assertEquals("Győzött a 2. játékos!", ((TextView) end.findViewById(R.id.winnertext)).getText().toString());
        Host.wait(5000);
        assertEquals(Menu.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /**
     * Even pairs share one answer text and odd pairs another, so cards of two different pairs can
     * show the same text.
     */
    @Test
    public void aCardOfAnotherPairWithTheRightTextCountsAsRight()
    {
        Vector<String> deck = new Vector<>();
        for (int i = 0; i < 9; i++)
        {
            deck.add("Kérdés " + i);
            deck.add(i % 2 == 0 ? "igaz" : "hamis");
        }
        new Write_Load().write(deck, new File(RuntimeEnvironment.getApplication().getFilesDir(), "Igaz.txt"));
        Game game = start("Igaz", "h");
        Host.wait(7000);
        game.tiles[0].performClick();
        Host.dialog(game, "asd").cancel();
        game.invisibleButton.performClick();
        ViewGroup cards = Host.dialog(game, "asd").findViewById(R.id.memoryDialog);
        int correct = game.mapIndexes[0];
        // other is two indexes away and of the same parity, so it has the same text. For example,
        // correct 5 gives 3, and correct 1 gives 3.
        int other = correct < 2 ? correct + 2 : correct - 2;
        for (int index : new int[] {correct, other})
        {
            int card = 0;
            while (game.answerIndexes[card] != index)
            {
                card++;
            }
            cards.getChildAt(card).performClick();
        }
        Host.wait(1000);
        // Matching texts count as right even across pairs, so player one moves to tile 1.
        assertEquals("Helyes válasz!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, game.playerPositions[0]);
    }

    @Test
    public void backAsksBeforeLeavingOnceTheBoardIsBuilt()
    {
        Game game = start("Vegyes", "h");
        // Back before the board is built shows no dialog.
        game.onBackPressed();
        assertNull(Host.dialog(game, "asd"));
        Host.wait(7000);

        game.onBackPressed();
        // No keeps the game running; yes below makes it finish.
        Host.dialog(game, "asd").findViewById(R.id.nobutton).performClick();
        assertNull(Host.dialog(game, "asd"));
        assertFalse(game.isFinishing());

        game.onBackPressed();
        Host.dialog(game, "asd").findViewById(R.id.yesbutton).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void eachPickedQuestionStandsOnceInEachHalfAndEachAnswerOnTwoCards()
    {
        Game game = start("Irodalom", "h");
        // indexes holds the picked questions: 9 distinct pairs of Irodalom.
        Set<Integer> picked = new HashSet<>();
        for (int index : game.indexes)
        {
            picked.add(index);
        }
        assertEquals(9, picked.size());
        Set<Integer> firstHalf = new HashSet<>();
        Set<Integer> secondHalf = new HashSet<>();
        // Tiles 0 to 8 and tiles 9 to 17 each hold every picked question once.
        for (int tile = 0; tile < 9; tile++)
        {
            firstHalf.add(game.mapIndexes[tile]);
            secondHalf.add(game.mapIndexes[tile + 9]);
        }
        assertEquals(picked, firstHalf);
        assertEquals(picked, secondHalf);
        // Each picked answer stands on exactly two of the 18 cards.
        for (int index : picked)
        {
            int cards = 0;
            for (int answer : game.answerIndexes)
            {
                if (answer == index)
                {
                    cards++;
                }
            }
            assertEquals(2, cards);
        }
    }
}
