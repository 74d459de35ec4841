package dalvivan.me.lightbookkeeping;

public interface OopsService {
    /**
     * Form-encoded POST to user/oops; the result arrives through the continuation.
     */
    @PostRequest("user/oops")
    @FormEncoded
    Object reportOops(@FormField("devid") String devId, @FormField("uid") String uid,
                                ContinuationCallback<? super UnitResult> continuation);
}
