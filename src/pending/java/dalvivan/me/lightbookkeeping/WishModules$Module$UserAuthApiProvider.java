/*
 * Builds the UserAuthApi for a scope by resolving the AppDatabase there and asking it for that API
 * class.
 */
package dalvivan.me.lightbookkeeping;

public final class WishModules$Module$UserAuthApiProvider extends LambdaBase<UserAuthApi>
        implements Function2<ScopeReceiver, DefinitionParameters, UserAuthApi> {
    /**
     * One shared instance; WishModules$Module hands it to its UserAuthApi definition.
     */
    public static final WishModules$Module$UserAuthApiProvider INSTANCE = new WishModules$Module$UserAuthApiProvider();

    @Override
    public final UserAuthApi invoke(ScopeReceiver $receiver, DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        return ((AppDatabase) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(AppDatabase.class), null, null)).getApi(UserAuthApi.class);
    }

    public WishModules$Module$UserAuthApiProvider() {
        // Passes 2, matching the two parameters invoke takes.
        super(2);
    }
}
