/*
 * Handles four click actions for PeriodAddActivity, chosen by the mode integer: saving the period
 * record (0), picking the period type (1), opening a date picker (2) and launching the book
 * preview (3). Each branch casts target to PeriodAddActivity and works on its fields. The other
 * listeners in this package fill some of those fields in (category, transferToAsset, endDate), so
 * mode 0 only succeeds after those choices are made. Saving first checks VIP status through
 * UserSession; users who are not VIP are routed elsewhere and nothing is saved.
 */
package dalvivan.me.bookkeeping.ui.period

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import dalvivan.me.base.database.entities.PeriodRecord
import dalvivan.me.lightbookkeeping.DDD0
import dalvivan.me.lightbookkeeping.NoteEditBinding
import dalvivan.me.lightbookkeeping.OD
import dalvivan.me.lightbookkeeping.OOo
import dalvivan.me.lightbookkeeping.PeriodCycleChooser
import dalvivan.me.lightbookkeeping.PeriodDayOfMonthHandler
import dalvivan.me.lightbookkeeping.PeriodRecordSaveContinuation
import dalvivan.me.lightbookkeeping.PeriodStringRes
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.ReimburseTypeHandler
import dalvivan.me.lightbookkeeping.Router
import dalvivan.me.lightbookkeeping.SaveOrUpdatePeriodRecordErrorContinuation
import dalvivan.me.lightbookkeeping.SelectorHandler
import dalvivan.me.lightbookkeeping.UserSession
import dalvivan.me.lightbookkeeping.WeekSelectLambda
import dalvivan.me.lightbookkeeping.finishActivityAfterToast
import dalvivan.me.lightbookkeeping.getTextContent
import dalvivan.me.lightbookkeeping.isLifetimeVip
import dalvivan.me.lightbookkeeping.toastMoneyInputError
import java.io.Serializable

/**
 * mode is fixed at construction, so one instance always performs the same action; target must be a
 * PeriodAddActivity for every valid mode.
 */
