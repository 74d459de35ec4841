package dalvivan.me.lightbookkeeping

suspend fun RecordCategoryViewModel.sortCategories(categoriesWithTwoLevel: List<Any?>) {
    // Success is posted only after replaceCategories returns. If it throws, categoryResult is not
    // set.
    repository.replaceCategories(categoriesWithTwoLevel)
    categoryResult.value = ResultBoolean(true)
}
