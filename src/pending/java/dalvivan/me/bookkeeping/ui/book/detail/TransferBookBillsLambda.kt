/*
 * Error handler for a LiveData builder scope that emits a Resource.Error with the throwable's
 * message, or a fixed fallback text when that message is null.
 */
package dalvivan.me.bookkeeping.ui.book.detail

import androidx.lifecycle.LiveDataScope
import dalvivan.me.lightbookkeeping.Resource
import dalvivan.me.lightbookkeeping.errorMessage

class TransferBookBillsLambda : suspend (LiveDataScope<Resource<Unit>>, Throwable?) -> Unit {
    override suspend operator fun invoke(scope: LiveDataScope<Resource<Unit>>, throwable: Throwable?) {
        scope.emit(Resource.Error(throwable?.errorMessage() ?: "An unknown error occurred"))
    }
}
