/*
 * Drives one payment from start to end. It fetches the key on the IO dispatcher, then passes the
 * response to handleResponse, with a success path into AliPayResultCoroutine and an error path
 * into AliPayErrorCoroutine.
 */
package dalvivan.me.lightbookkeeping

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayByAliPayCoroutine(
    private val viewModel: ProViewModel,
    private val vipType: Int,
    private val activity: Activity
) {
    suspend fun run() {
        val response = withContext(Dispatchers.IO) {
            FetchAliPayKeyCoroutine(viewModel, vipType).run()
        }
        handleResponse(
            response,
            { key -> AliPayResultCoroutine(viewModel, activity).run(key) },
            { error -> AliPayErrorCoroutine(viewModel).run(error) }
        )
    }
}
