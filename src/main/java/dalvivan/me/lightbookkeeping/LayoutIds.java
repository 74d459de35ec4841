package dalvivan.me.lightbookkeeping;

/**
 * Integer layout id constants. A field given a literal is a compile-time constant that javac
 * copies into every class reading it.
 */
public final class LayoutIds {
    public static final int srl_classics_footer = 2131493169;
    public static final int dialog_material_year_picker = R.layout.dialog_material_year_picker;
    public static final int budget_category_detail_activity = R.layout.budget_category_detail_activity;
    /**
     * A blank final set in the static block, so it is not a constant expression and is read at run
     * time.
     */
    public static final int srl_classics_header;

    static {
        srl_classics_header = 2131493170;
    }
    public static final int category_move_item = R.layout.category_move_item;
    public static final int search_filter_book_item_layout = R.layout.search_filter_book_item_layout;
}
