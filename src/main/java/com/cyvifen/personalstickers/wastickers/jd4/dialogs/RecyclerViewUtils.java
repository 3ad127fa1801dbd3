/*
 * Tests whether a RecyclerView can still scroll downward, judged from its layout manager's last
 * visible position and the last child's bottom edge.
 */
package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class RecyclerViewUtils {
    public static boolean isRecyclerView(View view) {
        return view instanceof RecyclerView;
    }

    /**
     * The view must be a RecyclerView with an adapter set, or the cast or getItemCount throws.
     * Other layout managers throw DialogException.
     */
    public static boolean canScrollDown(View view) {
        RecyclerView rv = (RecyclerView) view;
        int lastPos = -1;
        int itemCount = 0;
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        itemCount = rv.getAdapter().getItemCount();
        if (layoutManager instanceof LinearLayoutManager) {
            lastPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastPos = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            throw new CustomDialog.DialogException("Material Dialogs currently only supports LinearLayoutManager and GridLayoutManager. Please report any new layout managers.");
        }
        // No visible item (-1) counts as not scrollable.
        if (lastPos == -1) return false;
        // True if items lie past the last visible one, or the last child overhangs the padded
        // bottom. With 10 items, last visible 9, child bottom 500, height 480 and padding 0, the
        // test 500 > 480 gives true.
        return lastPos != itemCount - 1 || rv.getChildAt(rv.getChildCount() - 1).getBottom() > rv.getHeight() - rv.getPaddingBottom();
    }
}
