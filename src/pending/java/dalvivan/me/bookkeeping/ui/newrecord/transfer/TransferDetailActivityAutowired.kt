/*
 * Injects TransferDetailActivity's router fields. inject copies the "KEY_RECORD" parcelable extra
 * into transfer2Show, and leaves it unset when the extra is absent.
 */
package dalvivan.me.bookkeeping.ui.newrecord.transfer

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import dalvivan.me.base.database.forlist.RecordWithProperty

class `TransferDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a TransferDetailActivity fails this cast.
        val substitute = target as TransferDetailActivity
        substitute.intent.getParcelableExtra<RecordWithProperty>("KEY_RECORD")?.let { substitute.transfer2Show = it }
    }
}
