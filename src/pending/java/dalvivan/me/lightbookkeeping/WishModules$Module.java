/*
 * Fills a SyncState with two definitions: UserAuthApi, built by UserAuthApiProvider as a Single,
 * and UserAuthRepository, built by UserAuthRepositoryProvider as a Factory. Each definition gets
 * its own snapshot from the state and its default handler, shares DefaultCallbacks, and is added
 * to the state's subscriptions through CommonUtil.addDefinition.
 */
package dalvivan.me.lightbookkeeping;

public final class WishModules$Module extends LambdaBase implements Function1 {
    public static final WishModules$Module INSTANCE = new WishModules$Module();

    @Override
    public Object invoke(Object receiver) {
        this.invoke((SyncState) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(SyncState $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        WishModules$Module$UserAuthApiProvider apiProvider = WishModules$Module$UserAuthApiProvider.INSTANCE;
        SyncSnapshot apiSnapshot = $receiver.createSnapshot(false, false);
        ValueProvider3 apiHandler = $receiver.defaultHandler;
        DefaultCallbacks callbacks = DefaultCallbacks.INSTANCE;
        BeanDefinition apiDefinition = new BeanDefinition(apiHandler, ReflectionUtil.getOrCreateKotlinClass(UserAuthApi.class), null, apiProvider, ProviderType.Single, callbacks, apiSnapshot, null, 128);
        CommonUtil.addDefinition($receiver.subscriptions, apiDefinition);
        WishModules$Module$UserAuthRepositoryProvider repositoryProvider = WishModules$Module$UserAuthRepositoryProvider.INSTANCE;
        SyncSnapshot repositorySnapshot = $receiver.createSnapshot(false, false);
        ValueProvider3 repositoryHandler = $receiver.defaultHandler;
        BeanDefinition repositoryDefinition = new BeanDefinition(repositoryHandler, ReflectionUtil.getOrCreateKotlinClass(UserAuthRepository.class), null, repositoryProvider, ProviderType.Factory, callbacks, repositorySnapshot, null, 128);
        CommonUtil.addDefinition($receiver.subscriptions, repositoryDefinition);
        // Only the repository definition is flagged, and only after it has been added.
        CommonUtil.setViewModelFlag(repositoryDefinition);
    }

    public WishModules$Module() {
        super(1);
    }
}
