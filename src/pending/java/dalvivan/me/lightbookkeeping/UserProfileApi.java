package dalvivan.me.lightbookkeeping;

public interface UserProfileApi {
    /**
     * userId fills the {userId} segment of the path.
     */
    @Endpoint("user/profile/{userId}")
    Object getUserProfile(@PathParam("userId") String userId, ContinuationCallback<? super HttpResult<UserProfile>> cb);

}
