package dalvivan.me.base.remote.manager

import dalvivan.me.base.database.entities.Tag
import dalvivan.me.lightbookkeeping.TagRecordCrossRef

/**
 * The cloud sync of tags and their records. Cloud sync is not in the build, so nothing sets
 * instance and TagManager keeps its tags locally only.
 */
interface RemoteTagSync {
    suspend fun syncTagRefs(refs: List<TagRecordCrossRef>)
    suspend fun pushTagRefs(refs: List<TagRecordCrossRef>)
    suspend fun sortTags(tags: List<Tag>)
    suspend fun pushTags(tags: List<Tag>)
    suspend fun deleteRecordRefs(recordId: String)

    companion object {
        var instance: RemoteTagSync? = null
    }
}
