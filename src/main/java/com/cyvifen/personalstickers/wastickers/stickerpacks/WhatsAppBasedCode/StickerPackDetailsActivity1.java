/*
 * A second details screen that builds the same layout and rewarded-video lock as
 * StickerPackDetailsActivity by calling its showPack and sharing its ad unit, but with its own
 * listener classes. Unlike that screen it requests no interstitial on opening; instead back press
 * shows one. The add button goes through StickerPackDetailsClickListener, which can reach
 * clickCounter and addStickerPackToWhatsApp.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvifen.personalstickers.wastickers.ads.AdManager;
import com.cyvifen.personalstickers.wastickers.ads.AppPreferences;
import com.cyvifen.personalstickers.wastickers.ads.R;
import com.cyvifen.personalstickers.wastickers.ads.StickerPackRepository;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Details screen for the packs listed by StickerPackListActivity1: the same layout and lock as
 * StickerPackDetailsActivity, add clicks counted in clickCounter, and an interstitial before leaving.
 */
public class StickerPackDetailsActivity1 extends BaseBackActivity {

    RecyclerView recyclerView;
    View scrollDivider;
    View lockedView;
    View unlockedView;
    AppPreferences clickCounter;
    /**
     * Created with the activity and filled in onCreate, so any object given this activity reads
     * the pack through packDetails.content.
     */
    final PackDetails packDetails = new PackDetails();
    private View progress;
    private GridLayoutManager layoutManager;
    private RewardedVideoAd rewardedVideoAd;

    /** The pack this screen shows. */
    static final class PackDetails {
        StickerPack content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packDetails.content = StickerPackRepository.getStickerPack(getIntent().getStringExtra("sticker_pack"));
        // When false, the screen is already finishing and every view field below stays null.
        if (!StickerPackDetailsActivity.showPack(this, packDetails.content)) {
            return;
        }
        // Made only after the pack is found; the add-button listener can use it.
        clickCounter = new AppPreferences(this);
        recyclerView = findViewById(R.id.sticker_list);
        layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new StickerPackDetails1LayoutListener(this));
        recyclerView.addOnScrollListener(new StickerPackDetails1ScrollListener(this));
        scrollDivider = findViewById(R.id.divider);
        lockedView = findViewById(R.id.locked_view);
        unlockedView = findViewById(R.id.unlocked_view);
        progress = findViewById(R.id.progress);

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new StickerPackDetails1RewardListener(this, rewardedVideoAd));
        // The progress view stays until hideProgress runs, as in the other details screen.
        findViewById(R.id.watch_video_button).setOnClickListener(v -> {
            progress.setVisibility(View.VISIBLE);
            rewardedVideoAd.loadAd(StickerPackDetailsActivity.REWARDED_AD_UNIT, new AdRequest.Builder().build());
        });
        // The listener holds this activity, not the pack, and reaches WhatsApp through
        // addStickerPackToWhatsApp.
        findViewById(R.id.add_to_whatsapp_button).setOnClickListener(new StickerPackDetailsClickListener(this));
    }

    /**
     * super.onBackPressed is never called, so back alone does not close this screen.
     */
    @Override
    public void onBackPressed() {
        // StickerPackDetails1AdCallbacks finishes the screen once the interstitial is over or failed.
        new AdManager().showInterstitial(this, new StickerPackDetails1AdCallbacks(this));
    }

    /**
     * Columns never drop below 1: the layout listener passes 0 for a list narrower than one image.
     */
    void setNumColumns(int numColumns) {
        // For example 0 gives 1 column and 3 stays 3.
        layoutManager.setSpanCount(Math.max(numColumns, 1));
    }

    void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    /**
     * WhatsApp's reply returns to this activity under request code 200.
     */
    void addStickerPackToWhatsApp(StickerPack pack) {
        StickerPackDetailsActivity.addToWhatsApp(this, pack);
    }
}
