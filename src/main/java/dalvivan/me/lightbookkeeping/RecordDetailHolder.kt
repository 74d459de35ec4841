package dalvivan.me.lightbookkeeping

/**
 * A host activity that can show a loading state for its fragments (BaseBindingFragment.setLoading).
 */
interface RecordDetailHolder {
    fun showLoading(loading: Boolean)
}
