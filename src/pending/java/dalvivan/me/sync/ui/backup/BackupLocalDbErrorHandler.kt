/*
 * Sets the view model's result to the value OooO00o.o00000 builds from the thrown error.
 */
package dalvivan.me.sync.ui.backup

import androidx.constraintlayout.motion.widget.OooO00o

internal class BackupLocalDbErrorHandler(private val viewModel: BackupViewModel) {
    fun invokeSuspend(e: Throwable) {
        viewModel.result.value = OooO00o.o00000(e, null, 2)
    }
}
