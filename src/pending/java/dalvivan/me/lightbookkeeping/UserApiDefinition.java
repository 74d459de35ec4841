/*
 * Two-argument definition that resolves AppDatabase from the scope and returns the UserApi service
 * its getService gives. The definition parameters are checked for null and then ignored.
 * ProfileModuleConfig registers INSTANCE with ProviderType.Single.
 */
package dalvivan.me.lightbookkeeping;

public final class UserApiDefinition extends LambdaBase<UserApi>
        implements Function2<ScopeReceiver, DefinitionParameters, UserApi> {

    public static final UserApiDefinition INSTANCE = new UserApiDefinition();

    public UserApiDefinition() {

        super(2);
    }

    @Override
    public final UserApi invoke(ScopeReceiver $receiver, DefinitionParameters it) {

        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // AppDatabase is resolved by class with no qualifier or parameters, and getService is
        // called on every invocation.
        UserApi userApi = ((AppDatabase) $receiver
                .resolve(ReflectionUtil.getOrCreateKotlinClass(AppDatabase.class),
                null, null))
                .getService(UserApi.class);
        return userApi;
    }

}
