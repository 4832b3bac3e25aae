/*
 * Builds an editing dialog from the viewer layout, fills it with the "text" argument and hands the
 * edited text to the host. onAttach casts the host to qnaEdit before the dialog is built. Save
 * calls edit with the whole field and closes; cancel only closes. Only the text is passed on, so
 * the host has to remember which line was opened.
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
 * Shows the "text" argument, a line of a deck, in an editable field. Save hands the text to the
 * host's edit(), which must implement qnaEdit.
 */
public class Viewer extends AppCompatDialogFragment
{

    public interface qnaEdit
    {
        void edit(String text);
    }

    /**
     * A field, so the save handler reads the text as edited at the click.
     */
    EditText viewerText;

    private qnaEdit listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.viewer, null);

        viewerText=view.findViewById(R.id.viewertext);
        // Appended into the fresh, empty field, so the field starts as exactly the argument's
        // text.
        viewerText.append(getArguments().getString("text"));
        Button saveButton=view.findViewById(R.id.savebutton);
        Button cancelButton=view.findViewById(R.id.cancelbutton);

        saveButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The text goes out as typed, whether empty or unchanged. EditorTest shows the
                // host writing it back at the line that was opened.
                listener.edit(viewerText.getText().toString());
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
            listener = (qnaEdit) context;
        }
        catch (ClassCastException e)
        {
            // Rethrown with the host's description, so the failure names the activity.
            throw new ClassCastException(context.toString()+ "must implement qnaEdit");
        }
    }
}
