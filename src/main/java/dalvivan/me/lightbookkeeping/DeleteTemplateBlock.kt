package dalvivan.me.lightbookkeeping

/** The delete that DeleteTemplateDialogAction launches: the template goes, statusResult says so. */
class DeleteTemplateBlock(
    private val viewModel: TemplateViewModel,
    private val template: TemplateRecord,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.deleteTemplate(template)
}

/** A failed delete reports its error and the template through statusResult. */
class DeleteTemplateErrorHandler(
    private val viewModel: TemplateViewModel,
    private val template: TemplateRecord,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.statusResult.value = errorResult(error, template)
    }
}
