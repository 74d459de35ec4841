/*
 * Implements an appcompat ActionMode on top of an ActionBarContextView. Title, subtitle and
 * custom-view calls go straight to that view. Menu events from the MenuBuilder created in the
 * constructor are passed to the supplied Callback. The custom view is kept only through a weak
 * reference, so reading it back can return null once it has been collected. The finished flag
 * makes sure the destroy path runs at most once.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import java.lang.ref.WeakReference;

/**
 * Action mode shown in an {@link ActionBarContextView}; menu events are routed to the given callback.
 */
public class ActionModeImpl extends ActionMode implements MenuBuilder.Callback {
    public Context context;
    public ActionBarContextView contextView;
    public Callback callback;
    public boolean finished;
    public MenuBuilder menu;
    public WeakReference<View> customViewRef;

    public ActionModeImpl(Context context, ActionBarContextView contextView, Callback callback,
                          boolean isFloating) {
        super();
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        // The menu uses the context view's context, not the context argument; the isFloating
        // argument is not stored.
        MenuBuilder menu1 = new MenuBuilder(contextView.getContext());
        menu1.oDODDO = 1;
        this.menu = menu1;
        menu1.OD = this;
    }

    @Override
    public void DDO(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public void oDODDO(int resId) {
        // String resources resolve through the constructor's context, while oODD builds its
        // inflater from the context view's context.
        String str = this.context.getString(resId);
        this.contextView.setTitle(str);
    }

    @Override
    public CharSequence D00O0Oo() {
        return this.contextView.getTitle();
    }

    @Override
    public void OODOoO(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public void Do(int resId) {
        String str = this.context.getString(resId);
        this.contextView.setSubtitle(str);
    }

    @Override
    public CharSequence OD() {
        return this.contextView.getSubtitle();
    }

    @Override
    public void DOOOO(View view) {
        this.contextView.setCustomView(view);
        // A null view also clears the reference, so DOD0Oo00 then returns null instead of an
        // earlier view.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void O00D() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public void OOO() {
        // Repeated calls do nothing: the accessibility event and onDestroyActionMode happen only
        // on the first call.
        if (!this.finished) {
            this.finished = true;
            this.contextView.sendAccessibilityEvent(32);
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public Menu oOoO0o() {
        return this.menu;
    }

    @Override
    public View DOD0Oo00() {
        WeakReference<View> weakRef = this.customViewRef;
        return weakRef != null ? weakRef.get() : null;
    }

    @Override
    public MenuInflater oODD() {
        // Each call returns a new inflater instance.
        return new MenuInflaterImpl(this.contextView.getContext());
    }

    @Override
    public boolean oD00OoDOOO() {
        return this.contextView.DD;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // A menu mode change runs the callback's prepare step again, then calls the context view's
        // presenter if it has one.
        this.O00D();
        ActionMenuPresenter presenter = this.contextView.O00D;
        if (presenter != null) {
            presenter.OD();
        }

    }

    @Override
    public void Oo0(boolean titleOptional) {
        this.OD = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }
}
