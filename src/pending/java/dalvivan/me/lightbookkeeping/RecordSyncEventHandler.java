/*
 * Converts a NetworkInfo2 result into a NetworkEvent by copying its type code and other fields
 * into NetworkDetails, then dispatches the event through ServiceLocator2.
 */
package dalvivan.me.lightbookkeeping;

public final class RecordSyncEventHandler implements Callback2 {
    @Override
    public final void onResult(Object result) {
        // A result that is not a NetworkInfo2 throws ClassCastException before anything is
        // dispatched.
        NetworkInfo2 info = (NetworkInfo2) result;
        NetworkEvent event = new NetworkEvent(new NetworkDetails(info.type.code, info.name, info.address, info.subtype, info.detail, info.tag, info.extra, info.flags));
        ServiceLocator2.getInstance().dispatchEvent(event);
        "NetworkProvider".concat(String.valueOf(info));
    }
}
