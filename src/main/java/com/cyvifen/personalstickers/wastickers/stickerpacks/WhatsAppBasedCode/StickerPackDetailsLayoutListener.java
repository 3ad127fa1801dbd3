package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.view.ViewTreeObserver;

import com.cyvifen.personalstickers.wastickers.ads.R;

class StickerPackDetailsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StickerPackDetailsActivity activity;

    StickerPackDetailsLayoutListener(StickerPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Passes how many whole images fit across the list, rounded down. For example, 1080 px /
        // 240 px gives 4, and a width under one image gives 0.
        activity.setNumColumns(
                activity.recyclerView.getWidth() / activity.recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size));
    }


}
