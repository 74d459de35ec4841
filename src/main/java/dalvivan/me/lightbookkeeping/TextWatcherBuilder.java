/*
 * Attaches a text-change listener to an EditText when the object is built, then passes its change
 * events on to the two public callback fields. Each callback is read again on every event, so
 * callers may assign or replace them after construction. A field left null makes that event a
 * no-op, and the before-change event is always ignored.
 */
package dalvivan.me.lightbookkeeping;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class TextWatcherBuilder {
    public Function4<? super CharSequence, ? super Integer, ? super Integer, ? super Integer, Unit> onTextChanged;
    public Function1<? super Editable, Unit> afterTextChanged;

    public TextWatcherBuilder(EditText editText) {
        super();
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copying the field to a local means the null check and the call use the same
                // value, even if the field is reassigned in between.
                Function4<? super CharSequence, ? super Integer, ? super Integer, ? super Integer, Unit> listener = TextWatcherBuilder.this.onTextChanged;
                if (listener != null) {
                    listener.invoke(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Function1<? super Editable, Unit> listener = TextWatcherBuilder.this.afterTextChanged;
                if (listener != null) {
                    listener.invoke(s);
                }
            }
        };
        // Registration happens in the constructor, so the watcher is live before either callback
        // field is set.
        editText.addTextChangedListener(textWatcher);
    }
}
