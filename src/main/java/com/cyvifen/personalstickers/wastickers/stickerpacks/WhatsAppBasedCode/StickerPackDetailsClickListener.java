package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.view.View;

class StickerPackDetailsClickListener implements View.OnClickListener {
    final StickerPackDetailsActivity1 activity;

    StickerPackDetailsClickListener(StickerPackDetailsActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The click is counted before the call, so the counter already includes this click.
        int i = activity.clickCounter.getVidAdsCount() + 1;
        activity.clickCounter.setVidAdsCount(i);
        activity.addStickerPackToWhatsApp(activity.packDetails.content);
    }
}
