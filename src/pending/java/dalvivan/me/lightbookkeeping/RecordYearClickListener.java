/*
 * On click, reads the fragment's recordYear and asks the router to navigate to the year route,
 * passing the year under KEY_RECORD_YEAR.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class RecordYearClickListener implements View.OnClickListener {
    public final RecordYearFragment fragment;

    public RecordYearClickListener(RecordYearFragment recordYearFragment) {
        this.fragment = recordYearFragment;
    }

    @Override
    public final void onClick(View view) {
        // The year is read at click time, so it is the fragment's value when the user taps.
        int i = this.fragment.recordYear;
        Router.getInstance().build("/anz/YRAct").withInt("KEY_RECORD_YEAR", i).navigation();
    }
}
