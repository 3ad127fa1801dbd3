/*
 * Robolectric tests for JazzyHelper, a scroll listener that rotates ListView rows as they scroll
 * in. Each test builds a 100-row list with the helper as its scroll listener, drives it with
 * synthetic finger drags, and checks the rows' rotationY. drag makes a drag slow or a fling
 * through the event times it stamps, settle advances the main looper past running animations, and
 * lastRow picks the bottom visible row. The first test also checks that a listener wrapped by the
 * helper receives every scroll event, recorded in states and lastFirstVisible.
 */
package app.jazzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.cyvifen.personalstickers.wastickers.ads.AppTestSupport;
import com.cyvifen.personalstickers.wastickers.ads.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JazzyHelperTest extends AppTestSupport {
    /**
     * Scroll states seen by the wrapped listener, in order.
     */
    private final List<Integer> states = new ArrayList<>();
    /**
     * Starts at -1 so the final check fails if onScroll never ran.
     */
    private int lastFirstVisible = -1;

    @Test
    public void defaultHelixAnimatesRowsEnteringEitherWayUnderTheVelocityLimitAndWrappedListenerSeesEveryEvent() throws Exception {
        JazzyHelper jazzy = new JazzyHelper();
        jazzy.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                states.add(scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                lastFirstVisible = first;
            }
        });
        ListView list = list(jazzy);

        // A negative dy moves the finger up, so new rows enter at the bottom and the last one
        // should be rotated 180.
        drag(list, -250, 10000);
        assertEquals(180f, lastRow(list).getRotationY(), 0);
        // Animations must end before the drag back, or the rows reused at the top would keep their
        // rotation.
        settle();
        // Dragging down brings rows in at the top, which get the opposite rotation, -180.
        drag(list, 250, 10000);
        assertEquals(-180f, list.getChildAt(0).getRotationY(), 0);
        // 1 and 0 are AbsListView's touch-scroll and idle states: each slow drag gives one pair
        // and no fling state.
        assertEquals(Arrays.asList(1, 0, 1, 0), states);
        assertEquals(list.getFirstVisiblePosition(), lastFirstVisible);

        // at 1 row a second, a drag is too fast for the rows that enter once the speed is measured
        settle();
        jazzy.setMaxVelocity(1);
        // A drag of -450 moves in 9 steps, so it is still moving when the later rows enter.
        drag(list, -450, 10000);
        // With the limit exceeded, the row that entered last keeps rotation 0.
        assertEquals(0f, lastRow(list).getRotationY(), 0);
    }

    @Test
    public void attrsChooseCurlAndGridRowsAnimateTheirChildrenOnlyWhenNew() throws Exception {
        // Attributes choose effect 3, animation of new rows only, and grid simulation, so a row's
        // child is animated rather than the row.
        ListView list = list(new JazzyHelper(context(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.effect, "3").addAttribute(R.attr.only_animate_new_items, "true")
                .addAttribute(R.attr.simulate_grid_with_list, "true").build()));

        drag(list, -250, 10000);
        // The row itself stays flat while its first child carries the 90 rotation.
        assertEquals(0f, lastRow(list).getRotationY(), 0);
        assertEquals(90f, ((ViewGroup) lastRow(list)).getChildAt(0).getRotationY(), 0);
        settle();
        // Back up and down again: rows that were already shown enter a second time.
        drag(list, 250, 10000);
        drag(list, -250, 10000);
        // Every visible row's child stays at 0 because no row is new this time.
        for (int i = 0; i < list.getChildCount(); i++)
            assertEquals(0f, ((ViewGroup) list.getChildAt(i)).getChildAt(0).getRotationY(), 0);
    }

    @Test
    public void onlyFlingAttrLeavesDraggedRowsAloneAndAnimatesFlungOnes() throws Exception {
        ListView list = list(new JazzyHelper(context(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.effect, "3").addAttribute(R.attr.only_animate_fling, "true").build()));

        // A slow drag of 10 s is not a fling, so the entering row stays flat.
        drag(list, -250, 10000);
        assertEquals(0f, lastRow(list).getRotationY(), 0);
        // The same distance in 50 ms ends as a fling; the list keeps moving after the lift, so the
        // check polls.
        drag(list, -250, 50);
        assertTrue(waitFor(() -> lastRow(list).getRotationY() == 90f));
    }

    private static ListView list(AbsListView.OnScrollListener listener) {
        // setup drives the activity to resumed so the list can be laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // 100 rows of 100 px overflow the screen, leaving room to scroll both ways.
                return 100;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // A new row is a FrameLayout with one child View, the child the grid-simulation
                // test rotates; recycled rows are returned as they are.
                if (row == null) {
                    row = new FrameLayout(parent.getContext());
                    row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                    ((FrameLayout) row).addView(new View(parent.getContext()));
                }
                return row;
            }
        });
        // The listener is in place before the first layout, so it sees the first rows.
        list.setOnScrollListener(listener);
        activity.setContentView(list);
        // Waits for the first layout pass to create rows.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static View lastRow(ListView list) {
        // The bottom visible row, where a downward scroll brings new rows in.
        return list.getChildAt(list.getChildCount() - 1);
    }

    /** Lets running row animations (600 ms) finish, a frame at a time. */
    private static void settle() {
        // 70 steps of 10 ms give 700 ms of looper time, past the 600 ms animations.
        for (int i = 0; i < 70; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** A finger drags the list by dy in 50 px steps over the given time (a fling when fast), then lifts. */
    private static void drag(ListView list, int dy, long millis) throws InterruptedException {
        // One start time serves as the down time of every event in the drag.
        long t = SystemClock.uptimeMillis();
        // For example dy -250 gives 5 steps; a dy under 50 gives none, so only down and up are
        // sent.
        int steps = Math.abs(dy) / 50;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= steps; i++) {
            Thread.sleep(5); // real time between rows, which the velocity limit measures
            // Event times and positions are spread evenly: with millis 10000 and 5 steps, each
            // move is 2000 ms and 50 px after the last, while millis 50 makes it 10 ms, fast
            // enough to fling.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * i / steps, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / steps, 0));
        }
        // The lift lands at the final position at the drag's end time.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }
}
