/*
 * Publishes a result built from the thrown error to deleteResult.
 */
package dalvivan.me.lightbookkeeping

suspend fun WishViewModel.deleteWishError(e: Throwable) {
    deleteResult.value = errorResultWithDefault(e)
}
