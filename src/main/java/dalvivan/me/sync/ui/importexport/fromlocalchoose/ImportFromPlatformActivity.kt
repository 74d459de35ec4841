/*
 * Imports a bill or records file, received through an ACTION_VIEW intent, into an account book.
 * Both initView and onNewIntent store the intent and launch the storage permission request. Its
 * callback copies the file into cache, records the path and asks which platform produced the file.
 * With a single book it imports into book 1 at once; otherwise it opens a book picker whose result
 * sets bookId first. startImport hands the file to a platform-specific parser through the shared
 * view model, and the observer set in onDataReady reports the outcome, so filePath, platform and
 * bookId must be filled before startImport runs.
 */
package dalvivan.me.sync.ui.importexport.fromlocalchoose

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import java.io.Serializable
import java.util.Objects
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.lightbookkeeping.AliBillParser
import com.afollestad.materialdialogs.MaterialDialog
import dalvivan.me.lightbookkeeping.ImportHelpers
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.CsvImportAction
import dalvivan.me.lightbookkeeping.CsvImportAction2
import dalvivan.me.lightbookkeeping.CsvImportLambda
import dalvivan.me.lightbookkeeping.CsvRecordImportAction
import dalvivan.me.lightbookkeeping.ImportExportModule
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.list.customListAdapter
import dalvivan.me.lightbookkeeping.DrawableResources
import dalvivan.me.lightbookkeeping.ErrorViewModel
import dalvivan.me.lightbookkeeping.ImportFromPlatformActivityBinding
import dalvivan.me.lightbookkeeping.ImportPlatformType
import dalvivan.me.lightbookkeeping.ImportRecordsFunction
import dalvivan.me.lightbookkeeping.MintImportAction
import dalvivan.me.lightbookkeeping.PageConfig
import dalvivan.me.lightbookkeeping.PlatformChooseAdapter
import dalvivan.me.lightbookkeeping.PlatformItem
import dalvivan.me.lightbookkeeping.PlatformChooseClickListener
import dalvivan.me.lightbookkeeping.R
import androidx.activity.result.ActivityResultLauncher
import dalvivan.me.lightbookkeeping.StringUtils
import dalvivan.me.lightbookkeeping.ToastUtil
import dalvivan.me.lightbookkeeping.WeChatBillParser
import dalvivan.me.lightbookkeeping.WeiJzImportAction
import dalvivan.me.sync.ui.importexport.platform.ImportPlatformManageActivity
import org.koin.android.ext.android.getKoin

