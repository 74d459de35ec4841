/*
 * Function object that dismisses the given dialog builder when invoked.
 */
package dalvivan.me.lightbookkeeping

class DismissReference(private val receiver: DialogBuilder) : () -> Unit {
    override fun invoke() {
        receiver.dismiss()
    }
}
