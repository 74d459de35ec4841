/*
 * View binding for a layout whose root is a ConstraintLayout holding six LinearLayout sections.
 * Callers reach the sections through the public fields and attach the view returned by getRoot().
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SectionListBinding implements ViewBinding {
    /**
     * Returns the ConstraintLayout passed to the constructor, which is the view that gets attached
     * to a parent.
     */
    public View getRoot() {
        return this.rootLayout;
    }

    public final LinearLayout sectionOne;

    public final LinearLayout sectionTwo;

    public final LinearLayout sectionThree;

    public final LinearLayout sectionFour;

    public final LinearLayout sectionFive;

    public final LinearLayout sectionSix;

    public final ConstraintLayout rootLayout;

    /**
     * Only assigns the given views and does no lookup or null check, so callers must pass views
     * already found in the inflated layout.
     */
    public SectionListBinding(ConstraintLayout rootLayout, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, LinearLayout sectionFour, LinearLayout sectionFive, LinearLayout sectionSix, TextView messageText) {
        this.rootLayout = rootLayout;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.sectionSix = sectionSix;
    }
}
