/*
 * Integer resource id constants. color_grid_column_count is assigned in a static block rather than
 * inline, so unlike the others it is not a compile-time constant and is read at run time.
 */
package dalvivan.me.lightbookkeeping;

public final class IntegerResources {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int cancel_button_image_alpha = 2131361797;
    public static final int color_grid_column_count;
    public static final int config_tooltipAnimTime = 2131361799;
    public static final int status_bar_notification_info_maxnum = 2131361815;

    static {
        color_grid_column_count = 2131361798;
    }
}
