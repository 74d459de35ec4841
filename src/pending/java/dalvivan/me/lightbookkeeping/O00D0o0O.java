/*
 * Subclass of ooDODooD0D whose OOO() removes the end icon's click listener, drawable and content
 * description from the TextInputLayout in the inherited OOO field.
 */
package dalvivan.me.lightbookkeeping;

import com.google.android.material.textfield.TextInputLayout;

public class O00D0o0O extends ooDODooD0D {
    public O00D0o0O(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void OOO() {
        this.OOO.setEndIconOnClickListener(null);
        this.OOO.setEndIconDrawable(null);
        this.OOO.setEndIconContentDescription(null);
    }
}
