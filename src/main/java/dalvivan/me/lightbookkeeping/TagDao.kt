package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Tag

/**
 * Reads the bill tags. This schema (YiYuDatabase) has no tag table yet, so nothing implements this
 * interface so far; the list classes take it as a parameter.
 */
interface TagDao {
    suspend fun getAll(): List<Tag>

    suspend fun getAllTags(): List<Tag>

    suspend fun getTagsByNames(userId: String, names: List<String>): List<Tag>
}
