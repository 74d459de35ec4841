/*
 * Adds emoji handling to one EditText by wrapping its key listener in an EmojiKeyListener and its
 * input connection in an EmojiInputConnection, and by keeping an enabled flag. The flag lives in
 * the EmojiState reached through the EmojiHelper built in the constructor. applyAttributes reads
 * that flag from style attributes and hands it to setEmojiEnabled, which acts only when the value
 * changes. Wrapping a listener or connection that is already wrapped returns it unchanged.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Selection;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiEditTextHelper {
    @NonNull
    public final EditText editText;
    @NonNull
    public final EmojiHelper emojiHelper;

    /**
     * The helper wraps the same EditText, and its inner helper's state holds the flag that
     * setEmojiEnabled reads and writes.
     */
    public EmojiEditTextHelper(@NonNull EditText editText) {
        this.editText = editText;
        this.emojiHelper = new EmojiHelper(editText);
    }

    @Nullable
    public final KeyListener wrapKeyListener(@Nullable KeyListener listener) {
        // Number key listeners are returned unwrapped
        if (!(listener instanceof NumberKeyListener)) {
            // An already wrapped listener is returned as it is, so calling this again never stacks
            // one wrapper inside another.
            if (listener instanceof EmojiKeyListener) {
                return listener;
            }
            if (listener == null) {
                return null;
            }
            if (listener instanceof NumberKeyListener) {
                return listener;
            }
            return new EmojiKeyListener(listener);
        }
        return listener;
    }

    public final void applyAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
        // Reads from the layout attrs and defStyleAttr with no default style resource; the finally
        // recycles the array even if a read throws.
        TypedArray array = this.editText.getContext().obtainStyledAttributes(attrs, StyleableAttrs.AppCompatTextView, defStyleAttr, 0);
        boolean enabled;
        try {
            int index = StyleableAttrs.AppCompatTextView_emojiCompatEnabled;
            // A missing attribute counts as enabled, so emoji handling is on unless a style turns
            // it off.
            enabled = array.hasValue(index) ? array.getBoolean(index, true) : true;
        } finally {
            array.recycle();
        }
        this.setEmojiEnabled(enabled);
    }

    public final void setEmojiEnabled(boolean enabled) {
        EmojiState state = this.emojiHelper.helper.state;
        // Setting the same value does nothing; turning it off only clears the flag and leaves text
        // that was already processed as it is.
        if (state.enabled != enabled) {
            state.enabled = enabled;
            if (enabled) {
                EmojiCompat emojiCompat = EmojiCompat.DDOOo0DOOD0D00DOOO();
                // Text typed while handling was off is processed once emoji data is loaded and the
                // field is shown; its selection is kept.
                if (emojiCompat.getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED && this.editText.isAttachedToWindow()) {
                    Editable text = this.editText.getEditableText();
                    int selectionStart = Selection.getSelectionStart(text);
                    int selectionEnd = Selection.getSelectionEnd(text);
                    emojiCompat.process(text);
                    // Selection getters give -1 when the text has no selection, and then restoring
                    // it is skipped.
                    if (selectionStart >= 0 && selectionEnd >= 0) {
                        Selection.setSelection(text, selectionStart, selectionEnd);
                    }
                }
            }
        }
    }

    @Nullable
    public final EmojiInputConnection onCreateInputConnection(@Nullable InputConnection connection) {
        EmojiHelper helper = this.emojiHelper;
        if (connection == null) {
            connection = null;
        } else {
            EmojiHelper.InternalHelper internalHelper = helper.helper;
            // A connection that is already an EmojiInputConnection is kept, so the cast on return
            // holds for every non-null input.
            if (!(connection instanceof EmojiInputConnection)) {
                connection = new EmojiInputConnection(internalHelper.editText, connection);
            }
        }
        return (EmojiInputConnection) connection;
    }
}
