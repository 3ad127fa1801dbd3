package com.cyvifen.personalstickers.wastickers.jd4.activity;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The house ad on a white rounded card over a grey background.
 */
public class FullScreenAdRoundRect extends FullScreenAdBasic {

    @Override
    void applyStyle(View root, View card) {
        root.setBackgroundColor(0xFFE0E0E0);
        GradientDrawable rounded = new GradientDrawable();
        rounded.setColor(0xFFFFFFFF);
        rounded.setCornerRadius(24 * getResources().getDisplayMetrics().density);
        card.setBackground(rounded);
    }
}
