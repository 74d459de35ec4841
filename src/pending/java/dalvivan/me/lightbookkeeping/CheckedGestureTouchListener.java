/*
 * Touch listener that sends events to its GestureDetector only while the touched view is checked.
 * For an unchecked view it returns false, so the event is left unconsumed for normal handling.
 */
package dalvivan.me.lightbookkeeping;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.google.android.material.timepicker.TimePickerView;

public class CheckedGestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view must implement Checkable, or this cast throws ClassCastException.
        if (((Checkable)v).isChecked()) {
            return this.gestureDetector.onTouchEvent(event);
        } else {
            return false;
        }
    }

    public CheckedGestureTouchListener(TimePickerView timePickerView, GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
