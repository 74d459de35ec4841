/*
 * Inflates the function-chip row and finds its chip group and seven chips by id, failing at once
 * if any is absent. It keeps them as read-only properties. getRoot returns the row's LinearLayout.
 */
package dalvivan.me.lightbookkeeping

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** The new-record page's row of function chips, as the record-page settings preview it. */
class RecordFunctionLayoutBinding(
    val rootView: LinearLayout,
    val chipGroup: ChipGroup,
    val tvDate: Chip,
    val itemAsset: Chip,
    val itemTemplate: Chip,
    val itemReimburse: Chip,
    val itemAdvanceIncome: Chip,
    val itemNotIncluded: Chip,
    val itemDiscount: Chip,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RecordFunctionLayoutBinding {
            // Inflated with no parent, so the root's layout_ attributes are not applied. The cast
            // throws if the layout's root is not a LinearLayout.
            val view = inflater.inflate(R.layout.record_function_layout, null, false) as LinearLayout
            // requireViewById throws IllegalArgumentException for an id that is not found, instead
            // of returning null like findViewById. It is a View method from API 28.
            return RecordFunctionLayoutBinding(
                view, view.requireViewById<ChipGroup>(R.id.chipGroup), view.requireViewById<Chip>(R.id.tvDate),
                view.requireViewById<Chip>(R.id.itemAsset), view.requireViewById<Chip>(R.id.itemTemplate),
                view.requireViewById<Chip>(R.id.itemReimburse), view.requireViewById<Chip>(R.id.itemAdvanceIncome),
                view.requireViewById<Chip>(R.id.itemNotIncluded), view.requireViewById<Chip>(R.id.itemDiscount)
            )
        }
    }
}
