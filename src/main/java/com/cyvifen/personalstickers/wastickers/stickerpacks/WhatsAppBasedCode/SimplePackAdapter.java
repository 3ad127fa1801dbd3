package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Pack list without an add button; a row tells the listener and opens StickerPackDetailsActivity1.
 */
public class SimplePackAdapter extends RecyclerView.Adapter<StickerPackViewHolder> {

    public interface PackSelectionListener {
        default void onPackSelected(StickerPack2 pack) {
        }
    }

    private final List<StickerPack2> stickerPacks;
    private final PackSelectionListener listener;
    private int maxStickersInRow;

    public SimplePackAdapter(List<StickerPack2> stickerPacks, PackSelectionListener listener) {
        this.stickerPacks = stickerPacks;
        this.listener = listener;
    }

    /**
     * Rebinds only on a change, since callers call this after every layout pass.
     */
    public void setMaxStickersInRow(int maxStickersInRow) {
        if (this.maxStickersInRow != maxStickersInRow) {
            this.maxStickersInRow = maxStickersInRow;
            notifyDataSetChanged();
        }
    }

    @Override
    public StickerPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StickerPackViewHolder holder = new StickerPackViewHolder(parent);
        holder.addButton.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(StickerPackViewHolder holder, int position) {
        StickerPack2 pack = stickerPacks.get(position);
        holder.bind(pack, maxStickersInRow);
        holder.itemView.setOnClickListener(v -> {
            listener.onPackSelected(pack);
            v.getContext().startActivity(new Intent(v.getContext(), StickerPackDetailsActivity1.class)
                    .putExtra("sticker_pack", pack.identifier));
        });
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }
}
