/*
 * Holds a fixed table of int identifiers as public static final fields on a class that cannot be
 * subclassed, with no methods and no mutable state. Most fields are constant expressions, so
 * compilers copy their values into any class that reads them.
 */
package app.dimens;

public final class DimenIds {
  /**
   * The seven compat_ values run consecutively from 2131165929 to 2131165935. Callers get these
   * literals inlined, so changing one means recompiling every user.
   */
  public static final int compat_button_inset_horizontal_material =
      2131165929;

  public static final int compat_button_inset_vertical_material =
      2131165930;

  public static final int compat_button_padding_horizontal_material =
      2131165931;

  public static final int compat_button_padding_vertical_material =
      2131165932;

  public static final int compat_control_corner_material =
      2131165933;

  public static final int compat_notification_large_icon_max_height =
      2131165934;

  public static final int compat_notification_large_icon_max_width =
      2131165935;

  /**
   * Has no initializer, so the static block below must assign it exactly once or the class will
   * not compile.
   */
  public static final int fastscroll_default_thickness;

  public static final int fastscroll_margin;

  public static final int fastscroll_minimum_range;

  public static final int item_touch_helper_max_drag_scroll_per_frame =
      2131166010;

  public static final int item_touch_helper_swipe_escape_max_velocity =
      2131166011;

  public static final int item_touch_helper_swipe_escape_velocity =
      2131166012;

  /**
   * Values from here to notification_top_pad_large_text each rise by one, from 2131166089 through
   * 2131166103.
   */
  public static final int notification_action_icon_size = 2131166089;

  public static final int notification_action_text_size = 2131166090;

  public static final int notification_big_circle_margin = 2131166091;

  public static final int notification_content_margin_start = 2131166092;

  public static final int notification_large_icon_height = 2131166093;

  public static final int notification_large_icon_width = 2131166094;

  public static final int notification_main_column_padding_top =
      2131166095;

  public static final int notification_media_narrow_margin = 2131166096;

  public static final int notification_right_icon_size = 2131166097;

  public static final int notification_right_side_padding_top =
      2131166098;

  public static final int notification_small_icon_background_padding =
      2131166099;

  public static final int notification_small_icon_size_as_large = 2131166100;

  public static final int notification_subtext_size = 2131166101;

  public static final int notification_top_pad = 2131166102;

  public static final int notification_top_pad_large_text = 2131166103;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Reading any of these three fields from another class runs this block first, because the
    // value is fetched at run time.
    fastscroll_default_thickness = 2131165993;
    fastscroll_margin = 2131165994;
    fastscroll_minimum_range = 2131165995;
  }
}
