package dalvivan.me.lightbookkeeping

/** What the record calendar loads into Koin while it lives: the calendar's view model, as the calendar tab does. */
object CalendarModule {
    @JvmField
    val module: FeatureModule = SyncStateType.DEFAULT
}
