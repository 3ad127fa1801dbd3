/*
 * Pack-selection listener that keeps a reference to the sticker pack list activity; it declares no
 * methods of its own.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

public final class StickerPackListClickHandler implements SimplePackAdapter.PackSelectionListener {
    private final StickerPackListActivity1 activity;

    public StickerPackListClickHandler(StickerPackListActivity1 activity) {
        this.activity = activity;
    }
}
