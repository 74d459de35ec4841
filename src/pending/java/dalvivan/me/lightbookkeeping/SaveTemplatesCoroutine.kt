/*
 * Uploads the templates for the user id from UserIdProvider.DDO0DOo0(). On a successful response,
 * it passes the returned time to the local template save step.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.TemplateRecord

class SaveTemplatesCoroutine(
    private val tempSyncManager: SyncTemplateManager,
    private val templates: List<TemplateRecord>
) {
    suspend fun saveOrUpdateTemplate() {
        val response = tempSyncManager.templateService.saveTemplates(UserIdProvider.DDO0DOo0(), templates)
        handleApiResponse(response, onSuccess = { time ->
            SaveTemplatesSyncCoroutine(tempSyncManager, templates).invoke(time)
        })
    }
}
