package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * OK of the create-pack dialog: an empty field gets an error and the dialog stays open; otherwise
 * the dialog closes and the icon picker dialog follows.
 */
class DialogPositiveListener implements View.OnClickListener {
    final StickerPackListActivity activity;
    final EditText nameEdit;
    final EditText creatorEdit;
    final AlertDialog dialog;

    DialogPositiveListener(StickerPackListActivity activity, EditText nameEdit, EditText creatorEdit, AlertDialog dialog) {
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.creatorEdit = creatorEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (nameEdit.getText().toString().trim().isEmpty()) {
            nameEdit.setError("Please specify a pack name");
            return;
        }
        if (creatorEdit.getText().toString().trim().isEmpty()) {
            creatorEdit.setError("Please specify a creator");
            return;
        }
        dialog.dismiss();
        activity.showIconPickerDialog(nameEdit, creatorEdit);
    }
}
