/*
 * Keeps direct references to an inflated layout's views so callers use fields instead of id
 * lookups; getRoot hands back the LinearLayout that holds both items.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.view.listitem.CompositeItem;

/** Binding of import_component: a LinearLayout with the import guide and the import manage items. */
public final class ImportComponentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CompositeItem firstItem;
    @NonNull
    public final CompositeItem secondItem;

    public ImportComponentBinding(@NonNull LinearLayout rootView, @NonNull CompositeItem firstItem, @NonNull CompositeItem secondItem) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
