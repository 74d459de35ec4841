/*
 * Wraps the add_bill sheet: its root LinearLayout and the rows, texts, chips and buttons inside
 * it, each found once by id when the binding is built. Build it with inflate, or pass a root that
 * was inflated from a layout holding all of these ids.
 */
package dalvivan.me.lightbookkeeping

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip

/** View binding of the add-bill sheet (layout add_bill). */
class AddBillBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Property initializers run in declaration order when the constructor runs. Each findViewById
     * result is forced with !!, so an id absent from the layout throws NullPointerException while
     * the binding is built rather than later.
     */
    val headerView: View = rootView.findViewById(R.id.headerView)!!
    val contentLayout: View = rootView.findViewById(R.id.contentLayout)!!
    val paddingView: View = rootView.findViewById(R.id.paddingView)!!
    val typeText: TextView = rootView.findViewById(R.id.typeText)!!
    val closeButton: ImageView = rootView.findViewById(R.id.closeButton)!!
    val reimburseChip: Chip = rootView.findViewById(R.id.reimburseChip)!!
    val incomeChip: Chip = rootView.findViewById(R.id.incomeChip)!!
    val budgetChip: Chip = rootView.findViewById(R.id.budgetChip)!!
    val excludeChip: Chip = rootView.findViewById(R.id.excludeChip)!!
    val discountChip: Chip = rootView.findViewById(R.id.discountChip)!!
    val amountRow: View = rootView.findViewById(R.id.amountRow)!!
    val amountText: TextView = rootView.findViewById(R.id.amountText)!!
    val dateRow: View = rootView.findViewById(R.id.dateRow)!!
    val dateText: TextView = rootView.findViewById(R.id.dateText)!!
    val categoryRow: View = rootView.findViewById(R.id.categoryRow)!!
    val bookText: TextView = rootView.findViewById(R.id.bookText)!!
    val handlingFeeRow: View = rootView.findViewById(R.id.handlingFeeRow)!!
    val categoryText: TextView = rootView.findViewById(R.id.categoryText)!!
    val assetFromRow: View = rootView.findViewById(R.id.assetFromRow)!!
    val transferFromText: TextView = rootView.findViewById(R.id.transferFromText)!!
    val assetFromText: TextView = rootView.findViewById(R.id.assetFromText)!!
    val accountRow: View = rootView.findViewById(R.id.accountRow)!!
    val assetToText: TextView = rootView.findViewById(R.id.assetToText)!!
    val assetRow: View = rootView.findViewById(R.id.assetRow)!!
    val tagRow: View = rootView.findViewById(R.id.tagRow)!!
    val tagsText: TextView = rootView.findViewById(R.id.tagsText)!!
    val remarkRow: View = rootView.findViewById(R.id.remarkRow)!!
    val remarkText: TextView = rootView.findViewById(R.id.remarkText)!!
    val submitButton: Button = rootView.findViewById(R.id.submitButton)!!
    val saveButton: Button = rootView.findViewById(R.id.saveButton)!!

    /**
     * Returns the LinearLayout type, narrower than ViewBinding's View.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AddBillBinding =
            AddBillBinding(inflater.inflate(R.layout.add_bill, null, false) as LinearLayout)
    }
}
