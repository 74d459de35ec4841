package dalvivan.me.lightbookkeeping

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.chad.library.adapter.base.animation.BaseAnimation
import dalvivan.me.base.database.YiYuDatabase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The wish list's Koin module: the view model over the database's wish DAO. */
@JvmField
val wishModule = module {
    viewModel { WishViewModel(get<YiYuDatabase>().getWishDao()) }
}

/** Deletes one wish, then reports success to deleteResult. */
class DeleteWishSuspend(
    private val viewModel: WishViewModel,
    private val wish: Wish,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { viewModel.wishDao.deleteWish(wish) }
        viewModel.deleteResult.value = successResultWithDefault()
    }
}

/** A failed delete, reported to deleteResult. */
class DeleteWishErrorContinuation(
    private val viewModel: WishViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) = viewModel.deleteWishError(e)
}

/** A failed realize, reported to realizeResult. */
class RealizeWishCallback(
    private val viewModel: WishViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        viewModel.realizeResult.value = errorResultWithDefault(e)
    }
}

/** The wishes as the adapter's own list. */
object WishConverter {
    @JvmStatic
    fun convert(wishes: List<Wish>): MutableList<Wish> = wishes.toMutableList()
}

/** Rows fade in as they first show. */
class WishItemAnimator : BaseAnimation {
    override fun animators(view: View): Array<Animator> = arrayOf(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f))
}

/**
 * The add/edit dialog: content and value, prefilled from wish when editing; its button hands both
 * to onConfirm once WishDialogClickListener finds them filled in.
 */
fun showWishAddDialog(activity: Activity, isEdit: Boolean, wish: Wish?, onConfirm: (String, Double) -> Unit) {
    val dialog = MaterialDialog(activity)
    dialog.customView(R.layout.wish_add_dialog)
    val view = dialog.getCustomView()
    val content = view.findViewById<AppCompatEditText>(R.id.aetWishContent)!!
    val value = view.findViewById<AppCompatEditText>(R.id.aetWishValue)!!
    view.findViewById<TextView>(R.id.tvWishAddTitle)!!.setText(if (isEdit) R.string.wish_edit_title else R.string.wish_add_title)
    if (isEdit && wish != null) {
        content.setText(wish.wishContent)
        value.setText(java.math.BigDecimal.valueOf(wish.wishValue).stripTrailingZeros().toPlainString())
    }
    view.findViewById<View>(R.id.btnRealizeWish)!!
        .setOnClickListener(WishDialogClickListener(dialog, content, value, activity, isEdit, wish, onConfirm))
    dialog.show()
}
