/*
 * Holds the attribute indices and the styleable id array that JazzyHelper passes to
 * obtainStyledAttributes, so each index constant selects one entry of the array.
 */
package app.jazzy;

public final class JazzyAttrs {

    public static final int JazzyListView_effect = 0;
    public static final int JazzyListView_max_velocity = 1;
    public static final int JazzyListView_only_animate_fling = 2;
    public static final int JazzyListView_only_animate_new_items = 3;
    public static final int JazzyListView_simulate_grid_with_list = 4;
    // Attribute ids in the order of the indices above
    public static final int[] JazzyListView = new int[]{2130968820, 2130969041, 2130969102, 2130969103, 2130969290};
}
