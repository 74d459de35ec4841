/*
 * A LinearLayoutManager that refuses vertical scrolling, set as the category list's layout manager
 * in onCreateViewHolder.
 */
package dalvivan.me.bookkeeping.ui.analyze.stat.analyze.card.categoryuse

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 子Item不可滑动的LinearLayoutManager
 * binding.recyclerView.setLayoutManager()指定
 */
class CategoryUseLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean { // 返回false：不可滑动；
// 返回true：正常滑动（可滑动）
        return false
    }
}
