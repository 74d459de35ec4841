/*
 * Shows the defaults used when bills are added automatically and lets the user change them.
 * setupViews reads one shared AutoBillConfig and starts an IO coroutine, setupData, which looks up
 * the stored asset and category ids and writes their names into the rows on the main thread. The
 * same config object is handed to every row's click or switch listener. inflateBinding builds the
 * binding by hand and throws a NullPointerException naming the first required view it cannot find.
 */
package dalvivan.me.bookkeeping.ui.auto.accessibility

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.lightbookkeeping.AppDatabase
import dalvivan.me.lightbookkeeping.AssetItemClickListener
import dalvivan.me.lightbookkeeping.AutoAddBillDefaultBinding
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.CategoryUseExpenseClickListener
import dalvivan.me.lightbookkeeping.ColorResolver
import dalvivan.me.lightbookkeeping.DefaultRemarkListener
import dalvivan.me.lightbookkeeping.DimensionUtils
import dalvivan.me.lightbookkeeping.IncomeItemClickListener
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.ResetAllClickListener
import org.koin.android.ext.android.get

class AutoAddBillDefaultActivity : BaseActivity5<AutoAddBillDefaultBinding>() {
  /**
   * The database comes from Koin on first use; the synchronized lazy runs that lookup once even if
   * the IO coroutine and the main thread reach it together.
   */
  private val database by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<AppDatabase>()
  }

  override fun setupToolbar(savedInstanceState: Bundle?) {
    initToolbar(title = "自动记账 - 默认填充")
  }

  override fun setupViews() {
    // One config object is read here and shared by the loading coroutine and all five listeners
    // below.
    val config = AutoBillConfig.instanceHolder.get()
    // Database reads run on Dispatchers.IO, and the listeners below are attached at once without
    // waiting for the descriptions to load.
    lifecycleScope.launch(Dispatchers.IO) {
      setupData(config)
    }
    binding!!.assetItem.setOnClickListener(
      AssetItemClickListener(
        activity = this,
        config = config,
        2
      )
    )
    binding!!.categoryExpenseItem.setOnClickListener(
      CategoryUseExpenseClickListener(
        activity = this,
        config = config,
        2
      )
    )
    binding!!.categoryIncomeItem.setOnClickListener(
      IncomeItemClickListener(activity = this, config = config, 0)
    )
    // The switch state is set before the listener is assigned, so this initial setSwitchChecked
    // call cannot reach DefaultRemarkListener.
    binding!!.remarkItem.apply {
      setSwitchChecked(config.defaultRemark)
      checkedChangeListener = DefaultRemarkListener(config = config, 2)
    }
    binding!!.resetAllButton.setOnClickListener(
      ResetAllClickListener(config = config, activity = this, 1)
    )
  }

  override fun inflateBinding(): AutoAddBillDefaultBinding {
    val container = contentContainer()
    val view = layoutInflater.inflate(R.layout.auto_add_bill_default_activity, container, false)
    // The view is added to the container before its children are checked, so it stays attached
    // even when this method throws.
    container.addView(view)
    // missingId is moved forward before each lookup, so after a null result it still holds the id
    // of the view that was not found. For example, if the asset row exists but the expense row
    // does not, the error names itemAutoDefaultCategoryExpense.
    var missingId = R.id.itemAutoDefaultAsset
    val assetItem = ViewBindings.findChildViewById<CompositeItem>(view, missingId)
    if (assetItem != null) {
      missingId = R.id.itemAutoDefaultCategoryExpense
      val categoryExpenseItem = ViewBindings.findChildViewById<CompositeItem>(view, missingId)
      if (categoryExpenseItem != null) {
        missingId = R.id.itemAutoDefaultCategoryIncome
        val categoryIncomeItem = ViewBindings.findChildViewById<CompositeItem>(view, missingId)
        if (categoryIncomeItem != null) {
          missingId = R.id.itemAutoDefaultRemark
          val remarkItem = ViewBindings.findChildViewById<CompositeItem>(view, missingId)
          if (remarkItem != null) {
            missingId = R.id.tvResetAllDefault
            val resetAllButton = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (resetAllButton != null) {
              // The layout root is cast to SmartRefreshLayout, so a layout with a different root
              // type fails here with ClassCastException.
              return AutoAddBillDefaultBinding(
                view as SmartRefreshLayout,
                assetItem,
                categoryExpenseItem,
                categoryIncomeItem,
                remarkItem,
                resetAllButton
              )
            }
          }
        }
      }
    }
    // This is reached only when one of the five lookups returned null; getResourceName turns the
    // numeric id into a readable name for the message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  private suspend fun setupData(config: AutoBillConfig) {
    // -1L marks an unset default and skips the lookup. A saved id whose row is gone, where getById
    // returns null, also leaves the description unchanged.
    config.defaultAsset.takeUnless { it == -1L }?.let {
      database.assetDao().getById(it)?.let { asset ->
        withContext(Dispatchers.Main) { binding!!.assetItem.setDescription(asset.name) }
      }
    }
    config.defaultCategoryExpense.takeUnless { it == -1L }?.let {
      database.recordCategoryDao().getById(it)?.let { category ->
        val description = SpannableStringBuilder("").append(category.name)
        val spans = arrayOf<Any>(
          AbsoluteSizeSpan(DimensionUtils.toPx(this, 11)),
          ForegroundColorSpan(ColorResolver.resolveColor(this, R.attr.colorSecondaryLabel1))
        )
        // start is the length of the category name, so the spans cover only text appended after
        // it. For example, the name "Food" gives start 4, and the spans begin at the newline
        // before the book name. A null or blank book name appends nothing, and the spans then
        // cover an empty range.
        val start = description.length
        if (start != -1) {
          val bookName = database.accountBookDao().getById(category.accountBookId)?.name
          if (!bookName.isNullOrBlank()) {
            description.append("\n")
            description.append(bookName)
          }
          // The account book line is shown smaller and in the secondary color
          for (span in spans) {
            description.setSpan(span, start, description.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          }
        }
        // Views are touched only inside Dispatchers.Main; the styled builder itself is passed as
        // the description.
        withContext(Dispatchers.Main) { binding!!.categoryExpenseItem.setDescription(description) }
      }
    }
    // The income row goes through the same steps as the expense default: the name, then the book
    // name on a smaller, secondary-colored line.
    config.defaultCategoryIncome.takeUnless { it == -1L }?.let {
      database.recordCategoryDao().getById(it)?.let { category ->
        val description = SpannableStringBuilder("").append(category.name)
        val spans = arrayOf<Any>(
          AbsoluteSizeSpan(DimensionUtils.toPx(this, 11)),
          ForegroundColorSpan(ColorResolver.resolveColor(this, R.attr.colorSecondaryLabel1))
        )
        val start = description.length
        if (start != -1) {
          val bookName = database.accountBookDao().getById(category.accountBookId)?.name
          if (!bookName.isNullOrBlank()) {
            description.append("\n")
            description.append(bookName)
          }
          for (span in spans) {
            description.setSpan(span, start, description.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          }
        }
        withContext(Dispatchers.Main) { binding!!.categoryIncomeItem.setDescription(description) }
      }
    }
  }
}
