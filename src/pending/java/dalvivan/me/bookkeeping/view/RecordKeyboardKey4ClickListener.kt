/*
 * Digit key 4 of the record keyboard: a click runs the keyboard's key action, which appends "4" to
 * the current input.
 */
package dalvivan.me.bookkeeping.view

import android.view.View

internal class RecordKeyboardKey4ClickListener(
    private val keyboard: RecordKeyboard
) : View.OnClickListener {

    override fun onClick(view: View) {
        keyboard.performKeyAction(view) {
            keyboard.appendInput(
                input = keyboard.getInput(),
                toAppend = "4"
            )
        }
    }
}
