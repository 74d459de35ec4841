package dalvivan.me.settings.ui.settings

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import dalvivan.me.base.database.entities.expenseOrIncomeTypeName
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.lightbookkeeping.BaseBindingActivity
import dalvivan.me.lightbookkeeping.R

/**
 * Picks the type that a new record starts with, expense or income (record types 0 and 1), and
 * stores it as the record settings' defaultAddRecordType; a choice closes the page.
 */
class DefaultRecordTypeSelectActivity : BaseBindingActivity<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.default_record_type_select_activity, contentContainer, false)
        contentContainer.addView(view)
        return ViewBinding { view }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        setToolbarTitle(R.string.settings_default_record_type)
        val current = getRecordSettings().defaultAddRecordType
        for ((id, type) in listOf(R.id.itemRecordTypeExpense to 0, R.id.itemRecordTypeIncome to 1)) {
            val item = requireViewById<CompositeItem>(id)
            item.setTitle(expenseOrIncomeTypeName(type))
            item.setDescription(if (type == current) "✓" else "")
            item.setOnClickListener {
                getRecordSettings().defaultAddRecordType = type
                finish()
            }
        }
    }
}
