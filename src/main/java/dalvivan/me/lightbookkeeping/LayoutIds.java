/*
 * Republishes layout resource ids as static int constants, grouped by the screen that uses them,
 * so code can reach them through one class. Most entries copy an R.layout field. The two
 * srl_classics entries are integer literals instead, so they do not change when R.layout changes.
 */
package dalvivan.me.lightbookkeeping;

public final class LayoutIds {
    // The auto-bill page.
    public static final int auto_bill_activity = R.layout.auto_bill_activity;
    // The annual review's bar marker.
    public static final int layout_bar_chart_marker_view = R.layout.layout_bar_chart_marker_view;
    // The installment edit screen.
    public static final int installment_edit_activity = R.layout.installment_edit_activity;
    /**
     * Layouts for the URL schemes page and the lab page.
     */
    public static final int url_schemes_activity = R.layout.url_schemes_activity;
    public static final int lab_activity = R.layout.lab_activity;
    // The forget-password page.
    public static final int forget_password_activity = R.layout.forget_password_activity;
    // The invite pages.
    public static final int invite_activity = R.layout.invite_activity;
    public static final int invite_record_list_item = R.layout.invite_record_list_item;
    // The backup screen's layouts.
    public static final int export_component = R.layout.export_component;
    public static final int import_component = R.layout.import_component;
    public static final int import_from_platform_list_item = R.layout.import_from_platform_list_item;
    public static final int init_client_activity = R.layout.init_client_activity;
    public static final int platform_choose_list_item = R.layout.platform_choose_list_item;
    public static final int item_local_backup_file = R.layout.item_local_backup_file;
    public static final int item_web_dav_backup_file = R.layout.item_web_dav_backup_file;
    public static final int backup_component_local = R.layout.backup_component_local;
    public static final int backup_activity = R.layout.backup_activity;
    public static final int web_dav_settings_dialog = R.layout.web_dav_settings_dialog;

    /**
     * Row layout for choosing an asset icon.
     */
    public static final int asset_icon_list_item = R.layout.asset_icon_list_item;
    // The record calendar's layouts.
    public static final int calendar_record_fragment = R.layout.calendar_record_fragment;
    /**
     * Row layout for a credit asset's repayment list.
     */
    public static final int credit_asset_repayment_list_item = R.layout.credit_asset_repayment_list_item;

    /**
     * A literal value, not an R.layout reference.
     */
    public static final int srl_classics_footer = 2131493169;
    public static final int dialog_material_year_picker = R.layout.dialog_material_year_picker;
    public static final int budget_category_detail_activity = R.layout.budget_category_detail_activity;
    /**
     * A blank final, so Java requires the static block below to assign it exactly once during
     * class initialization.
     */
    public static final int srl_classics_header;

    static {
        srl_classics_header = 2131493170;
    }
    /**
     * Category move row, search filter book row and template add screen.
     */
    public static final int category_move_item = R.layout.category_move_item;
    public static final int search_filter_book_item_layout = R.layout.search_filter_book_item_layout;
    public static final int template_add_activity = R.layout.template_add_activity;
    // The auto-bill auto-map page's row.
    public static final int auto_bill_auto_map_list_item = R.layout.auto_bill_auto_map_list_item;
}
