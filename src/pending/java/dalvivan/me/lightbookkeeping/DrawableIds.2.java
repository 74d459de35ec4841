package dalvivan.me.lightbookkeeping;

/**
 * Compile-time int constants are inlined into the classes that use them, so a changed value only
 * reaches callers when they are recompiled.
 */
public final class DrawableIds {
    public static final int abc_vector_test = 2131230811;
    public static final int notification_action_background = 2131231105;
    public static final int notification_bg = 2131231106;
    public static final int notification_bg_low = 2131231107;
    public static final int notification_bg_low_normal = 2131231108;
    public static final int notification_bg_low_pressed = 2131231109;
    public static final int notification_bg_normal = 2131231110;
    public static final int notification_bg_normal_pressed = 2131231111;
    public static final int notification_icon_background = 2131231112;
    public static final int notification_template_icon_bg = 2131231113;
    public static final int notification_template_icon_low_bg = 2131231114;
    public static final int notification_tile_bg = 2131231115;
    public static final int notify_panel_notification_icon_bg = 2131231116;
}
