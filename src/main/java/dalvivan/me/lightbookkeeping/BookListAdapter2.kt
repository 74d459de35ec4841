/*
 * Binds each AccountBook to a book_list_item row with its type name, its custom name, a
 * current-book indicator and a default tag shown only when the book has those flags, alternating
 * margins, and a cover loaded with Glide. BaseQuickAdapter calls convert for every row it binds,
 * and LoadMoreModule and DraggableModule add paging and drag support to the same adapter.
 */
package dalvivan.me.lightbookkeeping

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dalvivan.me.base.database.entities.bookTypeName
import dalvivan.me.base.database.entities.isCurrentUse
import dalvivan.me.base.database.entities.isDefault as isDefaultBook
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import dalvivan.me.base.database.entities.AccountBook

/**
 * 账本列表数据对应的adapter
 */
class BookListAdapter2(data: MutableList<AccountBook>) : BaseQuickAdapter<AccountBook, BaseViewHolder>(R.layout.book_list_item, data), LoadMoreModule, DraggableModule {

    override fun convert(holder: BaseViewHolder, item: AccountBook) {
        val accountBook = item
        //设置账本类型名称
        val bookTypeName = accountBook.bookTypeName()
        holder.setText(dalvivan.me.lightbookkeeping.R.id.tvBookTypeName, bookTypeName)
                .setText(dalvivan.me.lightbookkeeping.R.id.tvBookDiyName, accountBook.name)
        //当前账本指示器可见性设置
        holder.setGone(dalvivan.me.lightbookkeeping.R.id.ivCurrentBook, !accountBook.isCurrentUse)
                //默认账本标签可见性设置
                .setGone(dalvivan.me.lightbookkeeping.R.id.tvBookDefault, !accountBook.isDefaultBook)
        // left12 holds the 6 dp value and all6 the 12 dp value, each converted to whole pixels for
        // this context.
        val left12 = CommonUtils.dpToPxInt(6, context)
        val all6 = CommonUtils.dpToPxInt(12, context)
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        val position = holder.adapterPosition
        // Even positions put the wider gap on the left and odd ones on the right: position 0 gets
        // 12/6/6/6 dp (left, top, right, bottom) and position 1 gets 6/6/12/6; a position of -1
        // gives -1 % 2 == -1 and takes the odd branch.
        if (position % 2 == 0) {
            layoutParams.setMargins(all6, left12, left12, left12)
        } else {
            layoutParams.setMargins(left12, left12, all6, left12)
        }
        //设置账本图片
        val bookPic = holder.getView<ImageView>(dalvivan.me.lightbookkeeping.R.id.ivBookCover)
        Glide.with(context).load(accountBook.cover).into(bookPic)
    }
}
