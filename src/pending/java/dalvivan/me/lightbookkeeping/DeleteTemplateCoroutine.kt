package dalvivan.me.lightbookkeeping

/**
 * The success result carries the template that was passed in.
 */
suspend fun TemplateViewModel.deleteTemplate(template: TemplateRecord) {
    templateDataSource.deleteTemplate(template)
    saveResult.value = successResult(template)
}
