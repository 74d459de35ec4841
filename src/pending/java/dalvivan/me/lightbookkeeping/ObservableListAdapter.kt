/*
 * BaseListAdapter fixed to RunnableTask items, with no members of its own.
 */
package dalvivan.me.lightbookkeeping

class ObservableListAdapter : BaseListAdapter<RunnableTask>()
