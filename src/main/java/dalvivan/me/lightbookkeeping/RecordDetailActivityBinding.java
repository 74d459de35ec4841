/*
 * Wraps the record detail layout's views so the page reaches them as typed fields. inflate builds
 * the layout and hands its root to bind. bind looks up each view by id under that root and passes
 * them to the constructor. The bottom pane is bound in a second step by the nested
 * BottomEditPane.bind, which searches only inside the pane. Views are looked up once into final
 * fields, so a view added or replaced later is not reached through this binding.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/record_detail_activity: the views the code looks up, by id; the constructor takes the root,
 * then the views in alphabetical order of their ids. layoutBottomEditPane binds the pane's own views.
 */
public final class RecordDetailActivityBinding implements ViewBinding {
    /**
     * Declared as LinearLayout, so bind casts the root and throws ClassCastException if the
     * layout's root is any other type.
     */
    public final android.widget.LinearLayout rootView;
    /**
     * A nested binding rather than a view; its getRoot returns the pane's LinearLayout.
     */
    public final BottomEditPane layoutBottomEditPane;
    public final dalvivan.me.base.view.chart.RoundBarChart barChartNearly7DaysCategory;
    public final com.google.android.material.chip.Chip chipRecordAsset;
    public final com.google.android.material.chip.Chip chipRecordReimbursedAsset;
    public final com.google.android.material.chip.Chip chipRecordType;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabEditRecord;
    public final android.widget.ImageView ivBarChartStatMenu;
    public final android.widget.ImageView ivRecordAssetReimbursedLink;
    public final android.widget.ImageView ivRecordCategory;
    public final android.widget.ImageView ivRecordMigrateFromBook;
    public final android.widget.ImageView ivTitleBack;
    public final android.widget.TextView tvBarChartStatTitle;
    public final android.widget.TextView tvRecordCategoryName;
    public final android.widget.TextView tvRecordDate;
    public final android.widget.TextView tvRecordMoney;
    public final android.widget.TextView tvRecordReimbursedDate;
    public final android.widget.TextView tvRecordRemark;
    public final android.widget.TextView tvRecordSource;

