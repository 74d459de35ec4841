/*
 * Handles clicks on the keys of a StandKeyboard, one listener instance per key, told apart by the
 * id given at construction. Digit, point and minus keys go through StandKeyboard.appendInput with
 * the keyboard's equationBuilder. The delete key trims that builder directly and reports the new
 * text to onEquationChanged, and the confirm key runs onOkClicked without touching the text.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.base.view.StandKeyboard;

public final class KeypadClickListener implements View.OnClickListener {
    public final Object owner;
    public final int id;

    // Each id stands for one key of the keyboard
    @Override
    public final void onClick(View it) {
        // Mapping: 0 is "9", 1 ".", 2 "-", 3 delete, 4 confirm, and 5 to 13 are "0" to "8", so
        // digit ids are not in digit order.
        switch (this.id) {
            case 0:
                StandKeyboard standKeyboard = (StandKeyboard) this.owner;
                StandKeyboard.appendInput(standKeyboard, standKeyboard.equationBuilder, "9");
                return;
            case 1:
                StandKeyboard standKeyboard2 = (StandKeyboard) this.owner;
                StandKeyboard.appendInput(standKeyboard2, standKeyboard2.equationBuilder, ".");
                return;
            case 2:
                StandKeyboard standKeyboard3 = (StandKeyboard) this.owner;
                StandKeyboard.appendInput(standKeyboard3, standKeyboard3.equationBuilder, "-");
                return;
            case 3:
                StandKeyboard standKeyboard4 = (StandKeyboard) this.owner;
                StringBuilder sb = standKeyboard4.equationBuilder;
                // An empty builder is left alone and no change is reported; otherwise "12+"
                // becomes "12" and onEquationChanged receives "12".
                if (sb.length() != 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    // This case edits the builder itself rather than through appendInput, so it
                    // pushes the shortened text to the callback here.
                    oOooo0oD onChanged = standKeyboard4.onEquationChanged;
                    String sb3 = standKeyboard4.equationBuilder.toString();
                    onChanged.invoke(sb3);
                    return;
                }
                return;
            // Confirm only fires the callback; the equation text stays as it is.
            case 4:
                ((StandKeyboard) this.owner).onOkClicked.invoke();
                return;
            case 5:
                StandKeyboard standKeyboard6 = (StandKeyboard) this.owner;
                StandKeyboard.appendInput(standKeyboard6, standKeyboard6.equationBuilder, "0");
                return;
            case 6:
                StandKeyboard standKeyboard7 = (StandKeyboard) this.owner;
                StandKeyboard.appendInput(standKeyboard7, standKeyboard7.equationBuilder, "1");
                return;
            case 7:
                StandKeyboard standKeyboard8 = (StandKeyboard) this.owner;
                StandKeyboard.appendInput(standKeyboard8, standKeyboard8.equationBuilder, "2");
                return;
            case 8:
                StandKeyboard standKeyboard9 = (StandKeyboard) this.owner;
                StandKeyboard.appendInput(standKeyboard9, standKeyboard9.equationBuilder, "3");
                return;
            case 9:
                StandKeyboard standKeyboard10 = (StandKeyboard) this.owner;
                StandKeyboard.appendInput(standKeyboard10, standKeyboard10.equationBuilder, "4");
                return;
            case 10:
                StandKeyboard standKeyboard11 = (StandKeyboard) this.owner;
                StandKeyboard.appendInput(standKeyboard11, standKeyboard11.equationBuilder, "5");
                return;
            case 11:
                StandKeyboard standKeyboard12 = (StandKeyboard) this.owner;
                StandKeyboard.appendInput(standKeyboard12, standKeyboard12.equationBuilder, "6");
                return;
            case 12:
                StandKeyboard standKeyboard13 = (StandKeyboard) this.owner;
                StandKeyboard.appendInput(standKeyboard13, standKeyboard13.equationBuilder, "7");
                return;
            case 13:
                StandKeyboard standKeyboard14 = (StandKeyboard) this.owner;
                StandKeyboard.appendInput(standKeyboard14, standKeyboard14.equationBuilder, "8");
                return;
            default:
                // Ids below 0 or above 13 throw a NullPointerException.
                throw null;
        }
    }

    /**
     * owner must be the StandKeyboard whose keys this listener serves; each case casts it and
     * throws ClassCastException otherwise.
     */
    public KeypadClickListener(int id, Object obj) {
        this.id = id;
        this.owner = obj;
    }
}
