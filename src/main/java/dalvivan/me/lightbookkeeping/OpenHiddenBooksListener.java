/*
 * Click handler that starts the hidden-books activity from the book management fragment, using the
 * fragment's context for the intent.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Intent;
import android.view.View;

import dalvivan.me.property.ui.book.manage.HiddenBookActivity;

public final class OpenHiddenBooksListener implements View.OnClickListener {
    public final ManageBookFragment activity;

    public OpenHiddenBooksListener(ManageBookFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ManageBookFragment activity = this.activity;
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        activity.startActivity(new Intent(activity.requireContext(), HiddenBookActivity.class));
    }
}
