package dalvivan.me.lightbookkeeping

import org.koin.dsl.module

/** What the calendar tab loads into Koin while it lives: its view model. */
object SyncStateType {
    @JvmField
    val DEFAULT: ModuleEntry = module {
        factory { CalendarViewModel(get()) }
    }
}

/** What the note list loads into Koin while it lives: its view model. */
object PageFeatureType {
    @JvmField
    val DEFAULT: ModuleEntry = module {
        factory { NoteViewModel(get()) }
    }
}

