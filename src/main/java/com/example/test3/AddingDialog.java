/*
 * Builds a dialog from the adding_dialog layout and passes the typed deck name to the host
 * activity. onAttach runs before onCreateDialog, so the listener cast from the host is set before
 * either button can be clicked. Add calls applyTexts with the field's text and then closes the
 * dialog; cancel only closes it.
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
import android.widget.EditText;

/**
 * Asks for the name of a new deck. The host activity must implement AddingDialogListener.
 */
public class AddingDialog extends AppCompatDialogFragment
{

    public interface AddingDialogListener
    {
        void applyTexts(String text);
    }

    /**
     * Kept as a field so the click handler reads the text as it stands at the moment of the click,
     * not at creation.
     */
    EditText addText;

    private AddingDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent, because setView below gives the view the dialog's own frame.
        View view = inflater.inflate(R.layout.adding_dialog, null);

        addText=view.findViewById(R.id.addtext);
        Button addButton=view.findViewById(R.id.addbutton);
        Button cancelButton=view.findViewById(R.id.cancelbutton);

        addButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // No check is made here: an untouched field sends an empty string, so refusing
                // empty or taken names is the host's job.
                listener.applyTexts(addText.getText().toString());
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener()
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
            listener = (AddingDialogListener) context;
        }
        catch (ClassCastException e)
        {
            // The new exception carries the host's description, so the crash names the activity
            // that lacks the interface.
            throw new ClassCastException(context.toString()+ "must implement AddingDialogListener");
        }
    }
}
