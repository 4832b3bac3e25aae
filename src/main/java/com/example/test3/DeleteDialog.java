/*
 * Builds a yes/no dialog from the delete_dialog layout. onAttach casts the host activity to the
 * listener before the dialog is created. A host of any other type therefore fails at attach with a
 * ClassCastException, not at the first click.
 */
package com.example.test3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

/**
 * Asks before a deck is deleted: yes calls delete(), no only closes. The host activity must
 * implement DeleteDialogListener.
 */
public class DeleteDialog extends AppCompatDialogFragment
{

    public interface DeleteDialogListener
    {
        void delete();
    }

    private DeleteDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent, since setView gives the view the dialog's frame.
        View view = inflater.inflate(R.layout.delete_dialog, null);

        Button yesButton=view.findViewById(R.id.yesbutton);
        Button noButton=view.findViewById(R.id.nobutton);

        yesButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // delete() takes no argument, so the host has to remember which deck was picked.
                // It runs before dismiss, while the fragment is still attached.
                listener.delete();
                dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener()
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

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        try
        {
            listener = (DeleteDialogListener) context;
        }
        catch (ClassCastException e)
        {
            // Rethrown with the host's description, so the failure names the activity.
            throw new ClassCastException(context.toString()+ "must implement DeleteDialogListener");
        }
    }
}
