/*
 * Supplies a TextClassifier for a TextView, preferring one set in the classifier field and
 * otherwise asking the view's context for the system's.
 */
package dalvivan.me.lightbookkeeping;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHolder {
    public TextView textView;
    public TextClassifier classifier;

    public TextClassifierHolder(TextView textView) {
        this.textView = textView;
    }

    public TextClassifier getTextClassifier() {
        TextClassifier tmp;
        if (classifier == null) {
            TextClassificationManager textClassificationManager = textView.getContext().getSystemService(TextClassificationManager.class);
            // Without the system service, falls back to TextClassifier.NO_OP; the looked-up result
            // is not stored in classifier, so the lookup repeats on each call.
            if (textClassificationManager != null) {
                tmp = textClassificationManager.getTextClassifier();
            } else {
                tmp = TextClassifier.NO_OP;
            }
        } else {
            tmp = classifier;
        }
        return tmp;
    }
}
