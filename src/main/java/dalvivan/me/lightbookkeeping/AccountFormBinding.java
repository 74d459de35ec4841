/*
 * Holds direct references to the views of an account entry form whose root is a
 * SmartRefreshLayout, so callers reach each view through a typed field instead of looking it up.
 * The constructor stores every view it is given and does nothing else, and getRoot hands back the
 * root layout. All fields are final, so one instance stays tied to one set of views. Every field
 * is marked non-null, so each view must already exist before construction.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dalvivan.me.base.view.DecorationLeftTextView;
import dalvivan.me.base.view.listitem.CompositeItem;

public final class AccountFormBinding implements ViewBinding {
    /**
     * Typed as SmartRefreshLayout rather than View, so code holding the binding can use the
     * refresh layout's own methods on the root without casting; getRoot returns this same object.
     */
    @NonNull
    public final SmartRefreshLayout rootView;

    @NonNull
    public final CompositeItem amountInputField;

    @NonNull
    public final CompositeItem assetDepreciation;

    @NonNull
    public final CompositeItem categoryInputField;

    @NonNull
    public final CompositeItem dateInputField;

    @NonNull
    public final CompositeItem locationInputField;

    @NonNull
    public final CompositeItem memberInputField;

    /**
     * moreLayer1 through moreLayer10 are ten separate fields of the same type, filled from ten
     * consecutive constructor parameters.
     */
    @NonNull
    public final CompositeItem moreLayer1;

    @NonNull
    public final CompositeItem moreLayer2;

    @NonNull
    public final CompositeItem moreLayer3;

    @NonNull
    public final CompositeItem moreLayer4;

    @NonNull
    public final CompositeItem moreLayer5;

    @NonNull
    public final CompositeItem moreLayer6;

    @NonNull
    public final CompositeItem moreLayer7;

    @NonNull
    public final CompositeItem moreLayer8;

    @NonNull
    public final CompositeItem moreLayer9;

    @NonNull
    public final CompositeItem moreLayer10;

    @NonNull
    public final CompositeItem nameInputField;

    @NonNull
    public final CompositeItem noteInputField;

    @NonNull
    public final CompositeItem otherCostInputField;

    @NonNull
    public final CompositeItem pickModeInputField;

    @NonNull
    public final CompositeItem projectInputField;

    @NonNull
    public final CompositeItem remarkInputField;

    @NonNull
    public final CompositeItem timeInputField;

    /**
     * Only the last two fields differ in type from the CompositeItem rows: the title is a
     * DecorationLeftTextView and the tip a plain TextView.
     */
    @NonNull
    public final DecorationLeftTextView titleText;

    @NonNull
    public final TextView tipText;

    /**
     * Twenty-three of the parameters share the type CompositeItem, so the compiler cannot catch
     * two of them passed in swapped order; callers must follow the declared order exactly, which
     * matches the field order above.
     */
    public AccountFormBinding(@NonNull SmartRefreshLayout rootView,
        @NonNull CompositeItem amountInputField, @NonNull CompositeItem assetDepreciation, @NonNull
        CompositeItem categoryInputField, @NonNull CompositeItem dateInputField, @NonNull
        CompositeItem locationInputField, @NonNull CompositeItem memberInputField, @NonNull
        CompositeItem moreLayer1, @NonNull CompositeItem moreLayer2,
        @NonNull CompositeItem moreLayer3, @NonNull CompositeItem moreLayer4, @NonNull
        CompositeItem moreLayer5, @NonNull CompositeItem moreLayer6, @NonNull CompositeItem
        moreLayer7, @NonNull CompositeItem moreLayer8, @NonNull CompositeItem moreLayer9, @NonNull
        CompositeItem moreLayer10, @NonNull CompositeItem nameInputField, @NonNull CompositeItem
        noteInputField, @NonNull CompositeItem otherCostInputField, @NonNull CompositeItem
        pickModeInputField, @NonNull CompositeItem projectInputField, @NonNull CompositeItem
        remarkInputField, @NonNull CompositeItem timeInputField, @NonNull DecorationLeftTextView
        titleText, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.amountInputField = amountInputField;
        this.assetDepreciation = assetDepreciation;
        this.categoryInputField = categoryInputField;
        this.dateInputField = dateInputField;
        this.locationInputField = locationInputField;
        this.memberInputField = memberInputField;
        this.moreLayer1 = moreLayer1;
        this.moreLayer2 = moreLayer2;
        this.moreLayer3 = moreLayer3;
        this.moreLayer4 = moreLayer4;
        this.moreLayer5 = moreLayer5;
        this.moreLayer6 = moreLayer6;
        this.moreLayer7 = moreLayer7;
        this.moreLayer8 = moreLayer8;
        this.moreLayer9 = moreLayer9;
        this.moreLayer10 = moreLayer10;
        this.nameInputField = nameInputField;
        this.noteInputField = noteInputField;
        this.otherCostInputField = otherCostInputField;
        this.pickModeInputField = pickModeInputField;
        this.projectInputField = projectInputField;
        this.remarkInputField = remarkInputField;
        this.timeInputField = timeInputField;
        this.titleText = titleText;
        this.tipText = tipText;
    }

    /**
     * Satisfies ViewBinding by returning the stored root, widened to View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
