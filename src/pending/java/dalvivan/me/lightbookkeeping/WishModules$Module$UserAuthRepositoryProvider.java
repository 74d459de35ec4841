/*
 * Creates a fresh UserAuthRepository around the UserAuthApi resolved from the same scope, which
 * WishModules$Module also registers through WishModules$Module$UserAuthApiProvider.
 */
package dalvivan.me.lightbookkeeping;

public final class WishModules$Module$UserAuthRepositoryProvider extends LambdaBase<UserAuthRepository>
        implements Function2<ScopeReceiver, DefinitionParameters, UserAuthRepository> {
    public static final WishModules$Module$UserAuthRepositoryProvider INSTANCE = new WishModules$Module$UserAuthRepositoryProvider();

    @Override
    public final UserAuthRepository invoke(ScopeReceiver $receiver, DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Each call constructs a new repository object, fitting the Factory type it is registered
        // with.
        return new UserAuthRepository((UserAuthApi) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(UserAuthApi.class), null, null));
    }

    public WishModules$Module$UserAuthRepositoryProvider() {
        super(2);
    }
}
