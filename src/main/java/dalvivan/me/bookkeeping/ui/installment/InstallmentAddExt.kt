package dalvivan.me.bookkeeping.ui.installment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import dalvivan.me.lightbookkeeping.AssetPicker
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.ResultBoolean
import dalvivan.me.lightbookkeeping.formatMoneyWithDecimals
import dalvivan.me.property.ui.book.preview.PreviewBookActivity

/** Money as the installment form shows it: keepDecimal keeps two decimals, else they may drop. */
fun Double.formatMoney(keepDecimal: Boolean): String = formatMoneyWithDecimals(keepDecimal)

/** A result read as (success, message). */
operator fun <T> ResultBoolean<T>.component1(): Boolean = success

operator fun <T> ResultBoolean<T>.component2(): String? = message

/**
 * Picks the installment's asset from the assets in use and writes it into the form (a dialog;
 * "no asset" is not offered).
 */
object SelectAssetActivity {
    fun openWithResultCallback(activity: InstallmentAddActivity, bookId: Int) {
        AssetPicker.chooseAssetWithDefaults(AssetPicker, activity, activity.asset, false, false,
            R.string.installment_field_asset, R.string.installment_field_asset, { asset ->
                activity.asset = asset
                with(InstallmentAddActivity) { activity.getBinding().aetInstallmentAsset.setText(asset.name) }
            }, 2 or 8)
    }
}

/**
 * Chooses a book without switching the current one: opens the book list (PreviewBookActivity in
 * its mode 0) and hands its KEY_BOOK result back to the caller.
 */
class AccountBookSelectorActivity : Activity() {
    companion object {
        /** The book the form holds; the list opens on all books. */
        const val KEY_BOOK_ID = "KEY_BOOK_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(Intent(this, PreviewBookActivity::class.java).putExtra("KEY_BOOK_SWITCH_MODE", 0), 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode, data)
        finish()
    }
}
