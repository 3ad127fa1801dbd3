package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

/**
 * A row's add button sends the pack to WhatsApp; the result returns to the activity as request 200.
 */
class PackItemListener implements StickerPackListAdapter.PackActionListener {
    final StickerPackListActivity activity;

    PackItemListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddButtonClicked(StickerPack pack) {
        StickerPackDetailsActivity.addToWhatsApp(activity, pack);
    }
}
