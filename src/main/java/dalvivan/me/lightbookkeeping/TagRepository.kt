package dalvivan.me.lightbookkeeping

import android.database.Cursor
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.database.forlist.TagSection
import dalvivan.me.base.database.forlist.transfer2TagSection
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/** Splits a long list into pieces that stay under SQLite's limit of bound values. */
object ListBatcher {
    fun <T> split(list: List<T>): List<List<T>> = list.chunked(500)
}

/** A holder of Koin: the app's container. */
interface ScopeProvider {
    fun getContainer(): org.koin.core.Koin = GlobalContext.get()
}

/** A ScopeProvider with a scope of its own. */
interface ScopeHolder : ScopeProvider {
    val scope: org.koin.core.scope.Scope
}

/**
 * The bill tags in the app's database: the tag table (a group is a tag with parent = 1, its tags
 * name it in parent_tag_id) and tag_record, which joins a tag to a record.
 */
class TagRepository(private val database: YiYuDatabase) : TagDao {

    private val db get() = database.openHelper.writableDatabase

    private fun marks(n: Int) = List(n) { "?" }.joinToString(",")

    private suspend fun write(block: () -> Unit) = withContext(Dispatchers.IO) {
        db.beginTransaction()
        try {
            block()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        database.invalidationTracker.refreshVersionsAsync()
        changes.postValue(Unit)
    }

    suspend fun upsertTags(tags: List<Tag>) = write {
        for (tag in tags) {
            db.execSQL(
                "INSERT OR REPLACE INTO tag (tag_id, name, sort, hidden, parent_tag_id, parent, color, extra_info, " +
                    "sync_time, sstatus, uid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any?>(tag.id, tag.name, tag.order, if (tag.isHidden) 1 else 0, tag.parentId,
                    if (tag.isGroup) 1 else 0, tag.color, tag.extraJson, System.currentTimeMillis(), tag.status,
                    UserSession.currentUserId())
            )
        }
    }

    suspend fun saveTags(tags: List<Tag>) = upsertTags(tags)

    suspend fun upsertTagRefs(refs: List<TagRecordCrossRef>) = write {
        for (ref in refs) {
            db.execSQL(
                "INSERT OR REPLACE INTO tag_record (tag_id, record_id, sync_time, sstatus, uid) VALUES (?, ?, ?, 0, ?)",
                arrayOf<Any?>(ref.tagId, ref.recordId, System.currentTimeMillis(), UserSession.currentUserId())
            )
        }
    }

    suspend fun saveTagRefs(refs: List<TagRecordCrossRef>) = upsertTagRefs(refs)

    suspend fun deleteRecordRefs(recordIds: List<String>) = write {
        db.execSQL("DELETE FROM tag_record WHERE record_id IN (${marks(recordIds.size)})", recordIds.toTypedArray())
    }

    /** The user's records lose the tags of these names. */
    suspend fun deleteTagRefsForUser(userId: String, names: List<String>) = write {
        db.execSQL(
            "DELETE FROM tag_record WHERE uid = ? AND tag_id IN (SELECT tag_id FROM tag WHERE name IN (${marks(names.size)}))",
            (listOf(userId) + names).toTypedArray()
        )
    }

    /** The tags of these names themselves. */
    suspend fun deleteTagRefs(names: List<String>) = write {
        db.execSQL("DELETE FROM tag WHERE name IN (${marks(names.size)})", names.toTypedArray())
    }

    /** Every tag, groups included, in its sort order. */
    suspend fun allTags(): List<Tag> = withContext(Dispatchers.IO) { queryTags("SELECT * FROM tag ORDER BY sort, name") }

    private fun queryTags(sql: String, vararg args: Any?): List<Tag> =
        db.query(sql, args).use { c -> generateSequence { if (c.moveToNext()) c.toTag() else null }.toList() }

    fun tagDao(): TagDao = this

    override suspend fun getAll() = allTags()

    override suspend fun getAllTags() = allTags()

    override suspend fun getTagsByNames(userId: String, names: List<String>): List<Tag> = withContext(Dispatchers.IO) {
        queryTags("SELECT * FROM tag WHERE uid = ? AND name IN (${marks(names.size)})", userId, *names.toTypedArray())
    }

    override suspend fun updateTagSort(tags: List<Tag>) = write {
        tags.forEachIndexed { i, tag -> db.execSQL("UPDATE tag SET sort = ? WHERE tag_id = ?", arrayOf<Any?>(i, tag.id)) }
    }

    /** tag saved with the other tags of its section (tag in place of its old copy). */
    suspend fun saveTag(tag: Tag, sectionTags: List<Tag>) =
        upsertTags(sectionTags.map { if (it.id == tag.id) tag else it }.let { if (it.contains(tag)) it else it + tag })

    /** The tags, again after each write here (Room's tracker knows only its own tables). */
    fun observeTags(): LiveData<List<Tag>> = changes.switchMap { liveData(Dispatchers.IO) { emit(allTags()) } }

    override fun getTagStat(tagId: String, bookId: Long): LiveData<TagStat> =
        changes.switchMap {
            liveData(Dispatchers.IO) { emit(db.query(
                "SELECT ifNull(sum(CASE WHEN r.type = 1 OR r.sub_type = 1 THEN r.money ELSE 0 END), 0), " +
                    "ifNull(sum(CASE WHEN r.type = 0 OR r.sub_type = 0 THEN r.money ELSE 0 END), 0), count(*) " +
                    "FROM record r JOIN tag_record t ON t.record_id = r.record_id WHERE t.tag_id = ? AND r.account_book_id = ?",
                arrayOf<Any?>(tagId, bookId)
            ).use { c -> c.moveToFirst(); TagStat(c.getDouble(0), c.getDouble(1), c.getInt(2)) }) }
        }

    private fun Cursor.toTag(): Tag {
        fun str(name: String) = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }
        fun int(name: String) = getInt(getColumnIndexOrThrow(name))
        return Tag(str("tag_id")!!, str("name")!!, str("parent_tag_id"), int("parent") != 0, int("hidden") != 0,
            true, int("sort"), int("sstatus"), str("extra_info"), str("color"))
    }

    companion object {
        /** Set after each write of the tag tables. */
        val changes = MutableLiveData(Unit)

        /** The tags in their groups, the ungrouped ones under the default group first. */
        suspend fun loadTagSections(): List<TagSection> =
            GlobalContext.get().get<YiYuDatabase>().tagRepository().allTags().filter { !it.isDeleted }
                .transfer2TagSection(includeHidden = true, skipEmptyGroup = false)
    }
}
