package dalvivan.me.lightbookkeeping

import com.afollestad.materialdialogs.input.input
import dalvivan.me.bookkeeping.ui.assets.add.geticon.GetOnlineAssetIconAct

/**
 * The online icon screen's search: the icons whose name holds the typed text fill the list (all
 * of them for an empty text).
 */
class IconSelectListener(private val activity: GetOnlineAssetIconAct, private val caseIndex: Int) : (DialogBuilder, DialogBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder, dialog: DialogBuilder) {
        builder.dialog.title(StringRes2.icon_search)
        builder.dialog.input(hintRes = StringRes2.icon_search_hint, allowEmpty = true) { _, text ->
            val key = text.toString().trim()
            activity.adapter.setList(activity.icons.filter { it.name.contains(key, ignoreCase = true) })
        }
        builder.dialog.positiveButton(StringRes2.confirm)
    }
}
