/*
 * Runs one round of a board quiz. Eighteen tiles are laid out around an oval, and eighteen cards
 * marked "?" fill its middle. On each turn the current player's tile opens its question, and the
 * card area then opens a memory dialog with the deck's answers. onCreate draws the board, which
 * chains into drawCards, and mixQuestions builds the tile and card mappings that every later click
 * reads. The dialog callbacks answerResult, openMemory and starterPlayer update the shared
 * playerPositions, currentPlayer and isOpened. The round ends when both markers share a tile.
 */
package com.example.test3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.util.Random;
import java.util.Vector;

public class Game extends AppCompatActivity implements Exit.ExitListener, StarterPlayerDialog.StarterPlayerDialogListener, MemoryDialog.MemoryDialogListener {

    /**
     * Holds nine distinct deck indexes of the questions picked for this round, filled by
     * mixQuestions.
     */
    int[] indexes = new int[9];
    /**
     * Holds the deck index of the question and answer for each tile. Tiles 0-8 and tiles 9-17 each
     * hold all nine picked entries exactly once.
     */
    int[] mapIndexes = new int[18];
    /**
     * Holds the deck index of the answer behind each of the 18 cards. Each picked answer fills
     * exactly two cards.
     */
    int[] answerIndexes = new int[18];
    /**
     * Holds the tile index, 0 to 17, of each player's marker. In single-player mode entry 1 is 17
     * and gets no marker.
     */
    int[] playerPositions = new int[2];
    Button[] cards;

    Button[] tiles = new Button[18];
    float x_centre;
    float y_centre;
    RelativeLayout gameBoard;
    Vector<String> questions = new Vector<>();
    Vector<String> answers = new Vector<>();
    /**
     * Records which cards openMemory reported during the current turn. It is reset in drawCards
     * and after each answer.
     */
    boolean[] isOpened = new boolean[18];

