/*
 * Integer ids for dimension resources, one constant per named dimension, for code that refers to a
 * dimension by its id. Most values are set inline, which makes them compile-time constants that
 * the compiler copies into the classes using them. Six fields, the fastscroll and item touch
 * helper ones, are set in the static initializer instead.
 */
package dalvivan.me.lightbookkeeping;

public final class DimenIds {
   public static final int compat_button_inset_horizontal_material = 2131165291;
   public static final int compat_button_inset_vertical_material = 2131165292;
   public static final int compat_button_padding_horizontal_material = 2131165293;
   public static final int compat_button_padding_vertical_material = 2131165294;
   public static final int compat_control_corner_material = 2131165295;
   public static final int compat_notification_large_icon_max_height = 2131165296;
   public static final int compat_notification_large_icon_max_width = 2131165297;
   /**
    * Blank finals assigned in the static block below; because they are not compile-time constants,
    * users read them from this class when it runs instead of having them inlined.
    */
   public static final int fastscroll_default_thickness;
   public static final int fastscroll_margin;
   public static final int fastscroll_minimum_range;
   public static final int item_touch_helper_max_drag_scroll_per_frame;
   public static final int item_touch_helper_swipe_escape_max_velocity;
   public static final int item_touch_helper_swipe_escape_velocity;
   public static final int notification_action_icon_size = 2131165620;
   public static final int notification_action_text_size = 2131165621;
   public static final int notification_big_circle_margin = 2131165622;
   public static final int notification_content_margin_start = 2131165623;
   public static final int notification_large_icon_height = 2131165624;
   public static final int notification_large_icon_width = 2131165625;
   public static final int notification_main_column_padding_top = 2131165626;
   public static final int notification_media_narrow_margin = 2131165627;
   public static final int notification_right_icon_size = 2131165628;
   public static final int notification_right_side_padding_top = 2131165629;
   public static final int notification_small_icon_background_padding = 2131165630;
   public static final int notification_small_icon_size_as_large = 2131165631;
   public static final int notification_subtext_size = 2131165632;
   public static final int notification_top_pad = 2131165633;
   public static final int notification_top_pad_large_text = 2131165634;

   static {
      // Each blank final must be assigned exactly once here, or the class does not compile.
      fastscroll_default_thickness = 2131165358;
      fastscroll_margin = 2131165359;
      fastscroll_minimum_range = 2131165360;
      item_touch_helper_max_drag_scroll_per_frame = 2131165372;
      item_touch_helper_swipe_escape_max_velocity = 2131165373;
      item_touch_helper_swipe_escape_velocity = 2131165374;
   }
}
