/*
 * Passes each change of the search text to the category list's filter, so rows narrow as the user
 * types. stickerAdapter is assigned only after categories load. Submitting adds nothing.
 */
package com.cyvifen.Stickerpack;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final Sticker_home parent;
    SearchQueryListener(Sticker_home parent) {
        this.parent = parent;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        parent.stickerAdapter.getFilter().filter(newText);
        return false;
    }
}
