/*
 * Animates list rows as they scroll into view, and passes every scroll callback on to an optional
 * wrapped listener. The list calls onScrollStateChanged and onScroll. The first sets the scrolling
 * and flinging flags. The second compares the new visible range with the stored one and sends each
 * newly shown row to animateItemIfNeeded, with direction -1 for rows entering at the top and 1 for
 * rows entering at the bottom. That method checks the settings and the scroll speed, then
 * animateView runs the selected ItemAnimator on a 600 ms animator. The stored range, the speed and
 * the set of animated positions persist across calls.
 */
package app.jazzy;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;

import app.ui.jazzy.transition.CardsEffect;
import app.ui.jazzy.transition.CurlEffect;
import app.ui.jazzy.transition.FanEffect;
import app.ui.jazzy.transition.FlipEffect;
import app.ui.jazzy.transition.FlyEffect;
import app.ui.jazzy.transition.GrowEffect;
import app.ui.jazzy.transition.HelixEffect;
import app.ui.jazzy.transition.ReverseFlyEffect;
import app.ui.jazzy.transition.SlideInEffect;
import app.ui.jazzy.transition.StandardEffect;
import app.ui.jazzy.transition.SweepEffect;
import app.ui.jazzy.transition.TiltEffect;
import app.ui.jazzy.transition.TwirlEffect;
import app.ui.jazzy.transition.WaveEffect;
import app.ui.jazzy.transition.ZipperEffect;

import java.util.HashSet;

public class JazzyHelper implements AbsListView.OnScrollListener {
    private boolean flinging;
    private boolean onlyAnimateNewItems;
    private AbsListView.OnScrollListener wrappedScrollListener;
    private boolean onlyAnimateFling;
    private boolean simulateGrid;
    private ItemAnimator animationAdapter = null;
    private boolean scrolling;
    /**
     * Stays -1 until the first onScroll, which marks that there is no previous visible range to
     * compare against.
     */
    private int firstVisible;
    private int lastVisible;
    /**
     * The last first-visible position and the time it was seen; only updateScrollVelocity uses
     * them, to time one row step.
     */
    private int lastPosition;
    private long lastTime;
    /**
     * Measured in items per second and compared against maxVelocity; it stays 0 while maxVelocity
     * is 0 or less.
     */
    private double velocity;
    private int maxVelocity;
    /**
     * Positions that were animated, or already on screen at the first onScroll; the set is only
     * read when onlyAnimateNewItems is set, and it is never cleared.
     */
    private final HashSet<Integer> animatedItems;

    /**
     * Starts with effect 8 (HelixEffect) and no speed limit, and every option flag stays false.
     */
    public JazzyHelper() {
        this.scrolling = false;
        this.firstVisible = -1;
        this.lastVisible = -1;
        this.lastPosition = 0;
        this.lastTime = 0;
        this.velocity = 0d;
        this.maxVelocity = 0;
        this.animatedItems = new HashSet<>();
        this.setTransitionEffect(8);
        this.setMaxVelocity(0);
    }


    /**
     * Creates the 600 ms accelerate-decelerate animator first so that animateItemWith can add to
     * it, and starts it only after both adapter calls. Any nonzero direction is reduced to 1 or
     * -1; for example, 3 becomes 1 and -2 becomes -1.
     */
    private void animateView(final View view, int position, int direction) {
        final ViewPropertyAnimator vpa = view.animate().setDuration(600).setInterpolator(new
                AccelerateDecelerateInterpolator());
        direction = direction > 0 ? 1 : -1;
        animationAdapter.animateItem(view, position, direction);
        animationAdapter.animateItemWith(view, position, direction, vpa);
        vpa.start();
    }

