/*
 * Sends an HTTP DELETE for each URL with the WebDAV account and password from the shared
 * preferences, then reports one Resource to the LiveData scope. If AppState.preferences is null, a
 * new AppPreferences is created and stored. The view model's loading flag is set when the flow
 * starts and cleared when it completes, whether it ends normally or with an error.
 */
package dalvivan.me.sync.ui.backup

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import dalvivan.me.base.core.AppPreferences
import dalvivan.me.lightbookkeeping.AppState
import dalvivan.me.lightbookkeeping.BackupViewModel
import dalvivan.me.lightbookkeeping.Credentials
import dalvivan.me.lightbookkeeping.HttpCall
import dalvivan.me.lightbookkeeping.HttpClient
import dalvivan.me.lightbookkeeping.HttpExecutor
import dalvivan.me.lightbookkeeping.HttpRequest
import dalvivan.me.lightbookkeeping.HttpUtil
import dalvivan.me.lightbookkeeping.Resource

// Deletes the given WebDAV files and reports the outcome to the liveData scope,
// toggling the view model's loading flag while the work runs.
internal class DeleteWebDavFiles(private val fileUrls: List<String>, private val viewModel: BackupViewModel) {
    suspend operator fun invoke(scope: LiveDataScope<Resource<Unit>>) {
        // flowOn moves only this block to Dispatchers.IO; the onStart, catch, onCompletion and
        // collect steps after it run in the caller's context, where isLoading and the scope are
        // updated.
        flow {
            var accountPreferences = AppState.preferences
            if (accountPreferences == null) {
                accountPreferences = AppPreferences()
                AppState.preferences = accountPreferences
            }
            val account = accountPreferences.webDAVAccount ?: ""
            var passwordPreferences = AppState.preferences
            if (passwordPreferences == null) {
                passwordPreferences = AppPreferences()
                AppState.preferences = passwordPreferences
            }
            val password = passwordPreferences.webDAVPassword ?: ""
            val baseClient = HttpClient(HttpClient.Builder())
            val builder = HttpClient.Builder(baseClient)
            builder.credentials = Credentials(account, password)
            val client = HttpClient(builder)
            // The deletions run one at a time in list order. If any request throws, the loop
            // stops, later URLs are skipped, and catch emits Resource.Error.
            fileUrls.forEach { url ->
                val request = HttpRequest.Builder()
                    .url(url)
                    .method("DELETE", HttpUtil.EMPTY_BODY)
                    .build()
                val call = HttpCall(client, request, false)
                val callable = call.prepare()
                HttpExecutor.send(callable)
            }
            // Downstream ignores the value; this single emission is what makes collect report
            // success, so an empty URL list also reports success.
            emit(true)
        }
            .flowOn(Dispatchers.IO)
            .onStart { viewModel.isLoading.value = true }
            .catch { e -> scope.emit(Resource.Error(Result.failure(e))) }
            .onCompletion { viewModel.isLoading.value = false }
            .collect { scope.emit(Resource.Success(Unit)) }
    }
}
