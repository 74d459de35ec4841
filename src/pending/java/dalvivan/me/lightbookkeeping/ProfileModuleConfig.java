/*
 * Both beans are built the same way: the receiver's scope registry, a shared empty list of
 * secondary types, fresh options from makeOptions(false, false), and no qualifier. Each bean is
 * appended to the receiver's definitions list, the user API first and then the view model. Only
 * the view-model bean is then passed to setViewModelFlag.
 */
package dalvivan.me.lightbookkeeping;

/** Registers the user API as a single and the profile view model as a factory. */
public final class ProfileModuleConfig extends LambdaBase implements Function1{

    public static final ProfileModuleConfig INSTANCE = new ProfileModuleConfig();

    public ProfileModuleConfig()
    {
        super(1);
    }

    @Override
    public Object invoke(Object receiver)
    {
        // The bridge casts the receiver to SyncState, so any other receiver type throws.
        invoke((SyncState)receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(SyncState receiver) {

        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        UserApiDefinition userApi = UserApiDefinition.INSTANCE;
        // Options are made separately for each bean, so the two definitions do not share one
        // options object.
        DefinitionOptions options = receiver.makeOptions(false, false);
        ScopeRegistry registry = receiver.scopeRegistry;
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // Mask 128 leaves the last definition argument at its default value.
        BeanDefinition userApiBean = new BeanDefinition<>(registry, ReflectionUtil.getOrCreateKotlinClass(UserApi.class),
                null, userApi, ProviderType.Single, secondaryTypes, options, null, 128);
        // The user API definition is added before the view model that depends on it.
        CommonUtils.addDefinition(receiver.definitions, userApiBean);
        ProfileViewModelDefinition profileViewModel = ProfileViewModelDefinition.INSTANCE;
        DefinitionOptions viewModelOptions = receiver.makeOptions(false, false);
        ScopeRegistry viewModelRegistry = receiver.scopeRegistry;
        // Same arguments as the user API bean, except the target class, the
        // ProfileViewModelDefinition provider and ProviderType.Factory.
        BeanDefinition viewModelBean = new BeanDefinition<>(viewModelRegistry, ReflectionUtil.getOrCreateKotlinClass(ProfileViewModel.class), null, profileViewModel, ProviderType.Factory, secondaryTypes, viewModelOptions, null, 128);
        CommonUtils.addDefinition(receiver.definitions, viewModelBean);
        // Only the view-model bean gets this flag, and only after it has been added.
        CommonUtils.setViewModelFlag(viewModelBean);
    }

}
