/*
 * Turns a status change into an event dispatched through ServiceLocator2, based on the IntWrapper
 * kind. PAYLOAD sends a payload event, OPT_OUT sends an opt-out event carrying true, and OPT_IN
 * sends one carrying false.
 */
package dalvivan.me.lightbookkeeping;

public final class StatusEventHandler implements Callback2 {
    @Override
    public final void onStatusChanged(Object status) {
        // The status must be an IntWrapper, or this cast throws. Kinds other than the three
        // checked below are ignored.
        int kind = ((IntWrapper) status).value;
        if (kind == IntWrapper.Kind.PAYLOAD) {
            ServiceLocator2.getInstance().dispatchEvent(new PayloadEvent(new JsonPayload()));
        } else if (kind == IntWrapper.Kind.OPT_OUT) {
            ServiceLocator2.getInstance().dispatchEvent(new OptOutEvent(new OptOutJsonObject(true)));
        } else if (kind == IntWrapper.Kind.OPT_IN) {
            ServiceLocator2.getInstance().dispatchEvent(new OptOutEvent(new OptOutJsonObject(false)));
        }
    }
}
