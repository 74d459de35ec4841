/*
 * Sends temporary book data to a BookStore built from AiRequestService. syncTempBooks converts
 * messages into TempBookHistoryRecord items before saving, and cleanTempBooks passes the messages
 * on unchanged. Both methods run the store call on the IO dispatcher and return null on success or
 * when there is no work, or else the exception's localized message. The single instance is handed
 * out only once AppState is ready.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.lightbookkeeping.KoinComponent
import org.koin.core.component.inject

class TempSyncManager : KoinComponent {

    companion object TempSyncHolder {
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TempSyncManager()
        }

        // The shared instance is only handed out while the app state allows it.
        fun getInstance(): TempSyncManager? = if (AppState.isReady()) instance else null
    }

    private val requestService: AiRequestService by inject()
    private val tempBookStore: BookStore = requestService.create(BookStore::class.java)
    private val tempSyncService: TempSyncService by inject()

    suspend fun syncTempBooks(bookItems: List<BookMessage>): String? {
        // A null parse result ends the call with null, so nothing is saved and no recovery runs.
        // recordKey is kept as given, not converted to a number.
        val parseResult: MutableList<TempBookHistoryRecord> = bookItems.parseToLocal {
            TempBookHistoryRecord(
                it.bookKey.toNumber(),
                it.recordKey,
                it.recordValue.sinceBeginning,
                it.recordValue.sinceEpoch,
                it.type.rawValue
            )
        } ?: return null
        return try {
            withContext(Dispatchers.IO) {
                tempBookStore.save(parseResult)
            }
            null
        } catch (e: Exception) {
            // On a failed save, the parsed records go to the sync service's local store for
            // recovery instead of being logged.
            tempSyncService.localStore.recover(parseResult)
            e.localizedMessage
        }
    }

    suspend fun cleanTempBooks(tempBooks: List<BookMessage>): String? {
        if (tempBooks.isEmpty()) {
            return null
        }
        return try {
            withContext(Dispatchers.IO) {
                tempBookStore.clean(tempBooks)
            }
            null
        } catch (e: Exception) {
            BookLogger.log("TEMP")
            e.localizedMessage
        }
    }

}
