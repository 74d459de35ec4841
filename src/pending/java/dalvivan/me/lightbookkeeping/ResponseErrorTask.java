/*
 * Hands one failed upload's status code and error body to its sender's onReportResult for that
 * block. The body is first reduced to its HTML body text.
 */
package dalvivan.me.lightbookkeeping;

public final class ResponseErrorTask extends SessionAction {
    private final BlockUploadCallback callback;
    private final int statusCode;
    private final String errorBody;

    public ResponseErrorTask(BlockUploadCallback callback, int statusCode, String errorBody) {
        super();
        this.callback = callback;
        this.statusCode = statusCode;
        this.errorBody = errorBody;
    }

    @Override
    public final void run() {
        callback.sender.onReportResult(statusCode, DataSender.parseHttpErrorBody(errorBody), callback.blockId);
    }
}