    /**
     * The parameter order must match the call in bind. Many parameters share a type, so swapping
     * two of them still compiles but binds the wrong views.
     */
    public RecordDetailActivityBinding(android.widget.LinearLayout rootView, BottomEditPane layoutBottomEditPane,
            dalvivan.me.base.view.chart.RoundBarChart barChartNearly7DaysCategory,
            com.google.android.material.chip.Chip chipRecordAsset,
            com.google.android.material.chip.Chip chipRecordReimbursedAsset,
            com.google.android.material.chip.Chip chipRecordType,
            com.google.android.material.floatingactionbutton.FloatingActionButton fabEditRecord,
            android.widget.ImageView ivBarChartStatMenu,
            android.widget.ImageView ivRecordAssetReimbursedLink,
            android.widget.ImageView ivRecordCategory,
            android.widget.ImageView ivRecordMigrateFromBook,
            android.widget.ImageView ivTitleBack,
            android.widget.TextView tvBarChartStatTitle,
            android.widget.TextView tvRecordCategoryName,
            android.widget.TextView tvRecordDate,
            android.widget.TextView tvRecordMoney,
            android.widget.TextView tvRecordReimbursedDate,
            android.widget.TextView tvRecordRemark,
            android.widget.TextView tvRecordSource) {
        this.rootView = rootView;
        this.layoutBottomEditPane = layoutBottomEditPane;
        this.barChartNearly7DaysCategory = barChartNearly7DaysCategory;
        this.chipRecordAsset = chipRecordAsset;
        this.chipRecordReimbursedAsset = chipRecordReimbursedAsset;
        this.chipRecordType = chipRecordType;
        this.fabEditRecord = fabEditRecord;
        this.ivBarChartStatMenu = ivBarChartStatMenu;
        this.ivRecordAssetReimbursedLink = ivRecordAssetReimbursedLink;
        this.ivRecordCategory = ivRecordCategory;
        this.ivRecordMigrateFromBook = ivRecordMigrateFromBook;
        this.ivTitleBack = ivTitleBack;
        this.tvBarChartStatTitle = tvBarChartStatTitle;
        this.tvRecordCategoryName = tvRecordCategoryName;
        this.tvRecordDate = tvRecordDate;
        this.tvRecordMoney = tvRecordMoney;
        this.tvRecordReimbursedDate = tvRecordReimbursedDate;
        this.tvRecordRemark = tvRecordRemark;
        this.tvRecordSource = tvRecordSource;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
     */
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes have nothing to build LayoutParams from until
     * the view is added to a container.
     */
    public static RecordDetailActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecordDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards. The parent still supplies
        // LayoutParams, and bind runs on the inflated root rather than on the parent that an
        // attached inflate would return.
        View root = inflater.inflate(R.layout.record_detail_activity, parent, false);
        // A null parent with attachToParent set to true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById returns null for an id not found under root, and that null is stored in its
     * field unchecked. The exception is layoutBottomEditPane: a null there makes
     * BottomEditPane.bind throw.
     */
    public static RecordDetailActivityBinding bind(View root) {
        return new RecordDetailActivityBinding((android.widget.LinearLayout) root,
                BottomEditPane.bind(root.findViewById(R.id.layoutBottomEditPane)),
                (dalvivan.me.base.view.chart.RoundBarChart) root.findViewById(R.id.barChartNearly7DaysCategory),
                (com.google.android.material.chip.Chip) root.findViewById(R.id.chipRecordAsset),
                (com.google.android.material.chip.Chip) root.findViewById(R.id.chipRecordReimbursedAsset),
                (com.google.android.material.chip.Chip) root.findViewById(R.id.chipRecordType),
                (com.google.android.material.floatingactionbutton.FloatingActionButton) root.findViewById(R.id.fabEditRecord),
                (android.widget.ImageView) root.findViewById(R.id.ivBarChartStatMenu),
                (android.widget.ImageView) root.findViewById(R.id.ivRecordAssetReimbursedLink),
                (android.widget.ImageView) root.findViewById(R.id.ivRecordCategory),
                (android.widget.ImageView) root.findViewById(R.id.ivRecordMigrateFromBook),
                (android.widget.ImageView) root.findViewById(R.id.ivTitleBack),
                (android.widget.TextView) root.findViewById(R.id.tvBarChartStatTitle),
                (android.widget.TextView) root.findViewById(R.id.tvRecordCategoryName),
                (android.widget.TextView) root.findViewById(R.id.tvRecordDate),
                (android.widget.TextView) root.findViewById(R.id.tvRecordMoney),
                (android.widget.TextView) root.findViewById(R.id.tvRecordReimbursedDate),
                (android.widget.TextView) root.findViewById(R.id.tvRecordRemark),
                (android.widget.TextView) root.findViewById(R.id.tvRecordSource));
    }

    /** The bottom pane's views: copy and delete. */
    public static final class BottomEditPane implements ViewBinding {
        public final android.widget.LinearLayout rootView;
        public final android.widget.TextView tvRecordCopy;
        public final android.widget.TextView tvRecordDelete;

        public BottomEditPane(android.widget.LinearLayout rootView, android.widget.TextView tvRecordCopy,
                android.widget.TextView tvRecordDelete) {
            this.rootView = rootView;
            this.tvRecordCopy = tvRecordCopy;
            this.tvRecordDelete = tvRecordDelete;
        }

        @Override
        public android.widget.LinearLayout getRoot() {
            return rootView;
        }

        /**
         * Searches only the pane's subtree, so the copy and delete ids must sit inside the pane.
         * The cast requires the pane's root to be a LinearLayout.
         */
        public static BottomEditPane bind(View root) {
            return new BottomEditPane((android.widget.LinearLayout) root,
                    (android.widget.TextView) root.findViewById(R.id.tvRecordCopy),
                    (android.widget.TextView) root.findViewById(R.id.tvRecordDelete));
        }
    }
}
