package dalvivan.me.lightbookkeeping

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

// Coroutine context element carrying a single mutable flag.
class ParcelableItem : AbstractCoroutineContextElement(CREATOR) {
    var expanded = false

    /**
     * The companion is the context key, so context[CREATOR] finds this element.
     */
    companion object CREATOR : CoroutineContext.Key<ParcelableItem>
}
