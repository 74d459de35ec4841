/*
 * Bindings for the yearly records page. ActivityYearlyRecordBinding.inflate inflates
 * yearly_record_activity, looks up each view by id, and builds the nested
 * LayoutYearlyRecordBinding for the totals block from the view with id layoutYearlyRecord. Both
 * classes keep their root private and expose it only through getRoot.
 */
package dalvivan.me.lightbookkeeping

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The year's totals block of the yearly records page (layout_yearly_record). */
class LayoutYearlyRecordBinding(
    private val rootView: ConstraintLayout,
    @JvmField val tvTotalBalance: TextView,
    @JvmField val tvTotalExpense: TextView,
    @JvmField val tvTotalIncome: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The yearly records page (yearly_record_activity): title bar, the year's totals, the month list. */
class ActivityYearlyRecordBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivTitleBack: ImageView,
    @JvmField val ivFilterBook: ImageView,
    @JvmField val tvYearlyRecordTitle: TextView,
    @JvmField val tvReviewYear: TextView,
    @JvmField val layoutYearlyRecord: LayoutYearlyRecordBinding,
    @JvmField val recyclerViewCommon: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityYearlyRecordBinding {
            // Inflated with no parent and unattached, so the caller must attach the root itself.
            val root = inflater.inflate(R.layout.yearly_record_activity, null, false) as ConstraintLayout
            // The three totals TextViews are looked up inside this view rather than the whole
            // root, so they resolve within the totals block.
            val totals = root.findViewById<ConstraintLayout>(R.id.layoutYearlyRecord)!!
            // Any id missing from the layout makes its !! throw a NullPointerException here,
            // before any binding exists.
            return ActivityYearlyRecordBinding(
                root, root.findViewById<ImageView>(R.id.ivTitleBack)!!, root.findViewById<ImageView>(R.id.ivFilterBook)!!,
                root.findViewById<TextView>(R.id.tvYearlyRecordTitle)!!, root.findViewById<TextView>(R.id.tvReviewYear)!!,
                LayoutYearlyRecordBinding(totals, totals.findViewById<TextView>(R.id.tvTotalBalance)!!,
                    totals.findViewById<TextView>(R.id.tvTotalExpense)!!, totals.findViewById<TextView>(R.id.tvTotalIncome)!!),
                root.findViewById<RecyclerView>(R.id.recyclerViewCommon)!!,
            )
        }
    }
}
