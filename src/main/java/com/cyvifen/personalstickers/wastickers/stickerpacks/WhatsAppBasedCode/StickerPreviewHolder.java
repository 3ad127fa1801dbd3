/*
 * RecyclerView row holder that looks up the sticker preview image view once by id, so binding code
 * can set images on each reuse without searching the row layout again.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyvifen.personalstickers.wastickers.ads.R;

public class StickerPreviewHolder  extends RecyclerView.ViewHolder {
    public final SimpleDraweeView preview;

    public StickerPreviewHolder(View itemView) {
        super(itemView);
        this.preview = itemView.findViewById(R.id.sticker_preview);
    }
}
