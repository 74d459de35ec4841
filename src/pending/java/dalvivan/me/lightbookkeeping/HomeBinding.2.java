/*
 * Holds direct references to the views of a home screen layout under a root constraint layout: a
 * calendar view, a list, a floating add button, an image, and title and subtitle text. Callers
 * reach these views through the public final fields instead of looking them up by id. getRoot
 * exposes the root so the whole tree can be attached.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.haibin.calendarview.CalendarLayout;

import dalvivan.me.home.view.FixedCalendarView;

public final class HomeBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final FloatingActionButton addButton;
    public final FixedCalendarView calendarView;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Parameter order differs from field order, with titleView before subtitleView. Each view
     * argument is stored in the field of the same name.
     */
    public HomeBinding(ConstraintLayout rootLayout, CalendarLayout calendarLayout,
                       FixedCalendarView calendarView, ConstraintLayout contentLayout,
                       Guideline guideline, FloatingActionButton addButton,
                       ImageView imageView, RecyclerView recyclerView,
                       TextView titleView, TextView subtitleView, View actionBar,
                       ConstraintLayout collapseLayout) {
        this.rootLayout = rootLayout;
        this.calendarView = calendarView;
        this.addButton = addButton;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
