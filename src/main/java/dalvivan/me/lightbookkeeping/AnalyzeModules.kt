package dalvivan.me.lightbookkeeping

import org.koin.dsl.module

/** The Koin definitions the month analysis page loads while it exists. */
object AnalyzeModules {
    val detailModule = module {
        factory { AnalyzeDetailViewModel(get()) }
    }
}
