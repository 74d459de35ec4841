/*
 * A view-binding holder: the constructor takes the root LinearLayout and each child view of the
 * book detail screen. The page then reads the children directly as fields, since @JvmField turns
 * them into public fields with no getters for Java callers. The root stays private and is reached
 * only through getRoot.
 */
package dalvivan.me.lightbookkeeping

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputLayout
import dalvivan.me.base.view.listitem.CompositeItem

/** The views of book_detail_activity that the book detail page binds. */
class BookDetailActivityBinding(
    private val rootView: LinearLayout,
    @JvmField val aetBookTotalExpense: AppCompatEditText,
    @JvmField val aetBookTotalIncome: AppCompatEditText,
    @JvmField val aetBookTotalRecordsCount: AppCompatEditText,
    @JvmField val aetBookType: AppCompatEditText,
    @JvmField val chipEditBook: Chip,
    @JvmField val itemBookCategoryManage: CompositeItem,
    @JvmField val itemBookHidden: CompositeItem,
    @JvmField val itemBookMonthStartDay: CompositeItem,
    @JvmField val ivBookCover: ShapeableImageView,
    @JvmField val ivBookCreateInfo: ImageView,
    @JvmField val tilBookTotalExpense: TextInputLayout,
    @JvmField val tilBookTotalIncome: TextInputLayout,
    @JvmField val tilBookTotalRecordsCount: TextInputLayout,
    @JvmField val tilBookType: TextInputLayout,
    @JvmField val tvBookDiyName: TextView
) : ViewBinding {
    /**
     * Returns LinearLayout rather than View, which narrows ViewBinding.getRoot's return type, so
     * Kotlin callers get the layout without a cast.
     */
    override fun getRoot(): LinearLayout = rootView
}
