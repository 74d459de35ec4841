/*
 * View binding for a layout with a ConstraintLayout root, exposing two Layer helpers and two text
 * views; getRoot returns that root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class StatRowBinding implements ViewBinding {
    public final Layer layerOne;
    public final Layer layerTwo;
    public final TextView labelView;
    public final ConstraintLayout rootView;
    public final TextView valueView;

    /**
     * Only some arguments are kept: the first two text views and the Guideline are accepted but
     * not stored, and the third and fourth text views become labelView and valueView.
     */
    public StatRowBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, Guideline guideline, Layer layer, Layer layer2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.layerOne = layer;
        this.layerTwo = layer2;
        this.labelView = textView3;
        this.valueView = textView4;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
