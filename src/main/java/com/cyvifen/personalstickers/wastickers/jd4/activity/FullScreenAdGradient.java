package com.cyvifen.personalstickers.wastickers.jd4.activity;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The house ad on a vertical light-blue to white gradient.
 */
public class FullScreenAdGradient extends FullScreenAdBasic {

    @Override
    void applyStyle(View root, View card) {
        root.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFB3E5FC, 0xFFFFFFFF}));
    }
}
