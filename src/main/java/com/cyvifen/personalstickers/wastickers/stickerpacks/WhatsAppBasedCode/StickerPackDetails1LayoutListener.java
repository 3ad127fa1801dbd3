package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.view.ViewTreeObserver;

import com.cyvifen.personalstickers.wastickers.ads.R;

class StickerPackDetails1LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StickerPackDetailsActivity1 activity;

    StickerPackDetails1LayoutListener(StickerPackDetailsActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Columns are the whole images that fit across the width. For example, 1080 px / 240 px
        // gives 4, and a width under one image gives 0.
        activity.setNumColumns(activity.recyclerView.getWidth() / activity.recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size));
    }
}
