// Stand-in for Trinea's AutoScrollViewPager (androidx build; the library is not served): a ViewPager that moves
// to the next page every interval; past the last page it wraps to the first when cycling, else it stops.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private boolean cycle = true;

    private final Runnable scrollOnce = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int next = getCurrentItem() + 1;
            if (adapter != null && next < adapter.getCount()) {
                setCurrentItem(next);
            } else if (cycle) {
                setCurrentItem(0);
            } else {
                return;
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        handler.removeCallbacks(scrollOnce);
        handler.postDelayed(scrollOnce, interval);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollOnce);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
