package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Opens the image picker for the pack icon, passing the typed name and creator along.
 */
class PickIconListener implements DialogInterface.OnClickListener {
    final StickerPackListActivity activity;
    final EditText nameEdit;
    final EditText creatorEdit;

    PickIconListener(StickerPackListActivity activity, EditText nameEdit, EditText creatorEdit) {
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.creatorEdit = creatorEdit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.launchImagePicker(nameEdit.getText().toString(), creatorEdit.getText().toString());
    }
}
