package dalvivan.me.lightbookkeeping

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** A tap on a due credit card opens its detail page. site is the call site's tag. */
class RepaymentItemClickListener(private val adapter: CreditAssetAdapter, private val site: Int) : OnItemClickListener {
    override fun onItemClick(a: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ARouter.getInstance().build("/bkp/CDAct")
            .withParcelable("KEY_ASSET", adapter.getItem(position).asset)
            .navigation(view.context)
    }
}
