/*
 * Stores the add/edit category page's views, handed in by the caller, as @JvmField fields so Java
 * code reads them directly. The root alone is private and is reached through getRoot.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The add/edit category screen's page (category_add_edit_activity), as AddEditCategoryActivity binds it. */
class CategoryAddEditBinding(
    private val rootView: ConstraintLayout,
    @JvmField val etInputCategoryName: AppCompatEditText,
    @JvmField val flUserCategoryIcon: FrameLayout,
    @JvmField val ivCategory: ImageView,
    @JvmField val llDiyCategoryIcon: LinearLayout,
    @JvmField val llSearchCategoryIcon: LinearLayout,
    @JvmField val llTopParentCatInfo: LinearLayout,
    @JvmField val recyclerViewCategoryColor: RecyclerView,
    @JvmField val recyclerViewCategoryItems: RecyclerView,
    @JvmField val recyclerViewCategoryNavi: RecyclerView,
    @JvmField val tvCategoryColorUnionTip: TextView,
    @JvmField val tvOriginIcon: TextView,
    @JvmField val tvParentCategoryName: TextView,
    @JvmField val tvSaveCategory: TextView,
) : ViewBinding {
    /**
     * Returned as plain View, so callers that need the ConstraintLayout must cast.
     */
    override fun getRoot(): View = rootView
}
