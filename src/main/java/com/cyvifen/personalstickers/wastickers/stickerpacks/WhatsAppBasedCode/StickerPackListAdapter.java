/*
 * Adapter for a list of packs: each row is bound through StickerPackViewHolder with up to
 * maxStickersInRow previews. A row tap opens StickerPackDetailsActivity with the up button shown,
 * and the row's add button reports the pack to the PackActionListener given at construction.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row per pack; a row opens StickerPackDetailsActivity, its add button goes to the listener.
 */
public class StickerPackListAdapter extends RecyclerView.Adapter<StickerPackViewHolder> {

    public interface PackActionListener {
        /**
         * A default no-op, so a listener that ignores add clicks needs no body.
         */
        default void onAddButtonClicked(StickerPack pack) {
        }
    }

    final List<StickerPack> stickerPacks;
    private final PackActionListener listener;
    /**
     * Starts at 0, so rows show no previews until the caller reports a width.
     */
    private int maxStickersInRow;

    public StickerPackListAdapter(List<StickerPack> stickerPacks, PackActionListener listener) {
        this.stickerPacks = stickerPacks;
        this.listener = listener;
    }

    /**
     * Rebinds only on a change, since callers call this after every layout pass.
     */
    public void setMaxStickersInRow(int maxStickersInRow) {
        // For example, 5 followed by 5 again rebinds nothing, while 5 followed by 6 rebinds every
        // row.
        if (this.maxStickersInRow != maxStickersInRow) {
            this.maxStickersInRow = maxStickersInRow;
            notifyDataSetChanged();
        }
    }

    @Override
    public StickerPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerPackViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(StickerPackViewHolder holder, int position) {
        StickerPack pack = stickerPacks.get(position);
        holder.bind(pack, maxStickersInRow);
        // Listeners are set again on each bind because a recycled holder still has the previous
        // pack's lambdas.
        holder.addButton.setOnClickListener(v -> listener.onAddButtonClicked(pack));
        // "sticker_pack" carries the identifier that the details screen looks up in
        // StickerPackRepository.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), StickerPackDetailsActivity.class)
                        .putExtra("show_up_button", true)
                        .putExtra("sticker_pack", pack.identifier)));
    }

    @Override
    public int getItemCount() {
        // Tracks the list that was passed in, so changes to that list show only after the adapter
        // is notified.
        return stickerPacks.size();
    }
}
