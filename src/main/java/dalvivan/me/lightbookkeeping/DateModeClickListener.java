/*
 * One listener class serves both date-mode buttons, selected by mode. Mode 0 hides the first
 * group, shows the second and labels the view with date_diy. Mode 1 reverses both groups and
 * labels it with pick_date. Each case also records the chosen mode in the static LoginState.loaded
 * flag.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

public final class DateModeClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Views and context are held as Object and cast only inside onClick, so passing the wrong type
     * to the constructor surfaces as a ClassCastException on the first click, not at construction.
     */
    public final Object firstGroup;
    public final Object secondGroup;
    public final Object labelView;
    public final Object context;
    public final Object firstExtra;
    public final Object secondExtra;
    public final Object thirdExtra;
    public final Object fourthExtra;

    public DateModeClickListener(int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8) {
        this.mode = i2;
        this.firstGroup = obj;
        this.secondGroup = obj2;
        this.labelView = obj3;
        this.context = obj4;
        this.firstExtra = obj5;
        this.secondExtra = obj6;
        this.thirdExtra = obj7;
        this.fourthExtra = obj8;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CommonUtils.makeGone((Group) this.firstGroup);
                CommonUtils.makeVisible((Group) this.secondGroup);
                ((TextView) this.labelView).setText(((Context) this.context).getString(StringResIds.date_diy));
                // True marks the custom-date mode; case 1 resets the flag to false, so the flag
                // follows the last button pressed.
                LoginState.loaded = true;
                return;
            case 1:
                CommonUtils.makeVisible((Group) this.firstGroup);
                CommonUtils.makeGone((Group) this.secondGroup);
                ((TextView) this.labelView).setText(((Context) this.context).getString(StringResIds.pick_date));
                LoginState.loaded = false;
                return;
            default:
                // Any mode other than 0 or 1 throws a NullPointerException at click time, so only
                // those two values are valid.
                throw null;
        }
    }
}
