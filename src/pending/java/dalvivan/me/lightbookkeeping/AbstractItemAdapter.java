/*
 * Base RecyclerView adapter over a list of items: subclasses create view holders and bind each
 * item with its position. Every created item view is tagged with its holder and shares one click
 * handler. On a click, that handler reads the holder back from the tag and, if a listener is set,
 * uses the listener's year view to map the position to a month entry. If that month lies within
 * the delegate's minimum and maximum year-month, the handler moves the calendar view to that
 * month, marks the year view hidden, and notifies the year view change listener with true.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.YearRecyclerView;
import com.haibin.calendarview.YearRecyclerView$OOO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class AbstractItemAdapter<T> extends RecyclerView.Adapter {
    /**
     * Backs both getItemCount and binding, and starts as an empty ArrayList.
     */
    public List<T> items;
    public Context context;
    public OnItemClickListener onItemClickListener;
    public ItemClickHandler clickHandler;

    public AbstractItemAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        LayoutInflater.from(context);
        // A single handler instance is attached to every item view this adapter creates.
        this.clickHandler = new ItemClickHandler() {};
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = newViewHolder(parent, viewType);
        // A null holder from newViewHolder is returned as it is, without a tag or click listener.
        if (holder != null) {
            // The click handler recovers the holder from this tag, so a view without it cannot be
            // handled.
            holder.itemView.setTag(holder);
            holder.itemView.setOnClickListener(clickHandler);
        }
        return holder;
    }

    public abstract RecyclerView.ViewHolder newViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(RecyclerView.ViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public abstract class ItemClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            // This can be RecyclerView.NO_POSITION (-1) while the holder is unbound, and the
            // bounds check below then turns it into a null entry so the click does nothing.
            int adapterPosition = holder.getAdapterPosition();
            holder.getItemId();
            OnItemClickListener listener = onItemClickListener;
            if (listener != null) {
                // The listener must be a YearRecyclerView$OOO, because the cast is unconditional
                // once a listener is set.
                YearRecyclerView$OOO yearListener = (YearRecyclerView$OOO) listener;
                YearRecyclerView yearView = yearListener.this$0;
                // Both ooO0 and oDoDDDo0oo must be set for the click to have any effect.
                if (yearView.ooO0 != null && yearView.oDoDDDo0oo != null) {
                    AbstractItemAdapter yearAdapter = yearView.oOoo0;
                    Objects.requireNonNull(yearAdapter);
                    MonthEntry monthEntry = (MonthEntry) (adapterPosition >= 0 && adapterPosition < yearAdapter.items.size()
                            ? yearAdapter.items.get(adapterPosition) : null);
                    if (monthEntry != null) {
                        int year = monthEntry.getYear();
                        int month = monthEntry.getMonth();
                        YearRecyclerView selectedView = yearListener.this$0;
                        CalendarDelegate delegate = selectedView.oDoDDDo0oo;
                        // These four values form an inclusive year-month range: with 2020/3 to
                        // 2024/10, month 2020/2 fails because year equals minYear and 2 < 3, while
                        // 2024/10 passes.
                        int minYear = delegate.minYear;
                        int minYearMonth = delegate.minYearMonth;
                        int maxYear = delegate.maxYear;
                        int maxYearMonth = delegate.maxYearMonth;
                        // Only months inside the configured range can be selected
                        if (year >= minYear && year <= maxYear && (year != minYear || month >= minYearMonth)
                                && (year != maxYear || month <= maxYearMonth)) {
                            YearRecyclerView.DOD0Oo00 monthListener = selectedView.ooO0;
                            int selectedYear = monthEntry.getYear();
                            int selectedMonth = monthEntry.getMonth();
                            MonthSelectedHandler handler = (MonthSelectedHandler) monthListener;
                            CalendarView calendarView = handler.calendarView;
                            // The target index counts months from the first allowed one: with
                            // minYear 2020 and minYearMonth 3, choosing 2021/5 gives
                            // (2021-2020)*12+5-3 = 14.
                            CalendarDelegate calendarDelegate = calendarView.oODD;
                            // Jump to the month's index counted from the first allowed month
                            calendarView.OOO((selectedYear - calendarDelegate.minYear) * 12 + selectedMonth - calendarDelegate.minYearMonth);
                            // The year view flag is cleared before the change listener is told,
                            // and that listener is optional.
                            handler.calendarView.oODD.yearViewVisible = false;
                            CalendarView.Oo0 yearViewChangeListener = yearListener.this$0.oDoDDDo0oo.yearViewChangeListener;
                            if (yearViewChangeListener != null) {
                                yearViewChangeListener.DOD0Oo00(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Declares no methods, so the click handler relies only on the listener's runtime type.
     */
    public interface OnItemClickListener {
    }
}
