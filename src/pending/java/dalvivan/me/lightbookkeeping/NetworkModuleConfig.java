/*
 * Registers the network-layer bindings on a module builder: seven definitions, each paired with a
 * provider singleton and added to the builder's bindings under its scope qualifier. Database,
 * Repo, ApiClient and DependencyResolver are bound as Single; ApiClient.Builder,
 * DependencyResolver.Builder and JsonConverterFactory are bound as Factory. ApiClientProvider
 * resolves the builder, Database and Repo types bound here, so those bindings must sit beside it
 * in this module. The untyped invoke is the entry point; it casts its argument and delegates to
 * the typed one.
 */
package dalvivan.me.lightbookkeeping;

public final class NetworkModuleConfig extends LambdaBase implements Func1 {
    public static final NetworkModuleConfig INSTANCE = new NetworkModuleConfig();

    // Each definition passes 128 as the default-argument mask
    public final void invoke(ModuleBuilder receiver) {
        // Each binding follows the same steps: take the provider's shared instance, get fresh
        // options from the receiver with both flags false, build a Definition with no qualifier
        // and an empty secondary type list, then add it to the bindings.
        DatabaseProvider databaseProvider = DatabaseProvider.INSTANCE;
        DefinitionOptions databaseOptions = receiver.options(false, false);
        Definition databaseDefinition = new Definition<>(receiver.scopeQualifier, TypeRef.of(Database.class), null,
                databaseProvider, BindingType.Single, EmptyTypeList.INSTANCE, databaseOptions, null, 128);
        ContextUtils.addBinding(receiver.bindings, databaseDefinition);
        DefaultRepoProvider repoProvider = DefaultRepoProvider.INSTANCE;
        DefinitionOptions repoOptions = receiver.options(false, false);
        Definition repoDefinition = new Definition<>(receiver.scopeQualifier, TypeRef.of(Repo.class), null,
                repoProvider, BindingType.Single, EmptyTypeList.INSTANCE, repoOptions, null, 128);
        ContextUtils.addBinding(receiver.bindings, repoDefinition);
        ClientBuilderProvider clientBuilderProvider = ClientBuilderProvider.INSTANCE;
        DefinitionOptions clientBuilderOptions = receiver.options(false, false);
        // The builder is a Factory binding, unlike the Single ApiClient that consumes it.
        Definition clientBuilderDefinition = new Definition<>(receiver.scopeQualifier, TypeRef.of(ApiClient.Builder.class),
                null, clientBuilderProvider, BindingType.Factory, EmptyTypeList.INSTANCE, clientBuilderOptions, null, 128);
        ContextUtils.addBinding(receiver.bindings, clientBuilderDefinition);
        ApiClientProvider apiClientProvider = ApiClientProvider.INSTANCE;
        DefinitionOptions apiClientOptions = receiver.options(false, false);
        Definition apiClientDefinition = new Definition<>(receiver.scopeQualifier, TypeRef.of(ApiClient.class), null,
                apiClientProvider, BindingType.Single, EmptyTypeList.INSTANCE, apiClientOptions, null, 128);
        ContextUtils.addBinding(receiver.bindings, apiClientDefinition);
        HttpClientBuilderProvider resolverBuilderProvider = HttpClientBuilderProvider.INSTANCE;
        DefinitionOptions resolverBuilderOptions = receiver.options(false, false);
        Definition resolverBuilderDefinition = new Definition<>(receiver.scopeQualifier,
                TypeRef.of(DependencyResolver.Builder.class), null, resolverBuilderProvider, BindingType.Factory,
                EmptyTypeList.INSTANCE, resolverBuilderOptions, null, 128);
        ContextUtils.addBinding(receiver.bindings, resolverBuilderDefinition);
        GsonProvider gsonProvider = GsonProvider.INSTANCE;
        DefinitionOptions converterOptions = receiver.options(false, false);
        Definition converterDefinition = new Definition<>(receiver.scopeQualifier, TypeRef.of(JsonConverterFactory.class),
                null, gsonProvider, BindingType.Factory, EmptyTypeList.INSTANCE, converterOptions, null, 128);
        ContextUtils.addBinding(receiver.bindings, converterDefinition);
        RetrofitProvider resolverProvider = RetrofitProvider.INSTANCE;
        DefinitionOptions resolverOptions = receiver.options(false, false);
        // DependencyResolver is supplied by RetrofitProvider and registered as Single.
        Definition resolverDefinition = new Definition<>(receiver.scopeQualifier, TypeRef.of(DependencyResolver.class),
                null, resolverProvider, BindingType.Single, EmptyTypeList.INSTANCE, resolverOptions, null, 128);
        ContextUtils.addBinding(receiver.bindings, resolverDefinition);
    }

    public NetworkModuleConfig() {
        // Passes 1 to LambdaBase, where the two-argument provider classes pass 2.
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The cast throws ClassCastException if the receiver is not a ModuleBuilder;
        // UnitValue.INSTANCE is returned because the typed invoke returns nothing.
        invoke((ModuleBuilder) receiver);
        return UnitValue.INSTANCE;
    }
}
