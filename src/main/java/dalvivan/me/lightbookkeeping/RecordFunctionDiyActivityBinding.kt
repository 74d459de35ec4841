/*
 * Carries the settings page's coordinator root, its preview button, its scroll container and
 * eighteen CompositeItem rows. All of them are supplied through the primary constructor as
 * read-only properties, and getRoot returns the coordinator root.
 */
package dalvivan.me.lightbookkeeping

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import dalvivan.me.base.view.listitem.CompositeItem

/** The record-function settings: a switch for each function of the new-record page, and a preview button. */
class RecordFunctionDiyActivityBinding(
    val rootView: CoordinatorLayout,
    val efabPreview: ExtendedFloatingActionButton,
    val itemAdvanceExpenseEnable: CompositeItem,
    val itemAdvanceIncomeEnable: CompositeItem,
    val itemAssetEnable: CompositeItem,
    val itemBillImageEnable: CompositeItem,
    val itemBillTagEnable: CompositeItem,
    val itemBudgetEnable: CompositeItem,
    val itemHistoryRemarkEnable: CompositeItem,
    val itemHistoryRemarkHintEnable: CompositeItem,
    val itemKeyboardMode: CompositeItem,
    val itemKeyboardMulDiv: CompositeItem,
    val itemKeyboardVibrate: CompositeItem,
    val itemNotIncludedEnable: CompositeItem,
    val itemRecognitionRemarkEnable: CompositeItem,
    val itemRecordDiscountEnable: CompositeItem,
    val itemRecordTime: CompositeItem,
    val itemRecordTimeFirst: CompositeItem,
    val itemReimburseEnable: CompositeItem,
    val itemTemplateEnable: CompositeItem,
    val nestedScrollView: NestedScrollView,
) : ViewBinding {
    /**
     * The return type is inferred as CoordinatorLayout, which narrows ViewBinding's View.
     */
    override fun getRoot() = rootView
}
