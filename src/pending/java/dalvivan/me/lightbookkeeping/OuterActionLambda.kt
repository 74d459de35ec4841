/*
 * Zero-argument callback that refreshes its ContentController each time it is invoked.
 */
package dalvivan.me.lightbookkeeping

class OuterActionLambda(private val controller: ContentController) : Function0<Unit> {
    override fun invoke() {
        controller.refresh()
    }
}
