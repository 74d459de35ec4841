/*
 * Opens the book detail screen for a tapped row of the book list. onItemClick takes the item at
 * the tapped position and puts it into an Intent under "KEY_BOOK" in the form its runtime type
 * allows. It then starts BookDetailActivity from the host fragment.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import dalvivan.me.property.ui.book.detail.BookDetailActivity

/**
 * [ManageBookFragment]的RV'账本列表'单击回调
 */
class BookItemClickListener(
    private val adapter: BookListAdapter2,
    private val host: ManageBookFragment
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // The item is read from the adapter given to the constructor, not from the callback's
        // adapter parameter, so position must be a valid index into that adapter's data.
        val book: Any? = this.adapter.data[position]
        // The branches below are tried in order and the first matching type decides how the extra
        // is stored; an item of none of these types adds no extra, and the screen still opens.
        val intent = Intent(host.mContext, BookDetailActivity::class.java)
        //按值的类型放入extra
        when (book) {
            is Int -> intent.putExtra("KEY_BOOK", book)
            is String -> intent.putExtra("KEY_BOOK", book)
            is Double -> intent.putExtra("KEY_BOOK", book)
            is Float -> intent.putExtra("KEY_BOOK", book)
            is Long -> intent.putExtra("KEY_BOOK", book)
            is Char -> intent.putExtra("KEY_BOOK", book)
            is Boolean -> intent.putExtra("KEY_BOOK", book)
            is Parcelable -> {
                val bundle = Bundle()
                bundle.putParcelable("KEY_BOOK", book)
                intent.putExtras(bundle)
            }
            is ArrayList<*> -> {
                val bundle = Bundle()
                // The cast is unchecked, so the list's elements are not verified to be Parcelable
                // at this point.
                @Suppress("UNCHECKED_CAST")
                bundle.putParcelableArrayList("KEY_BOOK", book as ArrayList<out Parcelable>)
                intent.putExtras(bundle)
            }
        }
        host.startActivity(intent)
    }
}
