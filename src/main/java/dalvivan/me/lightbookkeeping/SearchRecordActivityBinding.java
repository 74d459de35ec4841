/*
 * Holds the search screen's views as final fields after inflation, and getRoot returns rootView.
 * The filter bar comes as its own LayoutFilterBinding, so its views are reached one level deeper.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The search screen's views (layout search_record_activity), as RecordSearchActivity binds them. */
public final class SearchRecordActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatEditText etSearchRecord;
    public final ImageView ivTitleBack;
    /**
     * This is a nested binding, not a View. Its views, such as tvFilterDate, are fields of
     * layoutFilter.
     */
    public final LayoutFilterBinding layoutFilter;
    public final LinearLayout llSearch;
    public final RecyclerView recyclerViewSearchRecord;
    public final TextView tvSearch;

    /**
     * Takes seven parts and stores each one as it is, with no lookup or check. The order matters,
     * because several of the arguments share a type.
     */
    public SearchRecordActivityBinding(ConstraintLayout rootView, AppCompatEditText etSearchRecord, ImageView ivTitleBack,
            LayoutFilterBinding layoutFilter, LinearLayout llSearch, RecyclerView recyclerViewSearchRecord, TextView tvSearch) {
        this.rootView = rootView;
        this.etSearchRecord = etSearchRecord;
        this.ivTitleBack = ivTitleBack;
        this.layoutFilter = layoutFilter;
        this.llSearch = llSearch;
        this.recyclerViewSearchRecord = recyclerViewSearchRecord;
        this.tvSearch = tvSearch;
    }

    /**
     * Returns rootView, the view that the screen shows as its content.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
