/*
 * Builds a dialog from the question_dialog layout and puts the "question" string argument into its
 * text view. It has no button, so it is closed by cancelling, as GameTest does.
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
 * Shows the "question" argument, the question of the current player's tile.
 */
public class QuestionDialog extends AppCompatDialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.question_dialog, null);

        TextView question=view.findViewById(R.id.questiontext);
        // The arguments bundle must be set before showing, or getArguments() is null here.
        question.setText(getArguments().getString("question"));

        builder.setView(view);

        return builder.create();
    }
}
