/*
 * Fills a newly created database with starting data: a default account book, its record categories
 * and the default assets, inserted in that order through the DAOs of a YiYuDatabase taken from
 * Koin. Any exception stops the remaining inserts, logs its message and makes the work report
 * failure.
 */
package dalvivan.me.base.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.util.Date
import kotlinx.coroutines.coroutineScope
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.lightbookkeeping.DefaultAssetFactory
import org.koin.core.component.KoinComponent
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.RecordCategoryDefaults
import org.koin.core.component.get
import dalvivan.me.lightbookkeeping.logInfo

class PopulateDatabaseWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Resolved from Koin on first access; synchronized initialization means concurrent first reads
     * share one instance.
     */
    private val database by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<YiYuDatabase>() }

    override suspend fun doWork() = coroutineScope {
        try {
            logInfo("YI_YU_DATABASE_POPULATE_WORKER", "预填充数据库数据")
            // The display name comes from string resources, so it follows the app's locale; the
            // other constructor values are fixed.
            var ac = AccountBook(1, 1, YiYuApp.instance.getString(R.string.book_daily_name),
                    "https://www.helloimg.com/images/2020/12/25/clip-dancing-in-front-of-the-laptop60961505ce07cbbf.png",
                    1, 0, 1, Date().time, true)
            database.accountBookDao.insert(ac)
            // Categories are built for 1, the same value passed first when the book above was
            // created.
            val categories = RecordCategoryDefaults.INSTANCE.buildResourceCategories(1)
            database.recordCategoryDao.insertCategories(categories)

            // 填充初始账户
            val assets = DefaultAssetFactory.createDefaultAssets()
            database.assetDao.insertAll(assets)

            // coroutineScope returns the value of the try or catch branch, so this Result becomes
            // the worker's outcome.
            Result.success()
        } catch (ex: Exception) {
            logInfo("YI_YU_DATABASE_POPULATE_WORKER", "预填充数据库错误：${ex.message}")
            Result.failure()
        }
    }
}
