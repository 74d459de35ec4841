package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.YiYuDatabase
import org.koin.dsl.module
import org.koin.core.module.Module

/** What the calendar tab loads into Koin while it lives: its view model. */
object SyncStateType {
    @JvmField
    val DEFAULT: Module = module {
        factory { CalendarViewModel(get()) }
    }
}

/** What the note list loads into Koin while it lives: its view model and the note DAO it takes. */
object PageFeatureType {
    @JvmField
    val DEFAULT: Module = module {
        factory { NoteViewModel(get()) }
        factory<NoteDao> { get<YiYuDatabase>().noteDao }
    }
}

