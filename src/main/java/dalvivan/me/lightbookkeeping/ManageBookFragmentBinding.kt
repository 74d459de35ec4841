/*
 * Holds the book-management fragment's views, which the caller passes in ready-made. rootView is
 * private, so outside code reaches the root only through getRoot.
 */
package dalvivan.me.lightbookkeeping

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dalvivan.me.base.view.TitleView

/** The views of manage_book_fragment that ManageBookFragment binds. */
class ManageBookFragmentBinding(
    private val rootView: ConstraintLayout,
    val clContent: CoordinatorLayout,
    val fabAddBook: FloatingActionButton,
    val fabSaveSort: FloatingActionButton,
    val recyclerViewBook: RecyclerView,
    val titleBook: TitleView
) : ViewBinding {
    /**
     * The return type narrows to ConstraintLayout, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
