// Stand-in for an item-spacing RecyclerView.ItemDecoration from a library that could not be identified (the app
// calls it by its shrunk name e.l.a.b.a_2): a(px) sets the spacing, in px, added on every side of each item.
package e.l.a.b;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class a_2 extends RecyclerView.ItemDecoration {
    private int spacing;

    public void a(int px) {
        spacing = px;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
