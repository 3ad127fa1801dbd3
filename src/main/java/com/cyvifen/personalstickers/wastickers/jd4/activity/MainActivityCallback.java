/*
 * Answers add-button clicks in the sticker pack list. Each click is passed to
 * StickerPackDetailsActivity.addToWhatsApp with the MainActivity as context, so adding from the
 * list follows the same path as adding from the details screen.
 */
package com.cyvifen.personalstickers.wastickers.jd4.activity;

import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPack;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPackDetailsActivity;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPackListAdapter;

public final class MainActivityCallback implements StickerPackListAdapter.PackActionListener {

    private final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddButtonClicked(StickerPack pack) {
        // The clicked pack is passed on unchanged; the adapter decides which pack this is.
        StickerPackDetailsActivity.addToWhatsApp(activity, pack);
    }


}
