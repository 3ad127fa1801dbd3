/*
 * Shows every sticker pack held by StickerPackRepository in a vertical list with dividers. The
 * adapter fits as many preview images per row as the first visible row's width allows, up to five.
 * onCreate initializes the repository before reading packs from it. Pack actions go to a
 * MainActivityCallback built with this activity.
 */
package com.cyvifen.personalstickers.wastickers.jd4.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvifen.personalstickers.wastickers.ads.BaseActivity;
import com.cyvifen.personalstickers.wastickers.ads.R;
import com.cyvifen.personalstickers.wastickers.ads.StickerPackRepository;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPack;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPackListAdapter;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPackViewHolder;

import java.util.List;

public class MainActivity extends BaseActivity {
    private RecyclerView stickerPackList;
    private StickerPackListAdapter stickerPackAdapter;
    private RecyclerView stickerRecyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * Created once with the activity, and passed to each adapter that populateStickerPacks builds.
     */
    private final StickerPackListAdapter.PackActionListener itemListener = new MainActivityCallback(this);

    /**
     * This call replaces the adapter. Columns are recomputed after every global layout pass.
     */
    private void populateStickerPacks(List<StickerPack> stickerPackList) {
        stickerPackAdapter = new StickerPackListAdapter(stickerPackList, itemListener);
        this.stickerPackList.setAdapter(stickerPackAdapter);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.stickerPackList.getContext(), layoutManager.getOrientation());
        this.stickerPackList.addItemDecoration(dividerItemDecoration);

        this.stickerPackList.setLayoutManager(layoutManager);
        this.stickerPackList.getViewTreeObserver().addOnGlobalLayoutListener(this::updateColumnCount);
    }

    /**
     * Divides the measured width of the first visible row's image strip by the preview size, then
     * clamps the result to the range 1 to 5. For example, widths of 500, 50 and 800 pixels with a
     * 120-pixel preview give 4, 1 and 5. When no row is laid out yet, the position is invalid and
     * the holder is null, so nothing changes.
     */
    private void updateColumnCount() {
        int columnWidth = this.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        StickerPackViewHolder viewHolder = (StickerPackViewHolder) this.stickerPackList.findViewHolderForAdapterPosition(firstVisibleItemPosition);
        if (viewHolder != null) {
            int max = Math.max(viewHolder.imageRowView.getMeasuredWidth() / columnWidth, 1);
            max = Math.min(5, max);
            stickerPackAdapter.setMaxStickersInRow(max);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        stickerRecyclerView = findViewById(R.id.sticker_recyclerview);

        // The repository has to be initialized before getStickerPack and getStickerPacks read from
        // it. The getStickerPack call's return value is not used here.
        StickerPackRepository.init(this);
        StickerPackRepository.getStickerPack(
                getIntent().getStringExtra("sticker_pack")
        );
        stickerRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        stickerPackList = findViewById(R.id.sticker_pack_list);
        populateStickerPacks(StickerPackRepository.getStickerPacks());
        RelativeLayout ivCreateStickr = findViewById(R.id.ivCreateStickr_store);
    }


    @Override
    public void onResume() {
        // Runs after onCreate on every resume, so the three-column grid set in onCreate is
        // replaced by two columns before the screen is shown.
        stickerRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        super.onResume();
    }
}
