/*
 * Holds the views of one pack row and fills them in bind: title, publisher, tray bitmap and a
 * strip of sticker previews. Preview views are built anew on each bind, so the strip matches the
 * latest count passed in.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvifen.personalstickers.wastickers.ads.R;

/**
 * Row of a pack list, shared by StickerPackListAdapter and SimplePackAdapter.
 */
public class StickerPackViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView publisher;
    public final ImageView trayIcon;
    public final Button addButton;
    public final LinearLayout imageRowView;

    StickerPackViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_pack_list_item, parent, false));
        title = itemView.findViewById(R.id.sticker_pack_title);
        publisher = itemView.findViewById(R.id.sticker_pack_publisher);
        trayIcon = itemView.findViewById(R.id.sticker_pack_tray);
        addButton = itemView.findViewById(R.id.add_button_on_list);
        imageRowView = itemView.findViewById(R.id.sticker_packs_list_item_image_list_container);
    }

    /**
     * Shows the pack with at most maxStickersInRow sticker previews.
     */
    void bind(StickerPack pack, int maxStickersInRow) {
        title.setText(pack.name);
        publisher.setText(pack.publisher);
        trayIcon.setImageBitmap(pack.trayIcon);
        // Holders are recycled, so without clearing, previews from earlier binds would pile up in
        // the strip.
        imageRowView.removeAllViews();
        // Each preview is a square of this many pixels.
        int size = itemView.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // For example, with maxStickersInRow 4 and 2 stickers, 2 previews are added; with 0, none.
        for (int i = 0; i < Math.min(maxStickersInRow, pack.stickers.size()); i++) {
            ImageView preview = new ImageView(itemView.getContext());
            preview.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            // Padding is in raw pixels, not density-scaled.
            preview.setPadding(4, 4, 4, 4);
            // Glide loads asynchronously, so the image may appear after bind returns.
            Glide.with(itemView.getContext()).load(pack.getFileUri(itemView.getContext(), pack.stickers.get(i).identifier)).into(preview);
            imageRowView.addView(preview);
        }
    }
}
