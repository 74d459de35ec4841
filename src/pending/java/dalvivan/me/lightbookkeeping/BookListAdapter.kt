package dalvivan.me.lightbookkeeping

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dalvivan.me.base.database.entities.AccountBook

class BookListAdapter(
        data: MutableList<AccountBook>
) : RecyclerAdapter<AccountBook, BaseViewHolder>(R.layout.book_list_item, data) {

    /**
     * Ids of the tapped books; a second tap removes the id, so the selection can hold many books.
     */
    val selectedBookIds = arrayListOf<Int>()

    init {
        setOnItemClickListener { _, _, position ->
            this@BookListAdapter.data.getOrNull(position)?.let {
                if (it.id in selectedBookIds) {
                    selectedBookIds.remove(it.id)
                } else {
                    selectedBookIds.add(it.id)
                }
                // A null payload makes convert run again, which refreshes the check mark.
                notifyItemChanged(position, null)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: AccountBook) {
        with(holder) {
            setText(R.id.tvBookTypeName, CoroutineUtils.getBookTypeName(item))
            setText(R.id.tvBookDiyName, item.name)
            setGone(R.id.ivCurrentBook, (item.id in selectedBookIds).not())
            setGone(R.id.tvBookDefault, CoroutineUtils.isDefaultBook(item).not())

            val m6 = dpToPxInt(6, context)
            val m12 = dpToPxInt(12, context)
            (itemView.layoutParams as RecyclerView.LayoutParams).let {
                // Two columns: outer edges get 12dp, and the inner gap is 6+6=12dp.
                if (adapterPosition % 2 == 0) {
                    it.setMargins(m12, m6, m6, m6)
                } else {
                    it.setMargins(m6, m6, m12, m6)
                }
            }

            loadBookCover(getView(R.id.ivBookCover), item.cover)
        }
    }

}
