/*
 * Builds a dialog from the name_error layout whose only button dismisses it. It needs no listener
 * and no arguments, so any activity can show it.
 */
package com.example.test3;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

/**
 * Says that the deck name is taken. Its button closes it.
 */
public class NameError extends AppCompatDialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent; setView supplies the dialog's frame.
        View view = inflater.inflate(R.layout.name_error, null);

        Button okButton=view.findViewById(R.id.okbutton);
        okButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        builder.setView(view);

        return builder.create();
    }
}
