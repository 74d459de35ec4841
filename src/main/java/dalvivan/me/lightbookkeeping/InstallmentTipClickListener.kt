package dalvivan.me.lightbookkeeping

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import dalvivan.me.bookkeeping.ui.assets.credit.CreditDetailActivity

/** The "installment in progress" tip of a credit asset opens the installment records of that asset. */
class InstallmentTipClickListener(private val activity: CreditDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        ARouter.getInstance().build("/bkp/IRAct").withParcelable("KEY_ASSET", activity.asset).navigation(activity)
    }
}
