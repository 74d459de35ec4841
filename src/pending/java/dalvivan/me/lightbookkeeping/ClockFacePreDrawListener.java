/*
 * One-shot pre-draw listener for a ClockFaceView. While the view is not shown, it lets drawing
 * proceed and stays registered. On the first pre-draw where the view is shown, it unregisters
 * itself and computes a margin. Only when that margin differs from Oo0DDD does it store the
 * margin, call DDO and copy the value into the hand view's o0o0Ooo before invalidating the hand.
 */
package dalvivan.me.lightbookkeeping;

import android.view.ViewTreeObserver;

import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.ClockHandView;

public class ClockFacePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ClockFaceView view;

    public ClockFacePreDrawListener(ClockFaceView clockFaceView) {
        this.view = clockFaceView;
    }

    @Override
    public boolean onPreDraw() {
        if (!this.view.isShown()) {
            return true;
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
            // Half the height minus DDDOD0.Do and O00OODD0; for example, height 400 with 120 and
            // 20 gives 200 - 120 - 20 = 60.
            int vMargin = this.view.getHeight() / 2
                    - this.view.DDDOD0.Do
                    - this.view.O00OODD0;
            if (vMargin != this.view.Oo0DDD) {
                this.view.Oo0DDD = vMargin;
                this.view.DDO();
                ClockHandView handView = this.view.DDDOD0;
                handView.o0o0Ooo = this.view.Oo0DDD;
                handView.invalidate();
            }

            // Both branches return true, so the current frame is never cancelled.
            return true;
        }
    }
}
