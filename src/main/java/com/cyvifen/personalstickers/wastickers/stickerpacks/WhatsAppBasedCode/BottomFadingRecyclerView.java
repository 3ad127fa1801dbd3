package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView {

    public BottomFadingRecyclerView(Context context) {
        super(context);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Zero strength turns off the top fading edge, so when fading edges are enabled only the
     * bottom one fades.
     */
    @Override
    protected float getTopFadingEdgeStrength() {
        return 0.0f;
    }

}
