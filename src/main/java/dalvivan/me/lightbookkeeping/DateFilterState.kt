package dalvivan.me.lightbookkeeping

/**
 * What the analysis date dialog remembers between openings: the custom range and whether the
 * custom-range panel was the one last shown (the flag DateModeClickListener keeps in LoginState).
 */
object DateFilterState {
    @JvmField
    var diyStartDate: Long = System.currentTimeMillis()

    @JvmField
    var diyEndDate: Long = System.currentTimeMillis()

    var isDiyDate: Boolean
        get() = LoginState.loaded
        set(value) {
            LoginState.loaded = value
        }
}
