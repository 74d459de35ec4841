package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** View binding of activity_tag_manage: a refreshable list (content) over a row of buttons with the add button. */
public final class ActivityTagManageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Content content;
    public final LinearLayout buttonsLayout;
    public final MaterialButton addButton;
    /** The tag page's names for content and addButton. */
    public final Content llDrawerContent;
    public final MaterialButton btnAddTag;

    /** The included common_swipe_recycler_view: its root takes the include's id. */
    public static final class Content {
        public final SwipeRefreshLayout swipeRefresh;
        public final RecyclerView recyclerView;

        Content(SwipeRefreshLayout swipeRefresh) {
            this.swipeRefresh = swipeRefresh;
            this.recyclerView = swipeRefresh.findViewById(R.id.recyclerView);
        }

        /** The list's empty view as its adapter holds it (null before a list adapter with one is set). */
        public EmptyView getEmpty() {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            android.widget.FrameLayout layout = adapter instanceof com.chad.library.adapter.base.BaseQuickAdapter
                    ? ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) adapter).getEmptyLayout() : null;
            return layout != null && layout.getChildAt(0) instanceof EmptyView ? (EmptyView) layout.getChildAt(0) : null;
        }
    }

    private ActivityTagManageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.content = new Content(rootView.findViewById(R.id.content));
        this.buttonsLayout = rootView.findViewById(R.id.buttonsLayout);
        this.addButton = rootView.findViewById(R.id.addButton);
        this.llDrawerContent = content;
        this.btnAddTag = addButton;
    }

    public static ActivityTagManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_tag_manage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ActivityTagManageBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
