/*
 * Emits an error Resource into the calling LiveData scope when a template deletion fails; a null
 * throwable gets a fixed fallback message.
 */
package dalvivan.me.bookkeeping.ui.template

import androidx.lifecycle.LiveDataScope
import dalvivan.me.lightbookkeeping.Resource
import dalvivan.me.lightbookkeeping.toErrorMessage

internal class DeleteTemplateErrorHandler {
    /** receiver: LiveDataScope<Resource<Unit>> */
    suspend operator fun LiveDataScope<Resource<Unit>>.invoke(e: Throwable?) = emit(Resource.Error(e?.toErrorMessage() ?: "An unknown error occurred"))
}
