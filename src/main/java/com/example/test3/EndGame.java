/*
 * Builds the winner dialog from the end_game layout and picks its text from the int argument
 * "player". It has no button of its own.
 */
package com.example.test3;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Shows who won: the "player" argument is 0 for player one and 1 for player two.
 */
public class EndGame extends AppCompatDialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.end_game, null);

        TextView winner=view.findViewById(R.id.winnertext);
        // Only 0 gives the first player's text; any other value gives the second. Arguments must
        // be set before the dialog is shown, or getArguments() is null here.
        if(getArguments().getInt("player")==0)
        {
            winner.setText("Győzött az 1. játékos!");
        }
        else
        {
            winner.setText("Győzött a 2. játékos!");
        }

        builder.setView(view);

        return builder.create();
    }
}
