/*
 * Runs one of six new-record screen actions, chosen by the action number and applied to the host,
 * which each branch casts to NewRecordActivity. Actions 0 to 5 do the following in order: focus
 * the remark input, pick a date, pick an asset, switch books, fill from a template, and push the
 * selected category into the view model. Any other number throws. The template action loads the
 * current tab's templates once and hands them to showTemplates, which lists them in a dialog and
 * copies the picked one into the activity.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import java.io.Serializable
import com.afollestad.materialdialogs.list.listItems
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity

/**
 * host is typed Any, so a host of another type fails with ClassCastException at the cast in
 * whichever branch runs.
 */
class NewRecordClickListener(private val action: Int, private val host: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val activity = host as NewRecordActivity
                activity.keyboardContentBinding.etInputRecordRemark.apply {
                    // Shows the soft keyboard for the focused input, then moves the cursor to the
                    // end of the existing remark.
                    requestFocus(); (context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).showSoftInput(this, 0)
                    setSelection(getTextContent().length)
                }
            }
            1 -> {
                val activity = host as NewRecordActivity
                val dt = DateTimePicker(activity).apply {
                    // The picker opens on the date already chosen; time fields are shown only when
                    // AppSettings.isRecordTime() is true.
                    selectedMillis = activity.selectedDateMillis
                    if (!AppSettings.isRecordTime()) {
                        showTime = false
                    }
                    setOnDateTimeSelected { _, time -> activity.setSelectedDate(time) }
                }
                dt.showDialog()
            }
            2 -> {
                val activity = host as NewRecordActivity
                AssetPicker.pickAsset(
                    activity,
                    { activity.applyAsset(it) }
                )
            }
            3 -> {
                val activity = host as NewRecordActivity
                // In edit mode only a toast is shown and nothing is launched.
                if (activity.isEditMode) {
                    activity.toastShort(activity.getString(StringRes.record_edit_can_not_change_book))
                } else {
                    // The single extra is an Int, so the loop below puts KEY_BOOK_SWITCH_MODE = 2
                    // straight into the intent; the other branches handle other value types.
                    val extras = arrayOf<kotlin.Pair<String, Any>>("KEY_BOOK_SWITCH_MODE" to 2)
                    val launcher = activity.editLauncher
                    val intent = Intent()
                    // An implicit intent, resolved by this action and category instead of by a
                    // target class.
                    intent.action = "example.yiyu.action.PreviewBook"
                    intent.addCategory("example.yiyu.category.PreviewBook")
                    for (pair in extras) {
                        when (val value = pair.second) {
                            is Int -> intent.putExtra(pair.first, value)
                            is String -> intent.putExtra(pair.first, value)
                            is Double -> intent.putExtra(pair.first, value)
                            is Float -> intent.putExtra(pair.first, value)
                            is Long -> intent.putExtra(pair.first, value)
                            is Char -> intent.putExtra(pair.first, value)
                            is Boolean -> intent.putExtra(pair.first, value)
                            is Parcelable -> {
                                val bundle = Bundle()
                                bundle.putParcelable(pair.first, value)
                                intent.putExtras(bundle)
                            }
                            is Serializable -> {
                                val bundle = Bundle()
                                bundle.putSerializable(pair.first, value)
                                intent.putExtras(bundle)
                            }
                            is ArrayList<*> -> {
                                val bundle = Bundle()
                                @Suppress("UNCHECKED_CAST")
                                bundle.putParcelableArrayList(pair.first, value as ArrayList<out Parcelable>)
                                intent.putExtras(bundle)
                            }
                        }
                    }
                    // With a launcher the intent goes through it, and the launcher is kept in
                    // pendingLaunchers, which is created on first use; without one the screen is
                    // started with startActivity.
                    if (launcher != null) {
                        if (activity.pendingLaunchers == null) {
                            activity.pendingLaunchers = ArrayList()
                        }
                        launcher.launch(intent, null)
                        activity.pendingLaunchers?.add(launcher)
                    } else {
                        activity.startActivity(intent)
                    }
                }
            }
            4 -> {
                val activity = host as NewRecordActivity
                val currentTab = NewRecordActivity.bindingOf(activity).tabLayoutRecord.currentTab
                val data =
                    activity.getViewModel().recordRepository.getTemplatesWithProperties(currentTab, activity.bookId)
                // Dropping observers of the earlier template query stops an older query from
                // opening a second dialog.
                activity.templatesLiveData?.removeObservers(activity)
                activity.templatesLiveData = data
                data?.observe(activity, object : androidx.lifecycle.Observer<List<dalvivan.me.base.database.forlist.TemplateWithProperty>?> {
                    override fun onChanged(templates: List<dalvivan.me.base.database.forlist.TemplateWithProperty>?) {
                        // The observer removes itself on its first value, so later changes to the
                        // data don't reopen the dialog.
                        data?.removeObserver(this)
                        showTemplates(activity, templates)
                    }
                })
            }
            5 -> {
                val activity = host as NewRecordActivity
                // Tab 0 reads the expense category and tab 1 the income category; for any other
                // tab or no selection the id is null and the view model's categoryId keeps its old
                // value.
                val categoryId = when (NewRecordActivity.bindingOf(activity).tabLayoutRecord.currentTab) {
                    0 -> {
                        activity.expenseCategoryFragment.selectedCategory?.id
                    }
                    1 -> {
                        activity.incomeCategoryFragment.selectedCategory?.id
                    }
                    else -> {
                        null
                    }
                }
                if (categoryId != null) {
                    activity.getViewModel().categoryId.value = categoryId
                }
            }
            else -> throw NullPointerException()
        }
    }

    /** The current tab's templates in a list; a pick fills in the template's amount, remark, asset and category. */
    private fun showTemplates(activity: NewRecordActivity, templates: List<dalvivan.me.base.database.forlist.TemplateWithProperty>?) {
        // A null or empty list shows no dialog.
        if (templates.isNullOrEmpty()) return
        com.afollestad.materialdialogs.MaterialDialog(activity).show {
            // Each row is labelled with the category name, else the template remark, else an empty
            // string; labels are mapped in order, so index points into templates.
            listItems(items = templates.map { it.category?.name ?: it.template.remark ?: "" }) { _, index, _ ->
                val picked = templates[index]
                // The amount is formatted by AppUtils.formatMoney before it reaches the keyboard;
                // the remark is always set, while asset and category change only when the template
                // has them.
                NewRecordActivity.bindingOf(activity).keyboardRecord.setMoneyValue(AppUtils.formatMoney(picked.template.money, true))
                activity.setRemarkText(picked.template.remark)
                picked.asset?.let { activity.applyAsset(it) }
                picked.category?.let {
                    // The tab is read at pick time; tab 0 selects in the expense fragment and
                    // every other tab in the income fragment.
                    val tab = NewRecordActivity.bindingOf(activity).tabLayoutRecord.currentTab
                    (if (tab == 0) activity.expenseCategoryFragment else activity.incomeCategoryFragment).select(it, picked)
                }
            }
        }
    }
}
