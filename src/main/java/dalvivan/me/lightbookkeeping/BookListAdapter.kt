/*
 * Shows account books as selectable cards with a type name, custom name, cover image and default
 * marker. A tap toggles the book's id in selectedBookIds and rebinds only that row, so convert
 * redraws the check mark from the current selection.
 */
package dalvivan.me.lightbookkeeping

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dalvivan.me.base.database.entities.bookTypeName
import dalvivan.me.base.database.entities.isDefault as isDefaultBook
import dalvivan.me.base.database.entities.AccountBook

class BookListAdapter(
        data: MutableList<AccountBook>
) : BaseQuickAdapter<AccountBook, BaseViewHolder>(R.layout.book_list_item, data) {

    /**
     * Holds the ids of selected books; the toggle on click keeps each id in the list at most once.
     */
    @JvmField val selectedBookIds = arrayListOf<Int>()

    init {
        setOnItemClickListener { _, _, position ->
            this@BookListAdapter.data.getOrNull(position)?.let {
                if (it.id in selectedBookIds) {
                    selectedBookIds.remove(it.id)
                } else {
                    selectedBookIds.add(it.id)
                }
                // Rebinds this row only, so convert reads the updated selection.
                notifyItemChanged(position, null)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: AccountBook) {
        with(holder) {
            setText(R.id.tvBookTypeName, item.bookTypeName())
            setText(R.id.tvBookDiyName, item.name)
            setGone(R.id.ivCurrentBook, (item.id in selectedBookIds).not())
            setGone(R.id.tvBookDefault, item.isDefaultBook.not())

            val m6 = UiUtils.dpToPxInt(6, context)
            val m12 = UiUtils.dpToPxInt(12, context)
            (itemView.layoutParams as RecyclerView.LayoutParams).let {
                // Margins alternate by position parity: even positions get 12 dp on the left and 6
                // dp on the right, and odd positions get the reverse.
                if (adapterPosition % 2 == 0) {
                    it.setMargins(m12, m6, m6, m6)
                } else {
                    it.setMargins(m6, m6, m12, m6)
                }
            }

            Glide.with(context).load(item.cover).into(getView(R.id.ivBookCover))
        }
    }

}
