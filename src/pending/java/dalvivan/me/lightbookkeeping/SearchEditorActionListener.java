/*
 * Handles the keyboard action of the note list's search field. On the search action, it flags the
 * owning observer as handled and pushes the field's text into the view model's searchContent.
 */
package dalvivan.me.lightbookkeeping;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final EditText editText;
    public final NoteListFragment.SearchObserver owner;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // 3 is EditorInfo.IME_ACTION_SEARCH; any other action leaves all state untouched.
        if (actionId == 3) {
            NoteListFragment.SearchObserver observer = this.owner;
            observer.val$handled.element = true;
            NoteListFragment noteListFragment = observer.this$0;
            int defaultFlag = NoteListFragment.DEFAULT_FLAG;
            NoteListViewModel viewModel = noteListFragment.getViewModel();
            String searchContent = AppExtensions.getTextContent(this.editText);
            viewModel.searchContent.setValue(searchContent);
        }
        // Always returns false, even after a search, so the event is reported as not consumed and
        // the framework's default handling still runs.
        return handled;
    }

    public SearchEditorActionListener(EditText editText, NoteListFragment.SearchObserver observer) {
        this.editText = editText;
        this.owner = observer;
    }
}
