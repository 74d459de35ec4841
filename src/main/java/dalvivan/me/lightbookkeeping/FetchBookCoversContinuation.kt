package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit

class FetchBookCoversContinuation : suspend (CoroutineScope) -> List<*> {
    override suspend fun invoke(scope: CoroutineScope): List<*> {
        // The API is built on every call, and fetch failures propagate to the caller.
        val api = GlobalContext.get().get<Retrofit>().create(RemoteListApi::class.java)
        // The cover list is a setting that points at this machine (system property yiyu.cover.url).
        val url = System.getProperty("yiyu.cover.url", "http://127.0.0.1:8089/bookcover.json")
        return api.fetchList(url)
    }
}