    Button invisibleButton;
    RelativeLayout memoryDialog;
    float boardX;
    float boardY;
    public String Deckname;
    /**
     * Base animation step in milliseconds: tile i, and later card i, appears delay*i after its
     * sequence starts.
     */
    int delay;
    int firstPlayer;
    int currentPlayer;
    int playerDistance;
    Boolean twoPlayer;
    /**
     * Becomes true once the whole board has been drawn. Until then the back button is ignored.
     */
    boolean isDone;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_game);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent i = getIntent();
        Deckname= i.getStringExtra("pakli");

        // Two-player mode is chosen only when the extra equals "i"; any other value gives single
        // player.
        if(i.getStringExtra("twoPlayer").equals("i")){
            twoPlayer = true;
        }else{
            twoPlayer = false;
        }
        currentPlayer = 0;
        firstPlayer = 0;

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        float screenSizeX= size.x;
        float screenSizeY = size.y;

        // Half the screen width and height. drawGameBoard needs these set first, to centre and
        // size the oval.
        x_centre = screenSizeX/2;
        y_centre = screenSizeY/2;
        gameBoard = findViewById(R.id.gameBoard);
        invisibleButton = new Button(Game.this);
        memoryDialog =findViewById(R.id.memoryDialog);
        delay = 200;
        isDone = false;

        // drawGameBoard posts its tiles with growing delays and ends the chain by starting
        // drawCards, so the board keeps building after onCreate returns. The tiles stay
        // unclickable meanwhile, so mixQuestions is done before any question is read.
        drawGameBoard();
        mixQuestions();
        Handler handler1 = new Handler();
        // Both posts fire at 200 + 2*200*17 = 7000 ms. The last tile is added at 17*200 = 3400 ms,
        // which starts the cards, and the last card follows 3400 ms later. So the starter dialog
        // and back handling begin only after all 36 buttons are shown.
        if(twoPlayer) {
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startingPlayer();
                }
            }, delay + 2 * delay * 17);
        }
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                isDone = true;
            }
        }, delay + 2 * delay * 17);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void drawGameBoard(){
        final int tileCount = 18;
        float [] Xcoordinates = new float[tileCount];
        float [] Ycoordinates = new float[tileCount];
        final int[] TILE_IDS = {R.id.button1, R.id.button2,R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10, R.id.button11, R.id.button12, R.id.button13, R.id.button14, R.id.button15, R.id.button16, R.id.button17, R.id.button18};
        final String[] TILE_TEXTS = {"1", "2","3","4", "5", "6","7", "8", "9" ,"10", "11", "12","13", "14", "15" ,"16", "17", "18"};
        // The ring's radius is half the screen width minus 2 dp, so the tiles reach the side
        // edges.
        float radius = x_centre-dptopx(2);
        float pi = (float) 3.14;
        float radians = 0;

        float sizeX = dptopx(40);
        float sizeY = dptopx(40);

        float modifierY = 0;
        float changeY = dptopx(10);
        float modifierX = dptopx(5);
        float changeX = 0;

        // Places tile i at 20-degree steps (2π·i/18) around the centre. The steps run clockwise on
        // screen because y grows downward.
        for (int i=0; i<tileCount;i++) {
            radians = 2 * pi * i / tileCount;
            // Tiles 5-13 lie on the left half, where the cosine is negative, and keep their left
            // edge on the circle. The rest are shifted left by a tile width so they stay inside
            // the right edge.
            if(i>4&&14>i){
                Xcoordinates[i] = (float)(radius*Math.cos(radians  )+x_centre);
            }else {
                Xcoordinates[i] = (float) (radius * Math.cos(radians ) + x_centre - sizeX);
            }
            Ycoordinates[i] = (float)(radius*Math.sin(radians )+y_centre);

            // Stretches the circle into an oval. With changeY at 10 dp, tiles 1-4 move down by 10,
            // 20, 30 and 40 dp, and tiles 5-8 by 40, 30, 20 and 10 dp, which leaves modifierY back
            // at 0 for tile 9. changeX is 0, so each shifted tile moves sideways by the fixed 5
            // dp.
            if(i<=4&& i!=0 ){
                modifierY += changeY;
                modifierX += changeX;
                Ycoordinates[i] +=modifierY;
                Xcoordinates[i] += modifierX;

            }
            if(i>4 && i<=8 ){
                Ycoordinates[i] += modifierY;
                Xcoordinates[i] -= modifierX;
                modifierY -= changeY;
                modifierX -= changeX;
            }
            // The upper half mirrors this: tiles 10-13 move up by 10 to 40 dp, and tiles 14-17 by
            // 40 down to 10 dp.
            if(i>9 && i<=13){
                modifierY += changeY;
                modifierX += changeX;
                Ycoordinates[i] -= modifierY;
                Xcoordinates[i] -= modifierX;

            }
            if(i>13){
                Ycoordinates[i] -=modifierY;
                Xcoordinates[i] += modifierX;
                modifierY -= changeY;
                modifierX -= changeX;

            }
        }


        // Spreads the two bottom tiles (4 and 5) and the two top tiles (13 and 14) 10 dp further
        // apart horizontally.
        Xcoordinates[4]= Xcoordinates[4]+dptopx(10);
        Xcoordinates[14]= Xcoordinates[14]+dptopx(10);
        Xcoordinates[5]= Xcoordinates[5]-dptopx(10);
        Xcoordinates[13]= Xcoordinates[13]-dptopx(10);



        // The buttons are built now but added to gameBoard one at a time, tile i after delay*i ms.
        // Adding tile 17 triggers drawCards.
        for(int i=0; i < TILE_IDS.length; i++){
                Button myButton = new Button(this);
                myButton.setText(TILE_TEXTS[i]);
                myButton.setId(TILE_IDS[i]);
                myButton.setX(Xcoordinates[i]);
                myButton.setY(Ycoordinates[i]);
                myButton.setLayoutParams(new RelativeLayout.LayoutParams((int)sizeX,(int)sizeY));

                myButton.setTextColor(getColor(R.color.otherRed));
                myButton.setBackgroundResource(R.drawable.circle);
                final int current = i;
                myButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                       // Any tile opens the question for the current player's position, not for
                       // the tile clicked. Tiles are made clickable only at the current player's
                       // position.
                       openQuestionDialog(questions.elementAt(mapIndexes[(playerPositions[currentPlayer])]));
                    }
                });
                myButton.setClickable(false);
                tiles[i]= myButton;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gameBoard.addView(tiles[current]);
                        if(current==17){
                            drawCards();
                        }
                    }
                }
                , delay *i);
        }
        // boardX is the midpoint of the gap between the right edge of tile 9 (leftmost) and the
        // left edge of tile 0 (rightmost). boardY is the midpoint between the bottom of tile 14
        // and the top of tile 4. drawCards centres the cards on this point, and it is set here,
        // before the delayed drawCards can run.
        boardX = Xcoordinates[9]+sizeX+(Xcoordinates[0]-(Xcoordinates[9]+sizeX))/2;
        boardY = Ycoordinates[14]+sizeY+(Ycoordinates[4]-Ycoordinates[14]-sizeY)/2;

        // Two players start on opposite tiles 0 and 9, nine steps apart, and no tile is clickable
        // until starterPlayer. A single player starts on tile 0 with tile 17 as the goal, 17 steps
        // away, and tile 0 is clickable at once.
        if(twoPlayer==true){
            playerPositions[0] = 0;
            tiles[playerPositions[0]].setBackgroundResource(R.drawable.player_one);
            playerPositions[1] = 9;
            tiles[playerPositions[1]].setBackgroundResource(R.drawable.player_two);
            playerDistance = Math.abs(playerPositions[0]-playerPositions[1]);
        }else{
            playerPositions[0] = 0;
            tiles[playerPositions[0]].setBackgroundResource(R.drawable.player_one);
            playerPositions[1] = 17;
            tiles[playerPositions[0]].setClickable(true);
            playerDistance = Math.abs(playerPositions[0]-playerPositions[1]);
        }
    }
    /**
     * Converts dp to pixels by the display density, truncating the result. At density 2.0, 40 dp
     * gives 80 px.
     */
    public int dptopx(int dp){
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int)(dp*scale);
    }

    public void mixQuestions(){
        boolean check;
        Random rand = new Random();
        Write_Load output_input = new Write_Load();
        // The deck is read from <Deckname>.txt in the app files directory. Its lines alternate
        // question and answer, so questions[k] and answers[k] stay a pair.
        String qnaFileLocation = getFilesDir().getPath() + "/" + Deckname + ".txt";
        File file = new File(qnaFileLocation);
        Vector<String> qna = output_input.load(file);

        for (int i=0; i<qna.size();i++){
            if(i%2==0){
                questions.add(qna.elementAt(i));
            }else{
                answers.add(qna.elementAt(i));
            }
        }

        //pick 9 distinct questions from the deck
        int random=rand.nextInt(questions.size());
        // Draws until nine different deck indexes are found, which needs at least nine questions
        // in the deck.
        indexes[0]=random;
        int counter=1;

        while (counter<9){
            int i;
            check =false;
            random=rand.nextInt(questions.size());
            for (i=0;i<counter;i++){
                if(indexes[i]==random){
                    check=true;
                }
            }
            if(!check){
                indexes[counter] =random;
                counter++;
            }
        }
        //spread the picked questions over both halves of the board
        random=rand.nextInt(9);
        // First half of the board: a random permutation of 0-8, one slot per picked question.
        mapIndexes[0]=random;
        counter=1;

        while (counter<9){
            int i;
            check =false;
            random=rand.nextInt(9);
            for (i=0;i<counter;i++){
                if(mapIndexes[i]==random){
                    check=true;
                }
            }
            if(!check){
                mapIndexes[counter] =random;
                counter++;
            }
        }

        // Second half: another independent permutation, so each picked question appears once on
        // tiles 0-8 and once on tiles 9-17.
        random=rand.nextInt(9);
        mapIndexes[9]=random;
        counter=10;

        while (counter<18){
            int i;
            check =false;
            random=rand.nextInt(9);
            for (i=9;i<counter;i++){
                if(mapIndexes[i]==random){
                    check=true;
                }
            }
            if(!check){
                mapIndexes[counter] =random;
                counter++;
            }
        }

        // Turns slot numbers into deck indexes. For example, if mapIndexes[3] is 2 and indexes[2]
        // is 41, tile 3 uses deck entry 41.
        for (int i=0; i<18;i++){
            mapIndexes[i] = indexes[mapIndexes[i]];
        }
        //Answers: each picked answer appears at most twice
        counter=1;
        random=rand.nextInt(9);
        answerIndexes[0]=random;

        // A draw is rejected once its value already appears twice. With 18 cards and nine values,
        // every value ends up on exactly two cards.
        while (counter<18){
            int sameIndexCounter = 0;
            check =false;
            random=rand.nextInt(9);
            for (int i=0;i<counter;i++){
                if(answerIndexes[i]==random){
                    sameIndexCounter++;
                }
                if(sameIndexCounter >=2){
                    check=true;
                }
            }
            if(!check){
                answerIndexes[counter] =random;
                counter++;
            }
        }

        for (int i=0; i<18;i++){
            answerIndexes[i] = indexes[answerIndexes[i]];
        }



    }


    public void drawCards() {

        // Cards 1-16 form a 4x4 grid, and cards 0 and 17 sit above and below it, giving six rows
        // in all.
        float[] Xcoordinates = new float[tiles.length];
        float[] Ycoordinates = new float[tiles.length];
        cards = new Button[18];
        final int[] CARD_IDS = {R.id.card1, R.id.card2,R.id.card3, R.id.card4, R.id.card5, R.id.card6, R.id.card7, R.id.card8, R.id.card9 ,R.id.card10, R.id.card11, R.id.card12, R.id.card13, R.id.card14, R.id.card15 ,R.id.card16, R.id.card17, R.id.card18};

        float CARDmargin = dptopx(5);
        float CARDChangeY = dptopx(10);
        float CARDX = dptopx(45);
        float CARDY = dptopx(45);

        float modifierX;
        float modifierY;

        // The grid starts two cards plus a margin left of boardX. It starts 2*45 + 10 + 5 = 105 dp
        // above boardY, which is half the height of four 45 dp rows with 10 dp gaps (210 dp), so
        // the grid is centred vertically on boardY.
        modifierX = boardX - 2*CARDX - CARDmargin;
        modifierY = boardY- 2*CARDY-CARDChangeY- CARDChangeY/2;
        int counter = 0;



        for(int i = 0; i < 4; i++){
            for (int i1 = 0; i1 < 4; i1++){
                // Indexes are shifted by one so the grid fills slots 1-16, leaving 0 and 17 for
                // the extra cards.
                Ycoordinates[counter + 1] = modifierY;
                Xcoordinates[counter+1] = modifierX;
                modifierX += CARDX + CARDmargin;
                counter ++;
            }
            modifierY += CARDY + CARDChangeY;
            modifierX = boardX - 2*CARDX - CARDmargin;

        }

        // The extra cards start half a card right of the second column's left edge, roughly
        // centring them over the grid. One goes a row above the first row and one a row below the
        // last.
        Xcoordinates[0] = Xcoordinates[2]+CARDX/2;
        Xcoordinates[17] = Xcoordinates[2]+CARDX/2;
        Ycoordinates[0] = Ycoordinates[1] - CARDY- CARDChangeY;
        Ycoordinates[17] = Ycoordinates[15] + CARDY + CARDChangeY;
        for(int i = 0; i < CARD_IDS.length; i++){
            Button cardButton = new Button(this);
            cardButton.setText("?");
            cardButton.setId(CARD_IDS[i]);
            cardButton.setX(Xcoordinates[i]);
            cardButton.setY(Ycoordinates[i]);

            cardButton.setClickable(false);
            cardButton.setLayoutParams(new RelativeLayout.LayoutParams((int)CARDX,(int) CARDY));
            cardButton.setBackgroundResource(R.drawable.memory);
            cardButton.setTextColor(getColor(R.color.white));
            cardButton.setTextSize(dptopx(4));

            final int current = i;
            cards[i] = cardButton;

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gameBoard.addView(cards[current]);
                    if(current==17){
                        // After the last card, a transparent button is laid from card 1's left
                        // edge and card 0's top. It is four cards wide and six rows tall, gaps
                        // included, so it covers all 18 cards. It is added last, so it is drawn
                        // above them, and it stays unclickable until a question has been opened.
                        invisibleButton.setLayoutParams(new RelativeLayout.LayoutParams((int)(CARDX*4+3*CARDmargin),(int)(CARDY*6+5*CARDChangeY)));
                        invisibleButton.setX(cards[1].getX());
                        invisibleButton.setY(cards[0].getY());
                        invisibleButton.setVisibility(View.VISIBLE);
                        invisibleButton.setBackgroundColor(0);
                        invisibleButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Passes the answer of the current player's tile as the correct
                                // one.
                                openMemoryDialog(answers.elementAt(mapIndexes[(playerPositions[currentPlayer])]));
                            }
                        });
                        invisibleButton.setClickable(false);
                        gameBoard.addView(invisibleButton);
                    }
                }
            }, delay*i);
            isOpened[i]=false;
        }
    }
    public void openMemoryDialog(String correctAnswer) {
        Bundle setData = new Bundle();
        // answerIndexes hold indexes into the whole deck, so every answer is handed on.
        String [] MemoryAnswers = new String[answers.size()];
        for (int i =0 ; i< answers.size(); i++ ){
            MemoryAnswers[i] = answers.elementAt(i);
        }
        correctAnswer = answers.elementAt(mapIndexes[(playerPositions[currentPlayer])]);
        setData.putStringArray("answers",MemoryAnswers);
        // Passes all deck answers, the 18 card deck indexes, the correct answer and this turn's
        // opened flags.
        setData.putIntArray("indexes",answerIndexes);
        setData.putString("correctAnswer",correctAnswer);
        setData.putBooleanArray("isOpened",isOpened);
        MemoryDialog memoryDialog2 = new MemoryDialog();
        memoryDialog2.setArguments(setData);
        memoryDialog2.show(getSupportFragmentManager(), "asd");

    }

    public void openQuestionDialog(String question) {
        Bundle setData = new Bundle();
        setData.putString("question", question);
        QuestionDialog questionDialog = new QuestionDialog();
        questionDialog.setArguments(setData);
        questionDialog.show(getSupportFragmentManager(), "asd");

            // Opening a question unlocks the card area, so the memory dialog can only be reached
            // after a question.
            invisibleButton.setClickable(true);
    }

    @Override
    public void answerResult(Boolean good) {
        // Locks the answering player's tile before any move, so its old position does not stay
        // clickable.
        tiles[playerPositions[currentPlayer]].setClickable(false);
        if(good){
            // A right answer moves the current player one tile and keeps the turn. A wrong one
            // passes the turn, in two-player mode only.
            move(currentPlayer);
            Toast.makeText(this, "Helyes válasz!", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this, "Rossz válasz!", Toast.LENGTH_SHORT).show();
            if(twoPlayer) {
                if (currentPlayer == 0) {
                    currentPlayer = 1;
                } else {
                    currentPlayer = 0;
                }
            }
        }


        // A distance of 0 means both markers share a tile, and currentPlayer wins. Alone, this
        // happens on the 17th right answer, which takes player one from tile 0 to tile 17. The
        // menu opens 5000 ms after the victory dialog.
        if(playerDistance == 0) {
            victoryScreen(currentPlayer);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(getApplicationContext(), Menu.class);
                    startActivity(i);
                }
            }, 5000);


        }
        // Whoever now holds the turn gets a clickable tile, and the card flags are cleared for the
        // next turn.
        tiles[playerPositions[currentPlayer]].setClickable(true);
        for (int i =0; i<18; i++){
            isOpened[i]=false;
        }
    }

    @Override
    public void openMemory(int index) {
        // Marks a card as opened. The flag is passed to each openMemoryDialog until answerResult
        // clears it.
        isOpened[index]=true;
    }

    public void move(int identifier) {
        // Steps one tile clockwise, wrapping from 17 back to 0. The old tile is repainted plain
        // and the new one gets the player's marker.
        tiles[playerPositions[identifier]].setBackgroundResource(R.drawable.circle);
        playerPositions[identifier]++;
        if(playerPositions[identifier]>=18){
            playerPositions[identifier]=0;
        }
        if(identifier == 0) {
            tiles[playerPositions[identifier]].setBackgroundResource(R.drawable.player_one);
        }else{
            tiles[playerPositions[identifier]].setBackgroundResource(R.drawable.player_two);
        }
        playerDistance = Math.abs(playerPositions[0]-playerPositions[1]);
    }

    @Override
    public void starterPlayer(int starterPlayer) {
        firstPlayer = starterPlayer;
        currentPlayer = starterPlayer;
        // Unlocks the chosen starter's tile. When player two starts, player one's tile is locked
        // as well.
        tiles[playerPositions[firstPlayer]].setClickable(true);
        if(starterPlayer==1){
            tiles[playerPositions[0]].setClickable(false);
        }
    }
    public void startingPlayer() {

        StarterPlayerDialog starterPlayerDialog = new StarterPlayerDialog();
        starterPlayerDialog.show(getSupportFragmentManager(),"asd");
    }

    public void victoryScreen(int identifier) {
        Bundle setData = new Bundle();
        setData.putInt("player", identifier);
        EndGame endGame = new EndGame();
        endGame.setArguments(setData);
        endGame.show(getSupportFragmentManager(), "asd");

    }

    @Override
    public void onBackPressed(){
        // Before the board finishes drawing, back presses are swallowed. Afterwards the Exit
        // dialog is shown, and onBackPressed2 performs the default back action that this override
        // withholds.
        if (isDone) {
            Exit exitScreen = new Exit();
            exitScreen.show(getSupportFragmentManager(), "asd");
        }
    }

    @Override
    public void onBackPressed2() {
        super.onBackPressed();
    }

}
