package dalvivan.me.bookkeeping.ui.newrecord.transfer

import android.os.Bundle
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.R

/**
 * The transfer page of the new-record part, as far as its callers need it so far: it opens with
 * the asset to transfer into (a credit card to repay) as the parcelable extra "KEY_ASSET".
 * The transfer form itself belongs to the new-record part.
 */
class TransferActivity : BaseActivity() {

    var asset: Asset? = null

    override fun restoreState(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        asset = intent.getParcelableExtra("KEY_ASSET")
        setActivityTitle(R.string.credit_transfer_title)
    }
}
