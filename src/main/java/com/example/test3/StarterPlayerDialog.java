/*
 * Asks which player starts the game with two image buttons. Choosing one reports 0 or 1 to the
 * host activity through starterPlayer and closes the dialog. The host is already sent 0 while the
 * dialog is built, so 0 stands until a button is pressed. The window is sized in onStart and given
 * a transparent background.
 */
package com.example.test3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

public class StarterPlayerDialog extends AppCompatDialogFragment
{

    /**
     * The host gets 0 for the first player button and 1 for the second.
     */
    public interface StarterPlayerDialogListener
    {
        void starterPlayer(int i);
    }

    Button playerOne;
    Button playerTwo;

    private StarterPlayerDialogListener listener;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = inflater.inflate(R.layout.starter_player, null);

        playerOne=view.findViewById(R.id.playerOne);
        playerTwo=view.findViewById(R.id.playerTwo);


        playerOne.setBackgroundResource(R.drawable.player_one);
        playerTwo.setBackgroundResource(R.drawable.player_two);


        playerOne.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                listener.starterPlayer(0);
                dismiss();
            }
        });
        playerTwo.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                listener.starterPlayer(1);
                dismiss();
            }
        });

        // Sends the default of 0 while the dialog is built. This needs the listener set in
        // onAttach, which runs before onCreateDialog.
        listener.starterPlayer(0);

        builder.setView(view);

        return builder.create();
    }


    @Override
    public void onStart()
    {
        super.onStart();
        // The width wraps the content and the height is fixed at 200 dp. The transparent window
        // background leaves only the layout's drawables visible.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, dptopx(200));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        try
        {
            // The host activity must implement StarterPlayerDialog.StarterPlayerDialogListener;
            // otherwise attaching fails with a ClassCastException.
            listener = (StarterPlayerDialogListener) context;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString()+ "must implement StarterPlayerDialogListener");
        }
    }

    /**
     * Converts dp to whole pixels by truncation, so 200 at density 1.5 gives 300.
     */
    public int dptopx(int value)
    {
        float scale = getResources().getDisplayMetrics().density;
        return (int)(value * scale);
    }

}
