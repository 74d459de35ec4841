/*
 * Linear layout manager for the import preview record list that turns off vertical scrolling by
 * always answering false to canScrollVertically.
 */
package dalvivan.me.sync.ui.importdata.impl.preview.card.records

import android.content.Context
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager

class ImportPreviewRecordListLayoutManager(context: Context) : WrapContentLinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
