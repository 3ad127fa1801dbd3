/*
 * Hides the screen title and back button when the search field is tapped open, leaving room for
 * the expanded search view.
 */
package com.cyvifen.Stickerpack;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final Sticker_home parent;
    SearchClickListener(Sticker_home parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.titleText.setVisibility(View.GONE);
        parent.backButton.setVisibility(View.GONE);
    }
}
