/*
 * Builds a request from a RequestConfig through BaseRequest and reports its type as SESSION_INFO.
 */
package dalvivan.me.lightbookkeeping;

public final class SessionInfoRequest extends BaseRequest {
    public SessionInfoRequest(RequestConfig param) {
        super(param);
    }
    
    @Override
    public final RequestType getRequestType() {
        return RequestType.SESSION_INFO;
    }
}
