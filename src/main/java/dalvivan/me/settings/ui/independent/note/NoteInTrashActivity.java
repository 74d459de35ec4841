/*
 * Opens the note list in its trash mode by passing a flag to NoteListFragment, then titles the
 * screen for the trash.
 */
package dalvivan.me.settings.ui.independent.note;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.BaseContainerActivity;
import dalvivan.me.lightbookkeeping.NoteListFragment;
import dalvivan.me.lightbookkeeping.StringRes;

public final class NoteInTrashActivity extends BaseContainerActivity {

    @Override
    public Fragment createFragment() {
        Bundle b = new Bundle();
        // The arguments are set before the fragment is returned, so they are in place when it
        // attaches.
        b.putBoolean("KEY_SHOW_NOTES_IN_TRASH", true);
        Fragment fragment = new NoteListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        BaseActivity.setTitleRes(this, StringRes.note_in_trash, null, 2, null);
    }
}
