package dalvivan.me.bookkeeping.ui.auto.accessibility

import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dalvivan.me.lightbookkeeping.R

/**
 * The auto-bill apps, one row each with a switch. A switch change is saved at once: the whole
 * list of this adapter becomes AutoBillConfig's apps.
 */
class SupportAppsAdapter(context: Context, data: MutableList<AutoBillConfig.AppEntry>) :
    BaseQuickAdapter<AutoBillConfig.AppEntry, BaseViewHolder>(R.layout.support_app_item, data) {

    override fun convert(holder: BaseViewHolder, item: AutoBillConfig.AppEntry) {
        holder.setText(R.id.appName, item.name)
        val switch = holder.getView<SwitchCompat>(R.id.appSwitch)
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = item.enabled
        switch.setOnCheckedChangeListener { _, checked ->
            item.enabled = checked
            val config = AutoBillConfig.get()
            config.apps = data.toMutableList()
            AutoBillConfig.Store.save(config)
        }
    }
}
