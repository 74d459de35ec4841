package dalvivan.me.lightbookkeeping

import org.koin.core.module.Module

/** What the record calendar loads into Koin while it lives: the calendar's view model, as the calendar tab does. */
object CalendarModule {
    @JvmField
    val module: Module = SyncStateType.DEFAULT
}
