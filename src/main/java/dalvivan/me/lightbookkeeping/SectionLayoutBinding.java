/*
 * Holds the views of a section layout, a root ConstraintLayout with five LinearLayout sections,
 * and returns that root as the ViewBinding root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SectionLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout section1;
    public final LinearLayout section2;
    public final LinearLayout section3;
    public final LinearLayout section4;
    public final LinearLayout section5;

    /**
     * Layouts are stored in argument order, so the first LinearLayout becomes section1 and the
     * fifth section5; no argument is checked for null.
     */
    public SectionLayoutBinding(ConstraintLayout root, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView) {
        this.root = root;
        this.section1 = linearLayout;
        this.section2 = linearLayout2;
        this.section3 = linearLayout3;
        this.section4 = linearLayout4;
        this.section5 = linearLayout5;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
