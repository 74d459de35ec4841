package dalvivan.me.lightbookkeeping

/** Runs after a category is dropped on the sort screen: logs the grid's new order. */
class CategoryDragListener(private val adapter: CategoryGridAdapter) : () -> Unit {
    override fun invoke() {
        "拖动后的顺序：${adapter.data.map { it.parent?.name }}".logDebug()
    }
}
