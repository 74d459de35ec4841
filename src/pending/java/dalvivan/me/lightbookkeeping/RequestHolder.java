/*
 * Keeps a FragmentHost so that callers can clear its controller without holding the host
 * themselves.
 */
package dalvivan.me.lightbookkeeping;

public class RequestHolder {

    public final FragmentHost<?> request;

    public RequestHolder(FragmentHost<?> request) {
        this.request = request;
    }

    public void clear() {
        request.controller.clear();
    }
}
