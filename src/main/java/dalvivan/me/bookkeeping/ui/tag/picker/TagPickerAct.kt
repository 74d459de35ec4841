/*
 * Shows a tag picker listing the names of the tags passed in the intent under "KT". On SDK 33 and
 * later the list is read with the class-typed call.
 */
package dalvivan.me.bookkeeping.ui.tag.picker

import android.os.Build
import android.os.Bundle
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.lightbookkeeping.BaseActivity2
import dalvivan.me.lightbookkeeping.TagPicker
import dalvivan.me.lightbookkeeping.TransferFeeListener

class TagPickerAct : BaseActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tags = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra("KT", Tag::class.java)
        } else intent.getParcelableArrayListExtra<Tag>("KT")
        // A missing extra becomes an empty list, so the picker still opens, with no names.
        val list = tags ?: ArrayList()
        TagPicker.showPicker(
            this, null, null, null,
            list.map { it.name },
            { finishAfterTransition() },
            TransferFeeListener(this, 2),
            30
        )
    }
}
