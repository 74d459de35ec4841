package dalvivan.me.lightbookkeeping

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.StatStory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.dsl.module

/** Which stories a load reads: those of one date section, or all (null). */
class StatQuery(val dateSection: String?)

/**
 * The stat stories of the app's database (the stat_story table, made on open as the newer schema
 * makes it).
 */
class StatStoryDao(private val database: YiYuDatabase) {
    /** The book's stories of the query's date section (all with null), newest range first. */
    suspend fun queryStories(bookId: Long, query: StatQuery): List<StatStory> = withContext(Dispatchers.IO) {
        database.openHelper.readableDatabase.query(
            "SELECT * FROM stat_story WHERE book_id = ? AND (? IS NULL OR dsection = ?) ORDER BY sdate DESC",
            arrayOf<Any?>(bookId, query.dateSection, query.dateSection)
        ).use { c ->
            List(c.count) {
                c.moveToNext()
                StatStory(c.getString(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("story")),
                    c.getLong(c.getColumnIndexOrThrow("book_id")), c.getLong(c.getColumnIndexOrThrow("sdate")),
                    c.getLong(c.getColumnIndexOrThrow("edate")),
                    c.getString(c.getColumnIndexOrThrow("dsection")), c.getLong(c.getColumnIndexOrThrow("sync_time")),
                    c.getInt(c.getColumnIndexOrThrow("sstatus")), c.getString(c.getColumnIndexOrThrow("uid")))
            }
        }
    }
}

/** The stat story page's data: the book's stories, in storyData. */
class StatStoryViewModel(private val dao: StatStoryDao) : ViewModel() {
    val storyData = MutableLiveData<List<StatStory>>()

    /** Reads the stories into storyData; the returned LiveData tells when the read is done. */
    fun loadStoryData(isRefresh: Boolean, bookId: Long, query: StatQuery): LiveData<Boolean> = liveData {
        storyData.value = dao.queryStories(bookId, query)
        emit(isRefresh)
    }
}

/** The stat story page's Koin definitions. */
val ListDefaults = module { factory { StatStoryViewModel(StatStoryDao(get())) } }

/** The current book. */
fun currentBookId(): Long = AppSettings.getCurrentBookId2().toLong()

/** An empty-list view with the tip text tipId. */
fun Context.createEmptyView(tipId: Int): View = AssetTabViews.createEmptyView(this, 0, tipId)

/** A tip line to put above the list. */
fun RecyclerView.createTipView(textRes: Int): View = createTipView(this, textRes)

/** The list shows this adapter: usageTipView above the rows, emptyView when there are none. */
fun BaseQuickAdapter<*, *>.bindStateViews(emptyView: View, recyclerView: RecyclerView, usageTipView: View) {
    recyclerView.adapter = this
    setEmptyView(emptyView)
    addHeaderView(usageTipView)
}

/** A pull on the list: listener runs and the pull ends. */
class StoryRefresh(private val layout: SmartRefreshLayout) {
    var listener: (() -> Unit)? = null
        set(value) {
            field = value
            layout.setOnRefreshListener { value?.invoke(); it.finishRefresh() }
        }
}