class ActionClickListener(private val mode: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> { // save period record
                (target as PeriodAddActivity).apply {
                    // A user counts as VIP when isLifetimeVip holds, or when vipType is not -1 and
                    // vipExpireTime is still in the future. For example, vipType 1 with an expiry
                    // one second ago is not VIP.
                    val isVip = UserSession.currentUser != null && UserSession.loggedIn &&
                        UserSession.currentUser != null &&
                        UserSession.currentUser?.let { user ->
                            isLifetimeVip(user) ||
                                (user.vipType != -1 && user.vipExpireTime > System.currentTimeMillis())
                        } == true
                    if (isVip) { // premium
                        // publisherInput holds the amount. For example, "12.5" parses to 12.5 and
                        // continues, while "abc" or an empty field falls through to
                        // toastMoneyInputError.
                        val valid = (binding as NoteEditBinding).publisherInput.getTextContent()
                        if (valid.toDoubleOrNull() != null) {
                            val priceInput = valid.toDouble()
                            // When endType is non-zero, a non-empty tags list is required. The
                            // plain return leaves onClick entirely without saving.
                            if (endType != 0 && (tags == null || tags!!.isEmpty())) {
                                finishActivityAfterToast(this@apply,
                                    getString(R.string.period_record_cycle_date_set_error))
                                return
                            }
                            // The transfer tab (index 1), or an edited record that is already type
                            // 2, forces type 2. Otherwise the category decides the type.
                            val type = when {
                                (binding as NoteEditBinding).tabLayout.currentTab == 1
                                    || periodRecord?.recordType == 2 -> {
                                    // A transfer needs two distinct assets. If either is missing
                                    // or both ids match, the branch stops before building a
                                    // record.
                                    if (transferFromAsset == null || transferToAsset == null
                                        || transferFromAsset!!.id == transferToAsset!!.id) {
                                        finishActivityAfterToast(this@apply,
                                            getString(R.string.transfer_asset_settle_error))
                                        return@apply
                                    }
                                    2
                                }
                                else -> {
                                    if (category == null) {
                                        finishActivityAfterToast(this@apply,
                                            getString(R.string.period_record_category_not_set))
                                        return@apply
                                    }
                                    // With the checkbox ticked, a category of type 0 becomes type
                                    // 3 and any other type becomes 9. For example, type 1 becomes
                                    // 9. With it unticked, the category's own type is used.
                                    if ((binding as NoteEditBinding).autoSaveCheckBox.isChecked)
                                        (if (category?.type != 0) 9 else 3)
                                    else category?.type!!
                                }
                            }
                            // A blank or non-numeric pagesInput becomes 0.0 instead of blocking
                            // the save.
                            val price = (binding as NoteEditBinding).pagesInput.getTextContent().toDoubleOrNull() ?: 0.0
                            val tag = (binding as NoteEditBinding).tagsInput.getTextContent()
                            // The id is 0L. state, lastExeDate and exeTimes are copied from the
                            // record being edited, so its execution progress survives; without one
                            // they start at 0, -1 and 0. The last argument is the current time.
                            val newOne = PeriodRecord(
                                0L, type, priceInput,
                                price, tag, -1, -1, -1, bookId,
                                periodRecord?.state ?: 0, remark,
                                endType, tags,
                                startDate, endDate,
                                periodInterval, periodRecord?.lastExeDate ?: -1L,
                                periodRecord?.exeTimes ?: 0,
                                System.currentTimeMillis()
                            )
                            // Asset and category ids are filled in after construction, based on
                            // the final type.
                            if (newOne.recordType == 2) {
                                newOne.assetId = transferFromAsset?.id ?: -1
                                newOne.assetId2 = transferToAsset?.id ?: -1
                            } else {
                                newOne.assetId = asset?.id ?: -1
                                // The !! is reached only where the branch at 63 has already
                                // rejected a null category, or where a category exists with a type
                                // other than 2.
                                newOne.categoryId = category?.id!!
                            }
                            val viewModel = requestViewModel()
                            val oldRecord = periodRecord
                            // Both the new record and the previous periodRecord (possibly null) go
                            // to the save continuation; errors go to the second continuation.
                            viewModel.saveRecord(
                                PeriodRecordSaveContinuation(viewModel, newOne, oldRecord, null),
                                SaveOrUpdatePeriodRecordErrorContinuation(viewModel, null), true)
                        } else {
                            toastMoneyInputError(this@apply)
                        }
                    } else {
                        // The route depends on whether a user is logged in; both routes carry
                        // KEY_VIP_CHARGE set to true.
                        if (UserSession.loggedIn && UserSession.currentUser != null) {
                            Router.get().build("/us/VCAct")
                                .withBoolean("KEY_VIP_CHARGE", true)
                                .navigation()
                        } else {
                            Router.get().build("/us/AAct")
                                .withBoolean("KEY_VIP_CHARGE", true)
                                .navigation()
                        }
                    }
                }
            }

            1 -> { // period type options
                (target as PeriodAddActivity).apply {
                    // All handlers share this activity, and weekSelect also receives selectOption,
                    // so the period type chosen in the dialog is written back through them.
                    val selectOption = SelectorHandler(this)
                    val weekSelect = WeekSelectLambda(this, selectOption)
                    val dayOfMonthHandler = PeriodDayOfMonthHandler(this)
                    val reimburseTypeHandler = ReimburseTypeHandler(this)
                    val dialog = DDD0(this, OD)
                    dialog.OOo(
                        PeriodStringRes.period_type_option,
                        selection = PeriodCycleChooser(
                            this, selectOption, weekSelect,
                            dayOfMonthHandler, reimburseTypeHandler
                        )
                    )
                    dialog.show()
                }
            }

            // Passes true here; the end-date option in EndTypeClickListener passes false.
            2 -> PeriodAddActivity.showDatePicker(target as PeriodAddActivity, true)

            3 -> { // open the book preview
                val activity = target as PeriodAddActivity
                // The only extra is KEY_BOOK_SWITCH_MODE = 0, which takes the Int branch below.
                val extras = arrayOf<Pair<String, Any?>>(Pair("KEY_BOOK_SWITCH_MODE", 0))
                val launcher = activity.activityLauncher
                val intent = Intent()
                // An implicit intent: the action and category together decide which activity
                // handles it.
                intent.action = "dalvivan.me.yiyu.action.PreviewBook"
                intent.addCategory("dalvivan.me.yiyu.category.PreviewBook")
                for (extra in extras) {
                    // Branch order matters: a value that is both Parcelable and Serializable is
                    // stored as Parcelable, because the first matching branch wins. Values
                    // matching no branch, such as null, are silently skipped.
                    when (extra.second) {
                        is Int -> intent.putExtra(extra.first, extra.second as Int)
                        is String -> intent.putExtra(extra.first, extra.second as String)
                        is Double -> intent.putExtra(extra.first, extra.second as Double)
                        is Float -> intent.putExtra(extra.first, extra.second as Float)
                        is Long -> intent.putExtra(extra.first, extra.second as Long)
                        is Char -> intent.putExtra(extra.first, extra.second as Char)
                        is Boolean -> intent.putExtra(extra.first, extra.second as Boolean)
                        is Parcelable -> {
                            val bundle = Bundle()
                            bundle.putParcelable(extra.first, extra.second as Parcelable)
                            intent.putExtras(bundle)
                        }
                        is Serializable -> {
                            val bundle = Bundle()
                            bundle.putSerializable(extra.first, extra.second as Serializable)
                            intent.putExtras(bundle)
                        }
                        is ArrayList<*> -> {
                            val bundle = Bundle()
                            @Suppress("UNCHECKED_CAST")
                            bundle.putParcelableArrayList(extra.first, extra.second as ArrayList<Parcelable>)
                            intent.putExtras(bundle)
                        }
                    }
                }
                // startedLaunchers is created lazily, and each launcher used is recorded after the
                // launch. Without a launcher, the intent is started directly.
                if (launcher != null) {
                    if (activity.startedLaunchers == null) {
                        activity.startedLaunchers = ArrayList()
                    }
                    launcher.OOO(intent, null)
                    activity.startedLaunchers?.add(launcher)
                } else {
                    activity.startActivity(intent)
                }
            }

            else -> throw NullPointerException()
        }
    }
}
