/*
 * Reuses the base adapter's rows, hides the add button when each holder is created, and on bind
 * attaches a row click that first notifies the selection listener and then starts
 * StickerPackDetailsActivity1 with the pack identifier.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pack list without an add button; a row tells the listener and opens StickerPackDetailsActivity1.
 */
public class SimplePackAdapter extends StickerPackListAdapter {

    /**
     * A default method, so implementers may leave it empty.
     */
    public interface PackSelectionListener {
        default void onPackSelected(StickerPack pack) {
        }
    }

    private final PackSelectionListener listener;

    public SimplePackAdapter(List<StickerPack> stickerPacks, PackSelectionListener listener) {
        super(stickerPacks, null);
        this.listener = listener;
    }

    @Override
    public StickerPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StickerPackViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Done once per holder rather than per bind.
        holder.addButton.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(StickerPackViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        StickerPack pack = stickerPacks.get(position);
        // The pack is captured at bind time and a rebind replaces the click listener, so a
        // recycled row opens its new pack; listener must not be null.
        holder.itemView.setOnClickListener(v -> {
            listener.onPackSelected(pack);
            v.getContext().startActivity(new Intent(v.getContext(), StickerPackDetailsActivity1.class)
                    .putExtra("sticker_pack", pack.identifier));
        });
    }
}
