package dalvivan.me.lightbookkeeping

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.forlist.MoneySavePlanInfo
import dalvivan.me.bookkeeping.ui.tinyfunc.moneysave.MoneySaveAddEditActivity
import dalvivan.me.settings.ui.settings.browseURL

/** The money-save add page's pieces (its icon, name and book), written from their callers. */

/** ReadStorageResultCoroutine's result: the picture copied from the album becomes the plan's icon. */
class ActivityAssetsClickListener(private val activity: MoneySaveAddEditActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(path: String) = activity.showIcon(path)
}

/** SaveMoneySavePlanCoroutine's error: the plan is not saved, the message is shown. */
class AssetPickListener(private val activity: MoneySaveAddEditActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) = activity.toastShort(message)
}

/** SaveMoneySavePlanCoroutine's success: the plan's custom icon is in place, so the plan is saved. */
class SavePlanCallback(
    private val name: String,
    private val remark: String,
    private val editingPlanInfo: MoneySavePlanInfo?,
    private val activity: MoneySaveAddEditActivity
) : () -> Unit {
    override fun invoke() = activity.savePlan(name, remark, editingPlanInfo)
}

object BrowserUtils {
    /** Opens url in the app's web page screen (inApp) or in the app that handles it. */
    @JvmStatic
    fun openUrl(context: Context, url: String, inApp: Boolean) {
        if (inApp) ARouter.getInstance().build("/base/NWAct").withString("KEY_WEB_URL", url).navigation(context)
        else browseURL(context, url)
    }
}

/** MoneySaveAddEditLambda's name dialog: the text typed becomes the plan's name. */
class DeleteClickListener2(private val activity: MoneySaveAddEditActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) = activity.setPlanName(text.trim())
}

/** MoneySaveAddEditCallback's book picker: the book chosen becomes the plan's book. */
class MoneySaveDialogCallback(private val activity: MoneySaveAddEditActivity, private val kind: Int) : (AccountBook) -> Unit {
    override fun invoke(book: AccountBook) = activity.showBook(book)
}
