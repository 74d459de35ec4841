/*
 * Deletes a template through templateDao, then posts a success result holding it.
 */
package dalvivan.me.lightbookkeeping

suspend fun TemplateViewModel.deleteTemplate(template: TemplateRecord) {
    templateDao.deleteTemplate(template)
    statusResult.value = successResult(template)
}
