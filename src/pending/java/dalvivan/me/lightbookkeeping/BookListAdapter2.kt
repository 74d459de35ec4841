package dalvivan.me.lightbookkeeping

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import dalvivan.me.base.database.entities.AccountBook

/**
 * 账本列表数据对应的adapter
 */
class BookListAdapter2(data: MutableList<AccountBook>) : RecyclerAdapter(R.layout.book_list_item, data), LoadMoreFeature {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        val accountBook = item as AccountBook
        //设置账本类型名称
        val bookTypeName = getBookTypeName(accountBook)
        holder.setText(dalvivan.me.lightbookkeeping.R.id.tvBookTypeName, bookTypeName)
                .setText(dalvivan.me.lightbookkeeping.R.id.tvBookDiyName, accountBook.name)
        //当前账本指示器可见性设置
        holder.setGone(dalvivan.me.lightbookkeeping.R.id.ivCurrentBook, !isCurrentBook(accountBook))
                //默认账本标签可见性设置
                .setGone(dalvivan.me.lightbookkeeping.R.id.tvBookDefault, !isDefaultBook(accountBook))
        // The names are swapped: left12 holds 6dp and all6 holds 12dp.
        val left12 = CommonUtils.dpToPxInt(6, context)
        val all6 = CommonUtils.dpToPxInt(12, context)
        // This cast fails if the item view's params are not RecyclerView.LayoutParams.
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        val position = holder.adapterPosition
        // Even positions get a 12dp left margin and odd positions a 12dp right margin, with 6dp
        // elsewhere. Two neighbouring items therefore meet with a 6+6=12dp gap.
        if (position % 2 == 0) {
            layoutParams.setMargins(all6, left12, left12, left12)
        } else {
            layoutParams.setMargins(left12, left12, all6, left12)
        }
        //设置账本图片
        val bookPic = holder.getView<ImageView>(dalvivan.me.lightbookkeeping.R.id.ivBookCover)
        CommonUtils.loadBookCover(bookPic, accountBook.cover)
    }
}
