/*
 * Two-argument definition that builds a ProfileViewModel from a scope. It resolves UserApi and
 * YiYuDatabase by class, with no qualifier and no parameters. The definition parameters are
 * checked for null but not otherwise used. ProfileModuleConfig registers INSTANCE as the factory
 * for ProfileViewModel.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class ProfileViewModelDefinition extends LambdaBase<ProfileViewModel>
        implements Function2<ScopeReceiver, DefinitionParameters, ProfileViewModel> {

    public static final ProfileViewModelDefinition INSTANCE = new ProfileViewModelDefinition();

    public ProfileViewModelDefinition()
    {
        super(2);
    }

    @Override
    public final ProfileViewModel invoke(ScopeReceiver $receiver, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both dependencies are resolved on every call. The view model receives only the record
        // DAO, not the whole database.
        return new ProfileViewModel((UserApi)$receiver.resolve(ReflectionUtil.getOrCreateKotlinClass(UserApi.class), null, null),
                ((YiYuDatabase)$receiver.resolve(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null
                )).getRecordDao());
    }
}
