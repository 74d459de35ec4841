/*
 * Paints bands across grid cells to show each selected range of the MaterialCalendar. For every
 * range with both ends set, it turns the start and end millis into years and maps those years to
 * adapter positions. It then draws one rectangle for each grid row between those two positions.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

import java.util.Calendar;
import java.util.Collection;

public class RangeHighlightDecoration extends RecyclerView.Do {

    public final MaterialCalendar calendar;

    /**
     * Reused for every range and every draw, so no Calendar objects are allocated while drawing.
     */
    public final Calendar startCalendar = CalendarUtils2.newCalendar();
    public final Calendar endCalendar = CalendarUtils2.newCalendar();

    public RangeHighlightDecoration(MaterialCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public void DOD0Oo00(Canvas c, RecyclerView parent, RecyclerView.ooODOOo0DO state) {
        // Nothing is drawn unless the adapter is a DayAdapter and the layout manager is a
        // GridLayoutManager, because the row math below needs both.
        if (!(parent.getAdapter() instanceof DayAdapter) || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }

        DayAdapter adapter = (DayAdapter) parent.getAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        // Find selection range.
        Collection<Pair<Long, Long>> selectedRanges = calendar.D00O0Oo.oD00OoDOOO();
        for (Pair<Long, Long> range : selectedRanges) {
            if (range.first == null || range.second == null) {
                continue;
            }
            startCalendar.setTimeInMillis(range.first);
            endCalendar.setTimeInMillis(range.second);

            int firstPosition = adapter.positionOf(startCalendar.get(Calendar.YEAR));
            int lastPosition = adapter.positionOf(endCalendar.get(Calendar.YEAR));

            View firstChild = layoutManager.o0OD00oD0(firstPosition);
            View lastChild = layoutManager.o0OD00oD0(lastPosition);

            int numColumns = layoutManager.D0DODOD0O;
            // Row index is position / columns; with 3 columns, positions 4 and 10 give rows 1 and
            // 3, so three rows are painted.
            int segmentFirst = firstPosition / numColumns;
            int segmentLast = lastPosition / numColumns;

            // Draw one band per grid row covered by the range.
            for (int i = segmentFirst; i <= segmentLast; i++) {
                View firstView = layoutManager.o0OD00oD0(i * layoutManager.D0DODOD0O);
                // Rows whose first cell is not currently laid out return null and get no band.
                if (firstView != null) {
                    int top = firstView.getTop() + calendar.Do.oODD.OOO.top;
                    int bottom = firstView.getBottom() - calendar.Do.oODD.OOO.bottom;
                    // The first row starts at the centre of the start cell and the last row ends
                    // at the centre of the end cell; rows between them span from 0 to the full
                    // RecyclerView width.
                    int left = (i == segmentFirst) ? firstChild.getLeft() + (firstChild.getWidth() / 2) : 0;
                    int right = (i == segmentLast) ? lastChild.getLeft() + (lastChild.getWidth() / 2)
                            : parent.getWidth();
                    c.drawRect(left, top, right, bottom, calendar.Do.oD00OoDOOO);
                }
            }
        }
    }
}
