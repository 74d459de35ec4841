/*
 * Stores tags and tag-to-record links through a repository that is resolved once, when the manager
 * is constructed. Some methods write locally and then pass the same data to
 * RemoteTagSync.instance, skipping that step when it is null. Others branch on
 * UserSession.isLoggedIn and go either only to the remote sync or only to the repository. List
 * deletions are split with ListBatcher.split, and each batch is sent separately.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package dalvivan.me.base.database.manager

import dalvivan.me.lightbookkeeping.UserSession
import dalvivan.me.base.database.YiYuDatabase as AppDatabase
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.remote.manager.RemoteTagSync
import dalvivan.me.lightbookkeeping.ListBatcher
import dalvivan.me.lightbookkeeping.ScopeHolder
import dalvivan.me.lightbookkeeping.ScopeProvider
import dalvivan.me.lightbookkeeping.TagRecordCrossRef
import dalvivan.me.lightbookkeeping.TagRepository

/**
 * 標籤管理：本地標籤資料的讀寫與雲端同步。
 */
class TagManager : ScopeProvider {

    // 從依賴容器取得資料庫後立即取出標籤倉庫
    private val repository: TagRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Uses the provider's own scope when it is a ScopeHolder; otherwise it uses the
        // container's root scope.
        val provider: ScopeProvider = this
        (if (provider is ScopeHolder) provider.scope else provider.getContainer().scopeRegistry.rootScope)
            .get(AppDatabase::class, null, null) as AppDatabase
    }.value.tagRepository()

    /**
     * 分批刪除指定交易的本地標籤關聯。
     */
    suspend fun deleteTagRecordRefsByRecordIdLocal(recordIds: List<String>) {
        for (ids in ListBatcher.split(recordIds)) {
            // Runs one repository delete per batch.
            repository.deleteRecordRefs( ids)
        }
    }

    /**
     * 先寫入本地交易標籤關聯，再同步到雲端（雲端同步可用時）。
     */
   suspend fun saveOrUpdateTagRefsLocalAndSync(refs: List<TagRecordCrossRef>) {
        repository.upsertTagRefs(refs)
        // The local upsert happens first, so links are saved even without remote sync.
        RemoteTagSync.instance?.syncTagRefs(refs)
    }

    /**
     * 儲存或更新交易標籤關聯。
     *
     * <p>已登入：只交由雲端同步處理。</p>
     * <p>未登入：只寫入本地。</p>
     */
    suspend fun saveOrUpdateTagRefs(refs: List<TagRecordCrossRef>) {

        if (UserSession.isLoggedIn) {
            // When logged in, nothing is written locally here.
            RemoteTagSync.instance?.pushTagRefs(refs)
        } else {
            repository.saveTagRefs(refs)
        }
    }


    /**
     * 保存標籤列表到本地。
     */
     suspend fun saveTagsLocal(tags: List<Tag>) {
        repository.saveTags(tags)
    }

    /**
     * 依列表順序更新標籤排序；有變動時寫入本地並同步到雲端。
     */
   suspend  fun sortTagLocalAndSync(tags: List<Tag>) {
        // Orders become 1..n in list order, and the tags are changed in place either way. Example:
        // orders [1,3,2] become [1,2,3] and are saved; orders already [1,2,3] skip both saving and
        // syncing.
        var changed = false
        tags.forEachIndexed { index, tag ->
            val newOrder = index + 1
            if (tag.order != newOrder) {
                changed = true
            }
            tag.order = newOrder
        }

        if (changed) {
            saveTagsLocal(tags)

            RemoteTagSync.instance?.sortTags(tags)
        }
    }

    // region Tag methods


    /**
     * 依標籤或標籤名稱分批刪除當前用戶的標籤關聯及本地標籤。
     */
    suspend fun deleteTagLocal(tags: List<Tag>? = null, tagNames: List<String>? = null) {
            // A non-empty tags list takes precedence over tagNames. If both are null or empty, the
            // method returns and deletes nothing.
            val names = when {
                tags != null && tags.isNotEmpty() -> tags.map{it.name}
                tagNames != null && tagNames.isNotEmpty() -> tagNames
                else -> return
            }

                for (nameBatch in ListBatcher.split(names)) {
                    // For each name batch, the user-scoped delete runs before the second delete.
                    repository.deleteTagRefsForUser(UserSession.currentUserId(), nameBatch)
                    repository.deleteTagRefs(nameBatch)
                }

    }



    // endregion


    /**
     * 儲存或更新單一標籤：先寫入本地，再同步到雲端（雲端同步可用時）。
     */
   suspend fun saveOrUpdateTagLocalAndSync(tag: Tag) {
        // The same one-element list goes to both the local upsert and the push.
        val listOf = listOf(tag)
        repository.upsertTags(listOf)
        RemoteTagSync.instance?.pushTags(listOf)

    }



    /**
     * 刪除交易的標籤關聯。
     *
     * <p>已登入：交由雲端同步刪除。</p>
     * <p>未登入：刪除本地關聯。</p>
     */
    suspend fun deleteTagRecordRefsByRecordId(recordId: String) {
        if (UserSession.isLoggedIn) {
            RemoteTagSync.instance?.deleteRecordRefs(recordId)
        } else {
            // Uses the batched local path with a single id.
            deleteTagRecordRefsByRecordIdLocal(listOf(recordId))
        }
    }
}
