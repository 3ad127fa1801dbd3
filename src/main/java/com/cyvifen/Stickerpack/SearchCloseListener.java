/*
 * Brings back the title and back button that SearchClickListener hid once the search view closes.
 * Returning false leaves the search view's own close handling in place.
 */
package com.cyvifen.Stickerpack;

import android.view.View;

import androidx.appcompat.widget.SearchView;

class SearchCloseListener implements SearchView.OnCloseListener {

    final Sticker_home parent;
    SearchCloseListener(Sticker_home parent) {
        this.parent = parent;
    }

    @Override
    public boolean onClose() {
        parent.titleText.setVisibility(View.VISIBLE);
        parent.backButton.setVisibility(View.VISIBLE);
        return false;
    }
}
