/*
 * Opens the pack named by the intent's "sticker_pack" string from StickerPackRepository and shows
 * its stickers as a grid through showPack. The add-to-WhatsApp path and a rewarded-video flow are
 * wired in onCreate: the watch button shows the progress view and loads an ad, and
 * StickerPackRewardListener receives the ad events. The static helpers initFresco, addToWhatsApp
 * and showPack, and REWARDED_AD_UNIT, are reused by StickerPackDetailsActivity1, so both details
 * screens share one layout and one entry into WhatsApp. An interstitial is requested each time
 * this screen is created.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvifen.personalstickers.wastickers.ads.AdManager;
import com.cyvifen.personalstickers.wastickers.ads.R;
import com.cyvifen.personalstickers.wastickers.ads.StickerPackRepository;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Shows one pack of StickerPackRepository ("sticker_pack" = its identifier) as a sticker grid. The
 * add-to-WhatsApp button is locked until a rewarded video has played to the end.
 */
public class StickerPackDetailsActivity extends BaseBackActivity {

    /**
     * Ad unit passed to loadAd by this screen's watch button and by StickerPackDetailsActivity1's.
     */
    static final String REWARDED_AD_UNIT = "ca-app-pub-3940256099942544/5224354917";

    /**
     * These four views are package-private, so other classes in the package, such as the listeners
     * built with this activity, can reach them.
     */
    RecyclerView recyclerView;
    View scrollDivider;
    View lockedView;
    View unlockedView;
    private View progress;
    private GridLayoutManager layoutManager;
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Fresco with a pipeline that needs no native library (valid on devices too). Does nothing when
     * Fresco is already initialised.
     */
    public static void initFresco(Context context) {
        // The guard makes the call repeatable: showPack runs it each time a details screen opens,
        // and a second initialize would act on a library already set up.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context, ImagePipelineConfig.newBuilder(context)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                    .experiment().setNativeCodeDisabled(true)
                    .build(), null, false);
        }
    }

    /**
     * WhatsApp's add-pack intent; its result returns under request 200.
     */
    public static void addToWhatsApp(Activity activity, StickerPack pack) {
        // The three extras identify the pack to WhatsApp: its id, the content provider authority
        // that serves its files, and its display name.
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", pack.identifier);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
        intent.putExtra("sticker_pack_name", pack.getName());
        try {
            // The outcome arrives in onActivityResult of the activity passed in, so each caller
            // must handle request code 200 itself.
            activity.startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            // No app handles the action, so a toast replaces the crash that startActivityForResult
            // would otherwise cause.
            Toast.makeText(activity, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the pack on the shared details layout and wires the views every details screen has.
     * Returns false, after a toast, when the pack is unknown.
     */
    static boolean showPack(BaseBackActivity activity, StickerPack pack) {
        // The screen finishes here, and the false return tells onCreate to stop before it looks up
        // views on a layout that was never set.
        if (pack == null) {
            Toast.makeText(activity, "Sticker pack not found", Toast.LENGTH_LONG).show();
            activity.finish();
            return false;
        }
        // Fresco must be ready before the adapter binds, because StickerPreviewAdapter hands image
        // URIs to the preview views.
        initFresco(activity);
        // Must precede every findViewById below, which would otherwise return null.
        activity.setContentView(R.layout.activity_sticker_pack_details);
        if (activity.getSupportActionBar() != null) {
            // The up arrow shows only when the launcher set "show_up_button" to true, as
            // StickerPackListAdapter does; a missing extra counts as false.
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(activity.getIntent().getBooleanExtra("show_up_button", false));
        }
        ((TextView) activity.findViewById(R.id.pack_name)).setText(pack.name);
        ((TextView) activity.findViewById(R.id.author)).setText(pack.publisher);
        // A local variable; onCreate looks the same view up again to fill its field.
        RecyclerView recyclerView = activity.findViewById(R.id.sticker_list);
        // Starts with one column; setNumColumns changes the span once the list's width is known.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        recyclerView.setAdapter(new StickerPreviewAdapter(pack));
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pack is final so the add button's lambda can capture it.
        final StickerPack pack = StickerPackRepository.getStickerPack(getIntent().getStringExtra("sticker_pack"));
        // On this early return every view field stays null, which is acceptable only because the
        // screen is already finishing.
        if (!showPack(this, pack)) {
            return;
        }
        recyclerView = findViewById(R.id.sticker_list);
        // The cast holds because showPack installed a GridLayoutManager; setNumColumns relies on
        // this field.
        layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new StickerPackDetailsLayoutListener(this));
        recyclerView.addOnScrollListener(new StickerPackDetailsScrollListener(this));
        scrollDivider = findViewById(R.id.divider);
        lockedView = findViewById(R.id.locked_view);
        unlockedView = findViewById(R.id.unlocked_view);
        progress = findViewById(R.id.progress);

        // The ad instance is shared with its listener so the listener can act on the same ad it
        // reports on.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new StickerPackRewardListener(this, rewardedVideoAd));
        findViewById(R.id.watch_video_button).setOnClickListener(v -> {
            // The progress view stays visible until hideProgress is called, which is
            // package-private so the ad listener can reach it.
            progress.setVisibility(View.VISIBLE);
            rewardedVideoAd.loadAd(REWARDED_AD_UNIT, new AdRequest.Builder().build());
        });
        findViewById(R.id.add_to_whatsapp_button).setOnClickListener(v -> addToWhatsApp(this, pack));

        // Shown on opening; StickerPackDetailsActivity1 instead shows its interstitial on back.
        new AdManager().showInterstitial(this, new StickerPackDetailsAdCallbacks(this));
    }

    /**
     * Columns never drop below 1: the layout listener passes 0 for a list narrower than one image.
     */
    void setNumColumns(int numColumns) {
        // For example 0 gives 1 column and 4 stays 4.
        layoutManager.setSpanCount(Math.max(numColumns, 1));
    }

    void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    /**
     * The details grid: one StickerPreviewHolder per sticker file of the pack.
     */
    static class StickerPreviewAdapter extends RecyclerView.Adapter<StickerPreviewHolder> {
        private final StickerPack pack;

        StickerPreviewAdapter(StickerPack pack) {
            this.pack = pack;
        }

        @Override
        public StickerPreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickerPreviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_image_item, parent, false));
        }

        @Override
        public void onBindViewHolder(StickerPreviewHolder holder, int position) {
            // Each position maps to the sticker at that index, and its file URI comes from the
            // pack and the sticker's identifier.
            holder.preview.setImageURI(pack.getFileUri(holder.itemView.getContext(), pack.stickers.get(position).identifier));
        }

        @Override
        public int getItemCount() {
            // One cell per sticker; an empty sticker list gives an empty grid.
            return pack.stickers.size();
        }
    }
}
