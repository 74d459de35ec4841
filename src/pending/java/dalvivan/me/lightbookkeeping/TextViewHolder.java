/*
 * Holds one TextView so a list row can reuse it without looking it up again.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.TextView;

public class TextViewHolder {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        this.textView = textView;
    }
}
