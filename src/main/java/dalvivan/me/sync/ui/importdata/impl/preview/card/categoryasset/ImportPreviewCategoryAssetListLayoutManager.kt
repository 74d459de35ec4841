/*
 * Grid layout manager, built with a given span count, whose list never scrolls vertically because
 * canScrollVertically always reports false.
 */
package dalvivan.me.sync.ui.importdata.impl.preview.card.categoryasset

import android.content.Context
import dalvivan.me.base.view.lm.WrapContentGridLayoutManager

class ImportPreviewCategoryAssetListLayoutManager(context: Context, spanCount: Int) : WrapContentGridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
