/*
 * Sends book data to a remote repository from coroutines, running each repository call on the IO
 * dispatcher. A single lazily built instance is reachable only once AppState reports ready. Each
 * public method returns null on success or when there is nothing to send, and otherwise the
 * exception's localized message. On failure, saveBookRecords and uploadBooks log, while
 * processBooks hands its converted records to the injected BookManager's recover.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.lightbookkeeping.KoinComponent
import org.koin.core.component.inject

class BookSyncManager : KoinComponent {

    companion object BookSyncHolder {
        /**
         * The synchronized lazy builds at most one manager, even when getInstance is called from
         * several threads at once, and only after the first ready check.
         */
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BookSyncManager()
        }

        // The shared instance is only handed out while the app state allows it.
        fun getInstance(): BookSyncManager? = if (AppState.isReady()) instance else null
    }

    private val requestService: AiRequestService by inject()
    /**
     * Reading requestService here resolves the injection during construction, so AiRequestService
     * must be registered before the first getInstance.
     */
    private val bookRepository: BookRepository = requestService.create(BookRepository::class.java)
    private val tempRepository: BookManager by inject()

    suspend fun saveBookRecords(bookItems: List<CadmiumMm>): String? {
        if (bookItems.isEmpty()) {
            return null
        }
        return try {
            withContext(Dispatchers.IO) {
                bookRepository.persist(bookItems)
            }
            null
        } catch (e: Exception) {
            BookLogger.log("BOOK")
            // localizedMessage can itself be null, so a failure may reach callers as null, just
            // like success.
            e.localizedMessage
        }
    }

    suspend fun processBooks(bookMessages: List<BookMessage>): String? {
        val parseResult: List<BookRecord> = bookMessages.parseToLocal { message ->
            BookRecord(
                message.bookKey.toNumber(),
                message.recordKey.toNumber(),
                message.recordValue.sinceBeginning,
                message.recordValue.sinceEpoch,
                message.type.rawValue
            )
        } ?: return null
        return try {
            withContext(Dispatchers.IO) {
                bookRepository.persist(parseResult)
            }
            null
        } catch (e: Exception) {
            tempRepository.recover(parseResult)
            e.localizedMessage
        }
    }

    suspend fun uploadBooks(bookItems: List<CadmiumMm>): String? {
        if (bookItems.isEmpty() || bookItems.verifyNonNull()) {
            return null
        }
        return try {
            withContext(Dispatchers.IO) {
                bookRepository.upload(bookItems)
            }
            null
        } catch (e: Exception) {
            BookLogger.logUpload("BOOK")
            e.localizedMessage
        }
    }

}
