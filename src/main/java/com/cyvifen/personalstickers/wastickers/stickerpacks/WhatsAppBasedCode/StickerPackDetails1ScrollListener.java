package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the scroll divider only while the list is scrolled away from the top.
 */
class StickerPackDetails1ScrollListener extends RecyclerView.OnScrollListener
{
    final StickerPackDetailsActivity1 activity;

    StickerPackDetails1ScrollListener(StickerPackDetailsActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        updateScrollButtonVisibility(recyclerView);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        updateScrollButtonVisibility(recyclerView);
    }

    /**
     * An offset of 0 means the list is at the top, and any positive offset shows the divider.
     * INVISIBLE keeps the divider's layout space, so toggling it never shifts other views. A null
     * divider is skipped.
     */
    private void updateScrollButtonVisibility(final RecyclerView recyclerView) {
        final boolean shouldShow = recyclerView.computeVerticalScrollOffset() > 0;
        if (activity.scrollDivider != null) {
            activity.scrollDivider.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
