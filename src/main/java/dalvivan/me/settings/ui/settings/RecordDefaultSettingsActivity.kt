/*
 * Shows two record defaults, the account book and the record type, and keeps their descriptions
 * current. The book row launches PreviewBookActivity through the result launcher held in
 * viewModel, and that launcher's callback writes the returned book's name into the row. The type
 * row starts DefaultRecordTypeSelectActivity without a result callback, so onResume re-reads the
 * stored type to reflect any change made there. createBinding fails with the missing view's
 * resource name if either row is absent.
 */
package dalvivan.me.settings.ui.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.expenseOrIncomeTypeName
import dalvivan.me.base.view.listitem.CompositeItem
import androidx.activity.result.ActivityResultLauncher
import androidx.viewbinding.ViewBindings
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.BaseBindingActivity
import dalvivan.me.property.ui.book.preview.PreviewBookActivity
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.RecordDefaultSettingsBinding

class RecordDefaultSettingsActivity : BaseBindingActivity<RecordDefaultSettingsBinding>() {

    override fun restoreState(savedInstanceState: Bundle?) {
        setToolbarTitle(R.string.settings_record_default_setting)

        // This shows the current book until the book picker returns a choice (the picker makes
        // it the current book, which a new record takes).
        binding.itemDefaultSettingsBook.setDescription(AppSettings.getCurrentBookName2())
        binding.itemDefaultSettingsBook.setOnClickListener {
            viewModel.launch(Intent(this, PreviewBookActivity::class.java))
        }

        // expenseOrIncomeTypeName turns the stored defaultAddRecordType into the text shown on the
        // row.
        binding.itemDefaultRecordType.setDescription(
            expenseOrIncomeTypeName(getRecordSettings().defaultAddRecordType)
        )
        binding.itemDefaultRecordType.setOnClickListener {
            startActivity(Intent(this, DefaultRecordTypeSelectActivity::class.java))
        }
    }

    /**
     * Re-reads the stored type each time the activity resumes, such as after
     * DefaultRecordTypeSelectActivity finishes, because that screen returns nothing to this one.
     */
    override fun onResume() {
        super.onResume()
        binding.itemDefaultRecordType.setDescription(
            expenseOrIncomeTypeName(getRecordSettings().defaultAddRecordType)
        )
    }

    /**
     * The picker is set up as a property initializer, which runs during construction, before
     * restoreState uses it in a click handler.
     */
    private val viewModel: ActivityResultLauncher<Intent> = registerActivityResult { activityResult ->
        val resultCode: Int = activityResult.resultCode
        val intent: Intent? = activityResult.data

        // A cancelled pick or a result without data leaves the book description as it was.
        if (resultCode == RESULT_OK && intent != null) {
            // From API 33 the typed getParcelableExtra is used. Older versions use the untyped,
            // deprecated call, whose result is taken as AccountBook? here.
            val book: AccountBook? = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("KEY_BOOK", AccountBook::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("KEY_BOOK")
            }
            // If the result holds no parcelable under KEY_BOOK, book is null and the description
            // is not changed.
            book?.let {
                binding.itemDefaultSettingsBook.setDescription(book.name)
            }
        }
    }

    override fun createBinding(): RecordDefaultSettingsBinding {
        val group = getContentContainer()
        val view = layoutInflater.inflate(R.layout.record_default_settings_activity, group, false)
        group.addView(view)

        // every view of the layout must be present, otherwise the missing id is reported
        var missingId = R.id.itemDefaultRecordType
        // Single-pass lookup: missingId names the view being searched for, so a break reports
        // exactly that id to the throw below.
        bind@ do {
            val itemDefaultRecordType =
                ViewBindings.findChildViewById<CompositeItem>(view, missingId) ?: break@bind
            missingId = R.id.itemDefaultSettingsBook
            val itemDefaultSettingsBook =
                ViewBindings.findChildViewById<CompositeItem>(view, missingId) ?: break@bind

            // The layout root must be a SmartRefreshLayout, or this cast throws
            // ClassCastException.
            return RecordDefaultSettingsBinding(
                view as SmartRefreshLayout,
                itemDefaultRecordType,
                itemDefaultSettingsBook
            )
        } while (false)

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
