package dalvivan.me.lightbookkeeping

import org.koin.dsl.module

/** The repository that the WebDAV backup worker resolves before an upload. */
object NetworkModules {
    @JvmField
    val networkModule = module {
        single { AppRepository() }
    }
}