class ImportFromPlatformActivity : BaseActivity() {
    /**
     * Exposed through the items override; it holds only the database module.
     */
    private val tabItems = listOf(ImportExportModule.databaseModule)
    /**
     * Resolved from Koin on first access under a lock; the import calls and the result observer
     * use this same instance, so results posted by importCsv reach the observer.
     */
    private val viewModel: ErrorViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ErrorViewModel::class, null, null)
    }
    private val permissionLauncher = registerPermissionRequest {
        // Only view intents are handled; for any other action the callback does nothing and the
        // screen stays idle.
        if (thisIntent?.action == Intent.ACTION_VIEW) {
            // A view intent without a data URI shows a toast and ends the flow before anything is
            // copied.
            val uri = thisIntent?.data ?: run {
                ToastUtil.show(this, "error file...")
                return@registerPermissionRequest
            }
            ImportHelpers.logDebugWithDefaultTag(
                appendDesc = "选择的导入文件：$uri"
            )
            // The content is copied into the cache so parsing can work on a plain file path; a
            // null result means the copy failed, and the flow stops with a toast.
            val file = ImportHelpers.copyUriToCache(uri)
            if (file == null) {
                val message = getString(R.string.file_parse_failed)
                ToastUtil.show(this, message)
                return@registerPermissionRequest
            }
            val path = file.absolutePath
            // Stored before the dialog opens because both startImport and the book-picker result
            // read filePath later.
            filePath = path
            val fileDesc = "解析后的文件地址：$filePath"
            ImportHelpers.logDebugWithDefaultTag(appendDesc = fileDesc)
            // The chosen platform is saved before either branch because startImport switches on
            // it.
            showDialogToChooseMasterPlatform {
                platform = it
                // 这里判断一下，只有单账本的时候才不选择账本了
                if (AppSettings.isSingleBook()) {
                    // Skipping the picker means the import always targets book id 1.
                    bookId = 1
                    startImport()
                } else {
                    launchPreviewActivity()
                }
            }
        }
    }

    /**
     * Builds a bottom sheet that neither back nor an outside tap can dismiss, so the flow waits
     * for a platform choice; taps go to PlatformChooseClickListener, which receives both the
     * dialog and the choose callback.
     */
    private fun showDialogToChooseMasterPlatform(choose: (ImportPlatformType) -> Unit) {
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.title(R.string.file_choose_belong_platform)
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        // Nine entries, listed in the same order as the platform branches in startImport.
        val data = mutableListOf<PlatformItem>().apply {
            add(PlatformItem(DrawableResources.platform_template,
                        ImportHelpers.getStringById(R.string.template)))
            add(PlatformItem(DrawableResources.app_launch_icon, "一羽记账"))
            add(PlatformItem(DrawableResources.platform_shark, "鲨鱼记账"))
            add(PlatformItem(DrawableResources.platform_wjz, "微记账"))
            add(PlatformItem(DrawableResources.platform_youyu, "有鱼记账"))
            add(PlatformItem(DrawableResources.platform_qj, "钱迹"))
            add(PlatformItem(DrawableResources.platform_wx, "微信账单"))
            add(PlatformItem(DrawableResources.platform_ali, "支付宝账单"))
            add(PlatformItem(DrawableResources.platform_mint, "薄荷记账"))
        }
        val logoAdapter = PlatformChooseAdapter(data)
        logoAdapter.setOnItemClickListener(PlatformChooseClickListener(dialog, choose))
        dialog.customListAdapter(logoAdapter, null)
        dialog.show()
    }

    /**
     * Handles the book picker's result; a cancel or an empty result intent starts no import.
     */
    private val previewLauncher = registerActivityResult {
        val resultCode = it.resultCode
        val data = it.data
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 选择好账本了，要记住选中的账本id
            if (StringUtils.isBlank(filePath)) {
                return@registerActivityResult
            }
            // The picked book comes back under KEY_BOOK; its id replaces the default of 1 before
            // the import starts.
            val accountBook = data.getParcelableExtra<AccountBook>("KEY_BOOK")
            if (accountBook != null) {
                bookId = accountBook.id
                startImport()
            }
        }
    }
    /**
     * The intent currently being processed; it is replaced on every new intent.
     */
    private var thisIntent: Intent? = null
    /**
     * Defaults that the dialog and picker callbacks overwrite before startImport reads them.
     */
    private var platform = ImportPlatformType.TEMPLATE
    private var filePath = ""
    private var bookId = 1


    /**
     * A new view intent while this screen exists replaces the stored intent and runs the whole
     * flow again, from the permission request onward.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        thisIntent = intent
        permissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), null)
    }

    /**
     * The layout is inflated without attaching and then added to the title root by hand; its root
     * must be a FrameLayout for the cast to succeed.
     */
    override fun createBinding(): ViewBinding {
        val group = getTitleRootView()
        val view = layoutInflater.inflate(R.layout.import_from_platform_activity, group, false)
        group.addView(view)
        Objects.requireNonNull(view, "rootView")
        return ImportFromPlatformActivityBinding(view as FrameLayout)
    }

    override fun restoreState(state: Bundle?) {
        setActivityTitle(R.string.import_to_yi_yu_label)
        PageConfig.setMode(1)
    }

    override fun initView() {
        thisIntent = intent
        // Starts the same flow as onNewIntent for the intent that launched the screen.
        permissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), null)
    }

    override val items get() = tabItems

    override fun onDataReady() {
        // Hides the loading indicator that startImport showed. On success it expects data to be
        // non-null for the message, opens the platform management screen and closes this one; on
        // failure it stays so the user sees the error.
        viewModel.importResult.observe(this) {
            showLoading(false, R.string.loading_tip_importing)
            if (it.success) {
                val message = getString(R.string.import_success, it.data!!)
                ToastUtil.show(this, message)
                startActivity(Intent(this, ImportPlatformManageActivity::class.java))
                finish()
            } else {
                val message = getString(R.string.import_failed, it.message)
                ToastUtil.show(this, message)
            }
        }
    }

    /**
     * Each platform is paired with its own parser object built on the view model. WX and ALI pass
     * false as the fourth argument together with a PaymentPlatform, while every other branch
     * passes true and null; the second argument differs per platform. For any other type the empty
     * else branch imports nothing.
     */
    private fun startImport() {
        showLoading(true, R.string.loading_tip_importing)
        when (platform) {
            ImportPlatformType.TEMPLATE -> viewModel.importCsv(filePath, platform,
                                                            true, true, null, bookId,
                                                            CsvImportLambda(viewModel))
            ImportPlatformType.YI_YU -> viewModel.importCsv(filePath, platform,
                                                         false, true, null, bookId,
                                                         CsvRecordImportAction(viewModel))
            ImportPlatformType.SHARK -> viewModel.importCsv(filePath, platform,
                                                         true, true, null, bookId,
                                                         CsvImportAction2(viewModel))
            ImportPlatformType.WEI_JZ -> viewModel.importCsv(filePath, platform,
                                                          true, true, null, bookId,
                                                          WeiJzImportAction(viewModel))
            ImportPlatformType.YOU_YU -> viewModel.importCsv(filePath, platform,
                                                          true, true, null, bookId,
                                                          CsvImportAction(viewModel))
            ImportPlatformType.QJ -> viewModel.importCsv(filePath, platform,
                                                      false, true, null, bookId,
                                                      ImportRecordsFunction(viewModel))
            ImportPlatformType.WX -> viewModel.importCsv(filePath, platform, false,
                                                      false, ErrorViewModel.PaymentPlatform.WX, bookId,
                                                      WeChatBillParser(viewModel))
            ImportPlatformType.ALI -> viewModel.importCsv(filePath, platform, true,
                                                       false, ErrorViewModel.PaymentPlatform.ALI, bookId,
                                                       AliBillParser(viewModel))
            ImportPlatformType.MINT -> viewModel.importCsv(filePath, platform,
                                                        false, true, null, bookId,
                                                        MintImportAction(viewModel))
            else -> {}
        }
    }

    /**
     * Opens the book picker through an implicit intent matched by its action and category, asking
     * for switch mode 0 and a dialog that cannot be cancelled.
     */
    private fun launchPreviewActivity() {
        val params = arrayOf<Pair<String, Any>>(
            "KEY_BOOK_SWITCH_MODE" to ZERO_FLAG,
            "KEY_PREVIEW_BOOK_DIALOG_CANCELABLE" to false
        )
        val launcher: ActivityResultLauncher<Intent>? = previewLauncher
        val intent = Intent()
        intent.action = "com.example.yiyu.action.PreviewBook"
        intent.addCategory("com.example.yiyu.category.PreviewBook")
        // Each extra is written with the putExtra overload for its runtime type; for example
        // ZERO_FLAG, an Int, takes the Int branch, and false takes the Boolean branch.
        for (param in params) {
            when (val value = param.second) {
                is Int -> intent.putExtra(param.first, value)
                is String -> intent.putExtra(param.first, value)
                is Double -> intent.putExtra(param.first, value)
                is Float -> intent.putExtra(param.first, value)
                is Long -> intent.putExtra(param.first, value)
                is Char -> intent.putExtra(param.first, value)
                is Boolean -> intent.putExtra(param.first, value)
                is Parcelable -> {
                    val bundle = Bundle()
                    bundle.putParcelable(param.first, value)
                    intent.putExtras(bundle)
                }
                is Serializable -> {
                    val bundle = Bundle()
                    bundle.putSerializable(param.first, value)
                    intent.putExtras(bundle)
                }
                is ArrayList<*> -> {
                    val bundle = Bundle()
                    @Suppress("UNCHECKED_CAST")
                    bundle.putParcelableArrayList(param.first, value as ArrayList<out Parcelable>)
                    intent.putExtras(bundle)
                }
            }
        }
        // previewLauncher is a non-null property, so this branch is the one taken; the launcher
        // list is created on first use and each started launcher is appended after launch.
        if (launcher != null) {
            // 记录已启动的 launcher
            if (launcherList == null) {
                launcherList = ArrayList()
            }
            launcher.launch(intent, null)
            launcherList?.add(launcher)
        } else {
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Sent as the KEY_BOOK_SWITCH_MODE extra when the book picker opens.
         */
        const val ZERO_FLAG = 0
    }
}
