/*
 * Opens a processing screen for one record passed in the launching intent. onCreate reads the
 * RecordInfo, then queries that record's account book through the database of the Koin-provided
 * view model. It hands each value emitted for that query, together with the record, to
 * RecordValueCallback. The observer is bound to this activity's lifecycle, so it stops receiving
 * updates once the activity is destroyed.
 */
package dalvivan.me.bookkeeping.ui.strecord

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.lightbookkeeping.AccountBookQueries
import dalvivan.me.lightbookkeeping.BaseActivity2
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.LoadingState
import dalvivan.me.lightbookkeeping.ProcessListItem
import dalvivan.me.lightbookkeeping.RecordProcessViewModel
import dalvivan.me.lightbookkeeping.RecordValueCallback
import dalvivan.me.lightbookkeeping.StringRes2
import dalvivan.me.lightbookkeeping.ToastUtils
import org.koin.android.ext.android.getKoin

class SpecialTypeRecordProcessAct : BaseActivity2() {
    override val items: List<Module> = listOf(ProcessListItem)

    /**
     * Resolved from Koin on first access, so the view model is only created when onCreate reaches
     * the query.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<RecordProcessViewModel>(RecordProcessViewModel::class, null, null)
    }

    val loadingState = LoadingState(0)

    override fun getColorGroups(): List<Module> {
        return items
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SDK 33 added the class-typed getParcelableExtra, and older versions fall back to the
        // untyped form.
        val bundle = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("KEY_RECORD", RecordInfo::class.java)
        } else intent.getParcelableExtra<RecordInfo>("KEY_RECORD")
        // With no record there is no account book id to query, so a toast is shown and no observer
        // is registered.
        if (bundle == null) {
            ToastUtils.showToast(this, getString(StringRes2.error_data_load))
            return
        }
        AccountBookQueries.getAccountBook(viewModel.database.accountBookDao(), bundle.record.accountBookId)
            .observe(this, Observer(RecordValueCallback(this, bundle, 18)))
    }
}
