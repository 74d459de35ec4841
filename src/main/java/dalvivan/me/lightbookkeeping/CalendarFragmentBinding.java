/*
 * Binds the calendar tab's views. inflate builds the layout, finds each view once by id and passes
 * them to the private constructor, which only stores them. The instance never changes afterwards,
 * so each new view tree needs a fresh inflate.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dalvivan.me.home.view.FixedCalendarView;

/** Views of layout/calendar_fragment, the calendar tab. */
public final class CalendarFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FixedCalendarView calendarView;
    public final FloatingActionButton fabAddRecord;
    public final ImageView ivTitleBack;
    public final RecyclerView recyclerViewCalendar;
    public final TextView tvCalendarYear;
    public final TextView tvCurrentDate;

    private CalendarFragmentBinding(ConstraintLayout rootView, FixedCalendarView calendarView,
            FloatingActionButton fabAddRecord, ImageView ivTitleBack, RecyclerView recyclerViewCalendar,
            TextView tvCalendarYear, TextView tvCurrentDate) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.fabAddRecord = fabAddRecord;
        this.ivTitleBack = ivTitleBack;
        this.recyclerViewCalendar = recyclerViewCalendar;
        this.tvCalendarYear = tvCalendarYear;
        this.tvCurrentDate = tvCurrentDate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast to ConstraintLayout straight from the inflater's result. With
     * attachToParent true that result is parent itself, so the cast then needs parent to be a
     * ConstraintLayout, and the lookups search the parent's whole tree.
     */
    public static CalendarFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.calendar_fragment, parent, attachToParent);
        // A missing id gives a null field here, not an error.
        return new CalendarFragmentBinding((ConstraintLayout) root,
                root.findViewById(R.id.calendarView), root.findViewById(R.id.fabAddRecord),
                root.findViewById(R.id.ivTitleBack), root.findViewById(R.id.recyclerViewCalendar),
                root.findViewById(R.id.tvCalendarYear), root.findViewById(R.id.tvCurrentDate));
    }
}
