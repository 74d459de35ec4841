package dalvivan.me.lightbookkeeping

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.math.RoundingMode

/** Subscribes onNext and onError (and onComplete, when given) to a stream; mask is the default-argument mask and goes unused. */
object SubscribeHelper {
    @JvmStatic
    fun <T : Any> subscribe(
        observable: Observable<T>,
        onError: (Throwable) -> Unit,
        onComplete: (() -> Unit)?,
        onNext: (T) -> Unit,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ): Disposable = observable.subscribe({ onNext(it) }, { onError(it) }, { onComplete?.invoke() })
}

/**
 * An import from a payment platform: its items all belong to the asset named after the platform
 * (微信, 支付宝); they take that asset's id and its balance follows their sums.
 */
class AssetBalanceUpdater(private val viewModel: ErrorViewModel, private val items: List<*>) {
    fun invoke(assetName: String) {
        val asset = viewModel.assetDao.all.firstOrNull { it.name == assetName } ?: return
        val imported = items.filterIsInstance<TemplateImportItem>()
        imported.forEach { it.assetId = asset.id }
        imported.groupBy { it.type }.forEach { (type, sameType) ->
            val diff = BigDecimal(sameType.sumOf { it.money }.toString())
            val balance = BigDecimal(asset.balance.toString()).setScale(2, RoundingMode.HALF_UP)
            asset.balance = (if (viewModel.getRecordType(type) == 0) balance.subtract(diff) else balance.add(diff))
                .setScale(2, RoundingMode.HALF_UP).toDouble()
        }
        viewModel.assetDao.updateAllBlocking(listOf(asset))
    }
}

/** Orders the imported category names as the book's existing categories are ordered; new names go last. */
class NameOrderComparator(private val existing: List<*>) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = rank(a).compareTo(rank(b))

    private fun rank(name: Any?): Int = existing.indexOf(name).let { if (it == -1) Int.MAX_VALUE else it }
}

/** The asset column of an exported record: "from → to" for a transfer between two assets, else its asset. */
fun exportDetail(export: dalvivan.me.base.database.forlist.RecordForExport,
                 record: dalvivan.me.base.database.entities.Record): String? =
    if (RecordExtensions.isAssetTransferType(record) && export.assetFromName != null && export.assetToName != null)
        export.assetFromName + " → " + export.assetToName
    else export.assetName

/** The import/export screen's Koin module: its view model on the database's DAOs. */
object DatabaseModuleBlock : (org.koin.core.module.Module) -> Unit {
    override fun invoke(module: org.koin.core.module.Module) {
        module.factory {
            val db = get<dalvivan.me.base.database.YiYuDatabase>()
            ErrorViewModel(db.recordDao, db.recordCategoryDao, db.assetDao, db.importPlatformDao)
        }
    }
}

/** The import/export screen's view model, from the module that the screen loads. */
class ViewModelInitializer(
    @Suppress("UNUSED_PARAMETER") activity: Any,
    @Suppress("UNUSED_PARAMETER") qualifier: Any?,
    @Suppress("UNUSED_PARAMETER") parameters: Any?,
) : () -> ErrorViewModel {
    override fun invoke(): ErrorViewModel = org.koin.java.KoinJavaComponent.get(ErrorViewModel::class.java)
}

/** Runs one export of the view model's records in the background; the file or the error goes to exportFile. */
private fun export(viewModel: ErrorViewModel, writer: IoConsumer<ResultBoolean<java.io.File>>) {
    viewModel.loading.value = true
    viewModel.addDisposable(Observable.create<ResultBoolean<java.io.File>> { writer.accept(it) }
        .compose(IoScheduler.IO_TO_UI)
        .doFinally { viewModel.loading.value = false }
        .subscribe({ ExportFileCallback(viewModel).invoke(it) }, { viewModel.exportFile.value = errorResultWithDefault(it) }))
}

/** The confirmed export to a CSV file that Excel opens. */
class ExportExcelCallback(private val activity: dalvivan.me.sync.ui.importexport.ImportExportActivity) : (com.afollestad.materialdialogs.MaterialDialog) -> Unit {
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog) =
        export(activity.viewModel, CsvExportEmitter<Any>(activity.viewModel))
}

/** The confirmed export to a JSON text file. */
class ExportJsonCallback(private val activity: dalvivan.me.sync.ui.importexport.ImportExportActivity) : (com.afollestad.materialdialogs.MaterialDialog) -> Unit {
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog) =
        export(activity.viewModel, RecordExporter<Any>(activity.viewModel))
}
