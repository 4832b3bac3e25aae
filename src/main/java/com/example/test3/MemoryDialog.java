/*
 * Draws a memory game of 18 card buttons, placed in code as a 4x4 grid plus one card above and one
 * below it. Card i shows answers[indexes[i]] from the fragment arguments, and the "isOpened" flags
 * mark cards that start face up. Each reveal goes to the host through openMemory and is counted in
 * clicks, and pre-opened cards count too. At the second reveal every card is disabled and the two
 * texts are compared with each other and with correctAnswer. The dialog then closes after 800 ms.
 * onDestroy reports the outcome through answerResult, and two TextViews under the cards show the
 * revealed texts.
 */
package com.example.test3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MemoryDialog extends AppCompatDialogFragment
{

    /**
     * A one-element array, so the anonymous click listeners can increment the shared count of
     * opened cards.
     */
    final int[] clicks=new int[1];
    /**
     * texts[0] holds the first revealed text and texts[1] the second; the final comparison reads
     * both.
     */
    final String[] texts=new String[2];
    String correctAnswer;
    RelativeLayout memoryDialog;
    /**
     * The host activity implements this. openMemory receives each opened card index, and
     * answerResult receives the final result.
     */
    public interface MemoryDialogListener
    {
        void openMemory(int index);
        void answerResult(Boolean good);
    }
    /**
     * Becomes true only when both revealed texts match each other and correctAnswer.
     */
    Boolean goodAnswer;
    /**
     * One flag per card, read for indexes 0 to 17, so the argument array needs at least 18
     * entries.
     */
    boolean[] isOpened;
    private MemoryDialogListener listener;
    /**
     * Pixel sizes set in onCreateDialog and used again in onStart to size the window.
     */
    int memoryHeight;
    int memoryWidth;
    int width;
    int height;
    int spacingX;
    int spacingY;
    /**
     * Line height of memory1, used to push memory2 down by the number of lines memory1 wraps to.
     */
    int lineHeight;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {

        final int MEMORY_IDS[]={R.id.memory1,R.id.memory2,R.id.memory3,R.id.memory4,R.id.memory5,R.id.memory6,
                R.id.memory7,R.id.memory8,R.id.memory9,R.id.memory10,R.id.memory11,R.id.memory12,
                R.id.memory13,R.id.memory14,R.id.memory15,R.id.memory16,R.id.memory17,R.id.memory18};
        int dialogX[] = new int[18];
        int dialogY[] = new int[18];
        final Button memoryCards[]=new Button [18];
        final TextView memory1;
        final TextView memory2;




        // Cards are 65 dp square; at density 2.0 that is 130 px, with spacingX 10 px and spacingY
        // 20 px.
        memoryHeight=dptopx(65);
        memoryWidth=dptopx(65);
        spacingX=dptopx(5);
        spacingY=dptopx(10);

        // At density 1.0, width = 4*65 + 9*5 = 305 and height = 6*65 + 11*10 = 500; onStart builds
        // the window size from these.
        width=memoryWidth*4+spacingX*9;
        height=memoryHeight*6+spacingY*11;

        goodAnswer=false;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.memory_dialog, null);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        memoryDialog= view.findViewById(R.id.memoryDialog);

        Bundle newData = getArguments();

        final String[] answerArray=newData.getStringArray("answers");
        // answerIndexes maps each card position to an index into answerArray, so several cards can
        // show the same answer.
        final int[] answerIndexes=newData.getIntArray("indexes");
        correctAnswer=newData.getString("correctAnswer");
        isOpened=newData.getBooleanArray("isOpened");

        int counter=0;
        // The first grid row leaves room for the top extra card: 10 dp + 65 + 10 = 85 dp at
        // density 1.0.
        int centerY=dptopx(10)+memoryHeight+spacingY;
        // Each row starts 3*spacingX, which is 15 dp, from the left.
        int centerX=spacingX*3;

        // 4x4 grid of cards
        for (int i=0; i<4; i++)
        {
            for(int j=0; j<4; j++)
            {
                // Positions fill row by row, so card i*4+j sits in row i and column j.
                dialogY [counter]= centerY;
                dialogX [counter]= centerX;
                centerX+=memoryWidth+spacingX;
                counter++;
            }
            centerY+=memoryHeight+spacingY;
            centerX=spacingX*3;
        }

        // two extra cards, one above and one below the grid
        dialogX[16]=dialogX[1]+memoryWidth/2;
        dialogX[17]=dialogX[1]+memoryWidth/2;
        // Card 16 sits one row step above row 0 (85 - 75 = 10 dp), and card 17 one row step below
        // the last grid row.
        dialogY[16]=dialogY[1]-memoryHeight-spacingY;
        dialogY[17]=dialogY[15]+memoryHeight+spacingY;

        // Resets the shared count before pre-opened cards are counted below.
        clicks[0]=0;
        memory1 = new TextView(memoryDialog.getContext());
        memory2 = new TextView(memoryDialog.getContext());
        for(int i=0; i<18; i++)
        {
            final int current=i;


            memoryCards[i] = new Button(memoryDialog.getContext());
            memoryCards[i].setId(MEMORY_IDS[i]);
            memoryCards[i].setX(dialogX[i]);
            memoryCards[i].setY(dialogY[i]);
            memoryCards[i].setLayoutParams(new RelativeLayout.LayoutParams(memoryWidth, memoryHeight));
            memoryCards[i].setTextColor(Color.BLACK);
            memoryCards[i].setEllipsize(TextUtils.TruncateAt.END);
            memoryCards[i].setMaxLines(3);
            memoryCards[i].setBackgroundResource(R.drawable.memory);
            memoryCards[i].setPadding(dptopx(2),dptopx(2),dptopx(2),dptopx(2));

            // A pre-opened card is shown face up, made unclickable and counted. Its text goes to
            // memory1, and from the second such card on it also goes to memory2 and texts[1].
            if(isOpened[i])
            {
                memoryCards[i].setText(answerArray[answerIndexes[current]]);
                texts[0]=answerArray[answerIndexes[current]];
                memoryCards[i].setBackgroundResource(R.drawable.memory_card);
                memory1.setText(answerArray[answerIndexes[current]]);
                memoryCards[i].setTextSize(dptopx(4));
                memoryCards[i].setClickable(false);
                clicks[0]++;
                if(clicks[0]>1)
                {
                    memory2.setText(answerArray[answerIndexes[current]]);
                    texts[1]=answerArray[answerIndexes[current]];

                }
            }

            memoryCards[i].setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // A revealed card is made unclickable so the same card cannot be counted
                    // twice.
                    memoryCards[current].setText(answerArray[answerIndexes[current]]);
                    memoryCards[current].setBackgroundResource(R.drawable.memory_card);
                    memoryCards[current].setTextSize(dptopx(4));
                    memoryCards[current].setClickable(false);
                    // The host learns the index before the count changes.
                    listener.openMemory(current);
                    clicks[0]++;
                    // On the first reveal, memory2 is moved below memory1 according to how many
                    // lines memory1 now uses.
                    if (clicks[0]==1)
                    {
                        texts[0]=String.valueOf(memoryCards[current].getText());
                        memory1.setText(memoryCards[current].getText());
                        memory2.setY(memory1.getY()+dptopx(15)+memory1.getLineCount()*lineHeight);

                    }
                    // With two cards open, all 18 cards are disabled so no third reveal is
                    // possible.
                    if(clicks[0]>=2)
                    {
                        memory2.setY(memory1.getY()+dptopx(15)+memory1.getLineCount()*lineHeight);
                        memory2.setText(memoryCards[current].getText());
                        texts[1]=String.valueOf(memoryCards[current].getText());
                        for (int i=0; i<18;i++)
                        {
                            memoryCards[i].setClickable(false);
                        }
                        // Both texts must be equal and must equal correctAnswer. Two matching
                        // cards with a different answer leave goodAnswer false.
                        if(texts[0].equals(texts[1])&&texts[0].equals(correctAnswer))
                        {
                            goodAnswer=true;
                        }
                        Handler handler = new Handler();
                        // The Handler posts to the thread that ran the click, the UI thread, so
                        // dismiss runs there after 800 ms while both cards stay visible.
                        handler.postDelayed(new Runnable()
                        {
                            public void run()
                            {
                                dismiss();
                            }
                        }, 800);
                    }


                }
            });


            memoryDialog.addView(memoryCards[i]);
        }


        // memory1 lines up with column 0 and sits one spacing below card 17. Its width is four
        // cards plus three gaps, the width of the grid.
        memory1.setX(dialogX[0]);
        memory1.setY(dialogY[17]+spacingY+memoryHeight);
        memory1.setWidth(memoryWidth*4+spacingX*3);
        memory1.setMaxWidth(memoryWidth*4+spacingX*3);
        memory1.setBackgroundResource(R.drawable.text_area);
        memory1.setPadding(dptopx(2),dptopx(2),dptopx(0),dptopx(2));

        // Read once here; the click listener uses it to place memory2.
        lineHeight=memory1.getLineHeight();

        memory2.setX(dialogX[0]);
        // memory2 starts one line plus 15 dp below memory1, before any text is set.
        memory2.setY(memory1.getY()+dptopx(15)+lineHeight);
        memory2.setWidth(memoryWidth*4+spacingX*3);
        memory2.setMaxWidth(memoryWidth*4+spacingX*3);
        memory2.setBackgroundResource(R.drawable.text_area);
        memory2.setPadding(dptopx(2),dptopx(2),dptopx(0),dptopx(2));

        memoryDialog.addView(memory1);
        memoryDialog.addView(memory2);

        builder.setView(view);

        return builder.create();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // At density 1.0 the window is 305 + 13 + 15 = 333 wide and 500 + 30 + 65 = 595 tall.
        getDialog().getWindow().setLayout(width+memoryWidth/5+spacingX*3, height+spacingY*3+memoryHeight);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // answerResult is sent only once two cards have been opened; if the dialog closes earlier,
        // nothing is reported. The match test is repeated here before the result is sent.
        if(clicks[0]>=2)
        {
            if(texts[0].equals(texts[1])&&texts[0].equals(correctAnswer))
            {
                goodAnswer=true;
            }
            listener.answerResult(goodAnswer);
            dismiss();
            }
    }

    /**
     * The product is truncated, so 65 at density 1.5 gives 97.
     */
    public int dptopx(int value)
    {
        float scale = getResources().getDisplayMetrics().density;
        return (int)(value * scale);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        try
        {
            // The host activity must implement MemoryDialog.MemoryDialogListener; otherwise
            // attaching fails with a ClassCastException.
            listener = (MemoryDialogListener) context;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString()+ "must implement MemoryDialogListener");
        }
    }


}
