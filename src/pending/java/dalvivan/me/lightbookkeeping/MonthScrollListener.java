/*
 * Keeps a month calendar's header button in step with a scrolling month list. The label updates on
 * every scroll and is announced for accessibility when scrolling stops.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialCalendar;

public class MonthScrollListener extends RecyclerView.OnScrollListener {
    public final MonthsAdapter adapter;
    public final MaterialButton button;
    public final MaterialCalendar calendar;

    public MonthScrollListener(MaterialCalendar materialCalendar, MonthsAdapter monthsAdapter, MaterialButton materialButton) {
        this.calendar = materialCalendar;
        this.adapter = monthsAdapter;
        this.button = materialButton;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE.
        if (i == 0) {
            recyclerView.announceForAccessibility(this.button.getText());
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        int i3;
        // A negative dx takes the index from DO0OoODDo(), otherwise from oooO(), both on the
        // object D00O0Oo() returns.
        if (i < 0) {
            i3 = this.calendar.D00O0Oo().DO0OoODDo();
        } else {
            i3 = this.calendar.D00O0Oo().oooO();
        }
        this.calendar.oD00OoDOOO = this.adapter.getMonth(i3);
        // The label is the long name of the month i3 months after the adapter's constraint start.
        this.button.setText(this.adapter.constraints.start.monthsLater(i3).getLongName(this.adapter.context));
    }
}
