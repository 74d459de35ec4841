/*
 * Holds the default-settings page's refresh-layout root and its two list rows, all handed in by
 * the caller. getRoot returns the refresh layout as the binding's root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dalvivan.me.base.view.listitem.CompositeItem;

/** View binding of record_default_settings_activity: the default record type and the default book. */
public final class RecordDefaultSettingsBinding implements ViewBinding {
    public final SmartRefreshLayout rootView;
    public final CompositeItem itemDefaultRecordType;
    public final CompositeItem itemDefaultSettingsBook;

    /**
     * Callers build this binding from views they have already found. The two rows share one type,
     * so passing them in swapped order still compiles.
     */
    public RecordDefaultSettingsBinding(SmartRefreshLayout rootView, CompositeItem itemDefaultRecordType, CompositeItem itemDefaultSettingsBook) {
        this.rootView = rootView;
        this.itemDefaultRecordType = itemDefaultRecordType;
        this.itemDefaultSettingsBook = itemDefaultSettingsBook;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
