package com.cyvifen.personalstickers.wastickers.jd4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int lastChildCount = 0;

    /**
     * When the child count changes, the view resizes to count × (first child height + 1), assuming
     * equal-height rows. Example: 4 rows of 100px gives 404, and no rows gives 0.
     */
    @Override
    public void onDraw(Canvas c) {
        if (getChildCount() != lastChildCount) {
            final int rowHeight = getChildCount() == 0 ? 0 : getChildAt(0).getHeight() + 1;
            // The count is stored before setLayoutParams, so the redraw that follows does not
            // resize again.
            lastChildCount = getChildCount();
            final ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getChildCount() * rowHeight;
            setLayoutParams(params);
        }
        super.onDraw(c);
    }
}
