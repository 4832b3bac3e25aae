/*
 * Shows a fullscreen dialog that lets the user edit one text, given as the "name" argument, and
 * reports the result to the host activity. onAttach casts the host to EditDialogListener.
 * onCreateDialog builds the view and wires three buttons, each of which dismisses the dialog:
 * megseButton only closes it, editButton passes the edited text to transferEdit, and deleteButton
 * calls showDialog.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

public class EditDialog extends AppCompatDialogFragment {
    public String text;
    public EditDialogListener listener;
    public EditText editText;
    public Bundle newData;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.editdialog,null);

        Button deleteButton = view.findViewById(R.id.deletebutton);
        Button editButton = view.findViewById(R.id.editbutton);
        Button megseButton = view.findViewById(R.id.megsebutton);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Callers must set an arguments Bundle holding "name". Its value is appended to the empty
        // field, so the dialog opens with the current text ready to change.
        newData = this.getArguments();
        text = newData.getString("name");
        editText = view.findViewById(R.id.edittextedit);
        editText.append(text);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        // Asks for the soft keyboard to show as soon as the dialog window appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        megseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String edittext = editText.getText().toString();
                // The edited text reaches the host before the dialog closes. listener is set in
                // onAttach, which the fragment lifecycle runs before onCreateDialog.
                listener.transferEdit(edittext);
                dismiss();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete only hands control to the host's showDialog. This dialog removes nothing
                // itself.
                listener.showDialog();
                dismiss();
            }
        });


        return dialog;
    }

    public interface EditDialogListener{
        void transferEdit(String text);
        void showDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement EditDialogListener. Otherwise the cast failure is
        // rethrown with a message naming the context.
        try {
            listener = (EditDialogListener)context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString()+"must implement EditDialogListener");
        }
    }
    @Override
    public void onStart() {
        super.onStart();

        // Clears the window background so only the inflated layout's own drawable shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
