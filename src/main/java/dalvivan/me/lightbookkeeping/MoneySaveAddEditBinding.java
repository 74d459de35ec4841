/*
 * Inflates money_save_add_edit_activity and finds by id the plan's list items, its icon views and
 * the save button. inflate follows the usual view-binding pattern: it inflates without attaching,
 * and adds the view to the parent only when asked.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import dalvivan.me.base.view.listitem.CompositeItem;

/** View binding of money_save_add_edit_activity: the plan's name (accountItem), book, source asset, its icon (built-in, album, the icon site's link), target money, remark and save. */
public final class MoneySaveAddEditBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CompositeItem accountItem;
    public final CompositeItem moneyItem;
    public final CompositeItem remarkItem;
    public final CompositeItem bookItem;
    public final CompositeItem assetItem;
    public final MaterialButton btnSave;
    public final ImageView iconView;
    public final TextView tvBuiltInIcon;
    public final TextView tvAlbumIcon;
    public final TextView tvIconFont;

    /**
     * The constructor is private, so only inflate builds one. An id that is missing from the
     * layout leaves its field null.
     */
    private MoneySaveAddEditBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.accountItem = rootView.findViewById(R.id.accountItem);
        this.moneyItem = rootView.findViewById(R.id.moneyItem);
        this.remarkItem = rootView.findViewById(R.id.remarkItem);
        this.bookItem = rootView.findViewById(R.id.bookItem);
        this.assetItem = rootView.findViewById(R.id.assetItem);
        this.btnSave = rootView.findViewById(R.id.btnSave);
        this.iconView = rootView.findViewById(R.id.iconView);
        this.tvBuiltInIcon = rootView.findViewById(R.id.tvBuiltInIcon);
        this.tvAlbumIcon = rootView.findViewById(R.id.tvAlbumIcon);
        this.tvIconFont = rootView.findViewById(R.id.tvIconFont);
    }

    public static MoneySaveAddEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives the root layout params for that
        // parent's type. inflate still returns the layout's own root, whereas attaching here would
        // return the parent, which the cast below cannot use.
        View view = inflater.inflate(R.layout.money_save_add_edit_activity, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException. With false, a null parent is allowed, but the root's layout_
        // attributes are dropped.
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast assumes the layout's root is a LinearLayout. Any other root throws
        // ClassCastException.
        return new MoneySaveAddEditBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
