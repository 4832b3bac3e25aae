/*
 * Builds a yes/no dialog from the exit_dialog layout. onAttach casts the host activity to
 * ExitListener before onCreateDialog, so yes can call onBackPressed2 and then close; no only
 * closes. A host of another type fails at attach with a ClassCastException.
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
 * Asks before a game is left: yes calls onBackPressed2(), no only closes. The host activity must
 * implement ExitListener.
 */
public class Exit extends AppCompatDialogFragment
{

    public interface ExitListener
    {
        void onBackPressed2();
    }

    private ExitListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent; setView supplies the dialog's frame.
        View view = inflater.inflate(R.layout.exit_dialog, null);

        Button yesButton=view.findViewById(R.id.yesbutton);
        Button noButton=view.findViewById(R.id.nobutton);

        yesButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The host's method runs before dismiss, while the fragment is still attached to
                // it.
                listener.onBackPressed2();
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
            listener = (ExitListener) context;
        }
        catch (ClassCastException e)
        {
            // Rethrown with the host's description, so the crash names the activity.
            throw new ClassCastException(context.toString()+ "must implement ExitListener");
        }
    }
}
