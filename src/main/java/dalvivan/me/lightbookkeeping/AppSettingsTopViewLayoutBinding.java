/*
 * Holds direct references to the views of a settings header layout, so callers can reach them
 * without lookups. The root is a composite-item group container with two composite items in it,
 * and getRoot returns that container.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer;

public final class AppSettingsTopViewLayoutBinding implements ViewBinding {
    @NonNull
    public final CompositeItemGroupContainer rootView;

    @NonNull
    public final CompositeItem firstItem;

    @NonNull
    public final CompositeItem secondItem;

    public AppSettingsTopViewLayoutBinding(@NonNull CompositeItemGroupContainer rootView,
            @NonNull CompositeItem firstItem, @NonNull CompositeItem secondItem) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    /**
     * Returns the group container as a plain View, since the ViewBinding contract asks for one.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