    /**
     * Reads the JazzyListView attributes only when both context and attrs are given. In that case
     * a missing effect attribute falls back to 0 (StandardEffect), not to 8 as it does without
     * attrs.
     */
    public JazzyHelper(Context context, AttributeSet attrs) {
        this.scrolling = false;
        this.firstVisible = -1;
        this.lastVisible = -1;
        this.lastPosition = 0;
        this.lastTime = 0;
        this.velocity = 0d;
        this.maxVelocity = 0;
        this.animatedItems = new HashSet<>();

        int defaultEffect = 8;
        int defaultMaxVelocity = 0;
        if (context != null && attrs != null) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, JazzyAttrs
                    .JazzyListView);
            defaultEffect = styledAttrs.getInteger(JazzyAttrs.JazzyListView_effect, 0);
            defaultMaxVelocity = styledAttrs.getInteger(JazzyAttrs.JazzyListView_max_velocity, 0);
            onlyAnimateNewItems = styledAttrs.getBoolean(JazzyAttrs
                    .JazzyListView_only_animate_new_items, false);
            onlyAnimateFling = styledAttrs.getBoolean(JazzyAttrs
                    .JazzyListView_only_animate_fling, false);
            simulateGrid = styledAttrs.getBoolean(JazzyAttrs
                    .JazzyListView_simulate_grid_with_list, false);
            // Recycling returns the TypedArray to the framework, so it must come after the last
            // read.
            styledAttrs.recycle();
        }

        this.setTransitionEffect(defaultEffect);
        this.setMaxVelocity(defaultMaxVelocity);
    }

    /**
     * Maps 0 to 14 onto a new ItemAnimator on each call; any other number leaves the current
     * animator unchanged.
     */
    public void setTransitionEffect(int effect) {
        switch (effect) {
            case 0:
                this.setAnimationAdapter(new StandardEffect());
                break;
            case 1:
                this.setAnimationAdapter(new GrowEffect());
                break;
            case 2:
                this.setAnimationAdapter(new CardsEffect());
                break;
            case 3:
                this.setAnimationAdapter(new CurlEffect());
                break;
            case 4:
                this.setAnimationAdapter(new WaveEffect());
                break;
            case 5:
                this.setAnimationAdapter(new FlipEffect());
                break;
            case 6:
                this.setAnimationAdapter(new FlyEffect());
                break;
            case 7:
                this.setAnimationAdapter(new ReverseFlyEffect());
                break;
            case 8:
                this.setAnimationAdapter(new HelixEffect());
                break;
            case 9:
                this.setAnimationAdapter(new TwirlEffect());
                break;
            case 10:
                this.setAnimationAdapter(new TiltEffect());
                break;
            case 11:
                this.setAnimationAdapter(new ZipperEffect());
                break;
            case 12:
                this.setAnimationAdapter(new FanEffect());
                break;
            case 13:
                this.setAnimationAdapter(new SweepEffect());
                break;
            case 14:
                this.setAnimationAdapter(new SlideInEffect());
        }

    }

    // Scroll speed in items per second, measured whenever the first visible item changes
    private void updateScrollVelocity(int firstVisibleItem, int totalItemCount) {
        // Does nothing without a positive limit, so the velocity keeps its last value while the
        // limit is off.
        if (this.maxVelocity > 0) {
            // The velocity only updates when the first visible item moves, so scrolling within one
            // row keeps the old value.
            if (this.lastPosition != firstVisibleItem) {
                long now = System.currentTimeMillis();
                long timeToScrollOneElement = now - this.lastTime;
                if (timeToScrollOneElement < 1L) {
                    double newVelocity = 1.0D / timeToScrollOneElement * 1000.0D;
                    if (newVelocity < this.velocity * 0.9f) {
                        this.velocity *= 0.9f;
                    } else if (newVelocity > this.velocity * 1.1f) {
                        this.velocity *= 1.1f;
                    } else {
                        this.velocity = newVelocity;
                    }
                } else {
                    // For example, 200 ms since the previous change gives 1 / 200 * 1000 = 5 items
                    // per second. On the first change lastTime is 0, so the elapsed time is the
                    // whole clock value and the velocity comes out near zero.
                    this.velocity = 1.0D / timeToScrollOneElement * 1000.0D;
                }

                this.lastPosition = firstVisibleItem;
                this.lastTime = now;
            }

        }
    }

    /**
     * Both loops compare against the previous first and last positions, so the stored range must
     * be overwritten only at the end. Nothing animates unless scrolling is set and a previous
     * range exists; otherwise the range is just recorded.
     */
    public final void updateVisibleRange(ViewGroup view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean hasPreviousRange = this.firstVisible != -1 && this.lastVisible != -1;
        int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        int i;
        if (this.scrolling && hasPreviousRange) {
            this.updateScrollVelocity(firstVisibleItem, totalItemCount);

            // Rows that entered at the top are children 0 upward. For example, if the previous
            // first was 10 and it is now 8, positions 8 and 9 animate from children 0 and 1 with
            // direction -1.
            for (i = 0; firstVisibleItem + i < this.firstVisible; ++i) {
                this.animateItemIfNeeded(view.getChildAt(i), firstVisibleItem + i, -1);
            }

            // Rows that entered at the bottom are counted back from the last child. For example,
            // first 11 and count 5 give last 15; with a previous last of 14, only position 15
            // animates, from child 15 - 11 - 0 = 4, with direction 1.
            for (i = 0; lastVisibleItem - i > this.lastVisible; ++i) {
                this.animateItemIfNeeded(view.getChildAt(lastVisibleItem - firstVisibleItem - i), lastVisibleItem - i, 1);
            }
        } else if (!hasPreviousRange) {
            // Marks rows shown before any scroll as already animated, e.g. first 10 and count 5
            // mark positions 10 to 14, so onlyAnimateNewItems skips them.
            for (i = firstVisibleItem; i <= lastVisibleItem; ++i) {
                this.animatedItems.add(i);
            }
        }

        this.firstVisible = firstVisibleItem;
        this.lastVisible = lastVisibleItem;
    }

    /**
     * All four gates must pass: scrolling is set; the position is not yet animated, when
     * onlyAnimateNewItems is set; a fling is under way, when onlyAnimateFling is set; and the
     * velocity is not above a positive maxVelocity.
     */
    private void animateItemIfNeeded(View view, int position, int direction) {
        if (this.scrolling && (!this.onlyAnimateNewItems || !this.animatedItems.contains(position)) && (!this.onlyAnimateFling || this.flinging) && (this.maxVelocity <= 0 || this.maxVelocity >= this.velocity)) {
            // With simulateGrid, each row is taken as a ViewGroup whose children are cells, so
            // every cell animates with the row's position and direction.
            if (this.simulateGrid) {
                ViewGroup container = (ViewGroup) view;

                for (int j = 0; j < container.getChildCount(); ++j) {
                    this.animateView(container.getChildAt(j), position, direction);
                }
            } else {
                this.animateView(view, position, direction);
            }

            // The position is recorded only after animating, so a position skipped by the gates
            // can still animate on a later pass.
            this.animatedItems.add(position);
        }

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The helper updates its state before the wrapped listener sees the event.
        this.updateVisibleRange(view, firstVisibleItem, visibleItemCount, totalItemCount);
        this.dispatchOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A fling keeps scrolling as the preceding touch set it, and idle clears both flags.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                this.scrolling = false;
                this.flinging = false;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                this.scrolling = true;
                this.flinging = false;
                break;
            case SCROLL_STATE_FLING:
                this.flinging = true;
        }

        // The event is forwarded after the flags change, for every state, including states the
        // switch ignores.
        this.dispatchOnScrollStateChanged(view, scrollState);
    }

    /**
     * Only one wrapped listener is kept; a new call replaces it, and null stops forwarding.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.wrappedScrollListener = listener;
    }

    public void setAnimationAdapter(ItemAnimator adapter) {
        this.animationAdapter = adapter;
    }

    public void setMaxVelocity(int maxVelocity) {
        this.maxVelocity = maxVelocity;
    }

    /**
     * Lets the owner set the flag directly; while it is false, no row animates and the speed is
     * not measured.
     */
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    private void dispatchOnScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.wrappedScrollListener != null) {
            this.wrappedScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }

    private void dispatchOnScrollStateChanged(AbsListView view, int scrollState) {
        if (this.wrappedScrollListener != null) {
            this.wrappedScrollListener.onScrollStateChanged(view, scrollState);
        }

    }
}
