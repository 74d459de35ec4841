package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import dalvivan.me.base.database.entities.Tag

/** Reads the bill tags; TagRepository implements it on the tag tables. */
interface TagDao {
    suspend fun getAll(): List<Tag>

    suspend fun getAllTags(): List<Tag>

    suspend fun getTagsByNames(userId: String, names: List<String>): List<Tag>

    /** Each tag takes its place in tags as its sort. */
    suspend fun updateTagSort(tags: List<Tag>)

    /** The income, expense and number of the records of one book that carry the tag. */
    fun getTagStat(tagId: String, bookId: Long): LiveData<TagStat>
}

data class TagStat(val totalIn: Double, val totalOut: Double, val count: Int)
