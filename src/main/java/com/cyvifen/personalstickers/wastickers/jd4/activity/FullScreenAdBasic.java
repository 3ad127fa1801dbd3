/*
 * Picks the next ad from a static counter, lets the subclass style the root and card, fills
 * banner, icon and text with Glide and the ad fields, then wires the buttons. Both the close
 * button and back go through close, so the result is set the same way either way.
 */
package com.cyvifen.personalstickers.wastickers.jd4.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.cyvifen.personalstickers.wastickers.ads.R;
import com.cyvifen.personalstickers.wastickers.ads.ShareHelper;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

import app.model.ConfigResponse;

/**
 * Full-screen house ad on a plain background. Each opening shows the next of StickerFiles.homeAds;
 * a tap opens the app's store page, and closing returns the "resultCode" extra as the result.
 * The other styles only change applyStyle.
 */
public class FullScreenAdBasic extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_ad);
        // homeAds must hold at least one ad; the modulo keeps the index in range, e.g. with 3 ads
        // counts 0, 1, 2, 3 show ads 0, 1, 2, 0.
        final ConfigResponse.AppAd ad = StickerFiles.homeAds.get(StickerFiles.adShowCount % StickerFiles.homeAds.size());
        // Incremented after use, so the next opening shows the following ad.
        StickerFiles.adShowCount++;
        View card = findViewById(R.id.ad_card);
        // The style is applied before any content is filled in.
        applyStyle(findViewById(R.id.ad_root), card);
        Glide.with(this).load("http://promo.example/" + ad.getBanner()).into((ImageView) findViewById(R.id.ad_banner));
        Glide.with(this).load("http://promo.example/" + ad.getAppIcon()).into((ImageView) findViewById(R.id.ad_icon));
        ((TextView) findViewById(R.id.ad_name)).setText(ad.getAppName());
        ((TextView) findViewById(R.id.ad_description)).setText(ad.getDescription());
        ((TextView) findViewById(R.id.ad_rating)).setText("Rating: " + ad.getRating());
        ((TextView) findViewById(R.id.ad_downloads)).setText("Downloads: " + ad.getDownload());
        // Card and install button do the same; starting the store does not finish this activity.
        card.setOnClickListener(v -> ShareHelper.openApp(this, ad.getAppPackage()));
        findViewById(R.id.ad_install).setOnClickListener(v -> ShareHelper.openApp(this, ad.getAppPackage()));
        findViewById(R.id.ad_close).setOnClickListener(v -> close());
    }

    /**
     * The base style only whitens the root and leaves the card as the layout draws it.
     */
    void applyStyle(View root, View card) {
        root.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        // Without a "resultCode" extra the result is 0, which equals RESULT_CANCELED.
        setResult(getIntent().getIntExtra("resultCode", 0));
        finish();
    }
}
