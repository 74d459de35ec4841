/*
 * Drives a clear-text end icon on a Material TextInputLayout: clicking the icon empties the field,
 * and the icon is animated in or out as focus and text change. setUp must run before anything
 * else, because it builds the show and hide animators that animateEndIcon needs and registers the
 * layout listeners. When an edit text is attached, the focus listener and text watcher are
 * installed on it, and both route into animateEndIcon. When the layout reports an end-icon change
 * with value 2, the watcher and focus listener are removed again.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class ClearTextEndIconDelegate extends EndIconDelegate {
    /**
     * Both animators are null until setUp assigns them.
     */
    public ValueAnimator hideAnimator;
    public AnimatorSet showAnimator;
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Text edits animate the icon only while the layout has no suffix text: any text shows
            // it and empty text hides it.
            if (ClearTextEndIconDelegate.this.textInputLayout.getSuffixText() == null) {
                ClearTextEndIconDelegate.this.animateEndIcon(editable.length() > 0);
            }
        }
    };
    public final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean z) {
            boolean isEmpty = TextUtils.isEmpty(((EditText) view).getText());
            // The icon is shown only when the field gains focus while holding text; losing focus
            // hides it even if text remains.
            ClearTextEndIconDelegate.this.animateEndIcon(!isEmpty && z);
        }
    };
    public final TextInputLayout.OnEditTextAttachedListener editTextAttachedListener = new TextInputLayout.OnEditTextAttachedListener() {
        @Override
        public void onEditTextAttached(TextInputLayout textInputLayout) {
            EditText editText = textInputLayout.getEditText();
            // The initial state is set directly without animation, using the same rule: visible
            // only when focused and non-empty.
            textInputLayout.setEndIconVisible(editText.hasFocus() && editText.getText().length() > 0);
            textInputLayout.setEndIconCheckable(false);
            // This replaces any focus listener already set on the edit text.
            editText.setOnFocusChangeListener(ClearTextEndIconDelegate.this.focusChangeListener);
            // Removing before adding stops the watcher from being registered twice when the same
            // edit text is attached again.
            editText.removeTextChangedListener(ClearTextEndIconDelegate.this.textWatcher);
            editText.addTextChangedListener(ClearTextEndIconDelegate.this.textWatcher);
        }
    };
    public final TextInputLayout.OnEndIconChangedListener endIconChangedListener = new TextInputLayout.OnEndIconChangedListener() {
        @Override
        public void onEndIconChanged(TextInputLayout textInputLayout, int i) {
            final EditText editText = textInputLayout.getEditText();
            if (editText != null && i == 2) {
                // The watcher is removed on a posted Runnable, so it comes off after the current
                // message on the edit text's queue has finished.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        editText.removeTextChangedListener(ClearTextEndIconDelegate.this.textWatcher);
                    }
                });
                // The focus listener is cleared only if it is still this delegate's, so a listener
                // set elsewhere stays in place.
                if (editText.getOnFocusChangeListener() == ClearTextEndIconDelegate.this.focusChangeListener) {
                    editText.setOnFocusChangeListener(null);
                }
            }
        }
    };

    public ClearTextEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void onEndIconChanged(boolean z) {
        // This path animates only while suffix text is set; with no suffix, the text watcher
        // handles the icon instead.
        if (this.textInputLayout.getSuffixText() == null) {
            return;
        }
        animateEndIcon(z);
    }

    public final void animateEndIcon(boolean z) {
        // Skip the animation when the icon is already in the requested state
        boolean z2 = this.textInputLayout.Do() == z;
        // A show request while the show set is already running is ignored. Otherwise the opposite
        // animator is cancelled first, so the two never run at the same time.
        if (z && !this.showAnimator.isRunning()) {
            this.hideAnimator.cancel();
            this.showAnimator.start();
            // When z2 holds, end() jumps the set straight to its final values, so no visible
            // animation plays.
            if (z2) {
                this.showAnimator.end();
            }
        } else if (!z) {
            this.showAnimator.cancel();
            this.hideAnimator.start();
            if (z2) {
                this.hideAnimator.end();
            }
        }
    }

    @Override
    public void setUp() {
        this.textInputLayout.setEndIconDrawable(ResourceCompat.getDrawable(this.context, DrawableResources3.mtrl_ic_cancel));
        TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(PasswordStrings.clear_text_end_icon_content_description));
        this.textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The existing Editable is cleared in place, which notifies the attached text
                // watcher and so hides the icon when no suffix is set.
                Editable text = ClearTextEndIconDelegate.this.textInputLayout.getEditText().getText();
                if (text != null) {
                    text.clear();
                }
                ClearTextEndIconDelegate.this.textInputLayout.Oo0();
            }
        });
        this.textInputLayout.addOnEditTextAttachedListener(this.editTextAttachedListener);
        this.textInputLayout.addOnEndIconChangedListener(this.endIconChangedListener);
        // The show set pairs a 0.8 to 1 ease-in-out animator over 150 ms, fed to
        // ScaleAnimatorListener, with a linear 0 to 1 animator over 100 ms, fed to
        // AlphaUpdateListener2. Played together, the set lasts 150 ms.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.8f, 1.0f);
        ofFloat.setInterpolator(Interpolators.easeInOutInterpolator);
        ofFloat.setDuration(150L);
        ofFloat.addUpdateListener(new ScaleAnimatorListener(this));
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        TimeInterpolator interpolator = Interpolators.linearInterpolator;
        ofFloat2.setInterpolator(interpolator);
        ofFloat2.setDuration(100L);
        ofFloat2.addUpdateListener(new AlphaUpdateListener2(this));
        AnimatorSet animatorSet = new AnimatorSet();
        this.showAnimator = animatorSet;
        animatorSet.playTogether(ofFloat, ofFloat2);
        this.showAnimator.addListener(new EndIconAnimatorListener(this));
        // The hide animator runs the linear ramp backwards, 1 to 0 over 100 ms, through the same
        // AlphaUpdateListener2; it has no counterpart to the 150 ms part.
        ValueAnimator ofFloat3 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat3.setInterpolator(interpolator);
        ofFloat3.setDuration(100L);
        ofFloat3.addUpdateListener(new AlphaUpdateListener2(this));
        this.hideAnimator = ofFloat3;
        ofFloat3.addListener(new EndIconHideListener(this));
    }
}
