package dalvivan.me.lightbookkeeping;

/**
 * Registers the network definitions (interceptors, HTTP client, converter and API client) in the module.
 */
public final class AppModuleDefinition extends LambdaBase implements UnaryFunction  {
   public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

   /**
    * Every type is bound in the root scope with no qualifier. Single bindings are meant to hold
    * one instance; Factory bindings build a new one per lookup.
    */
   public final void invoke(SyncState $receiver) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      ApplicationStorageProvider storageProvider = ApplicationStorageProvider.INSTANCE;
      Options storageOptions = $receiver.makeOptions(false, false);
      Qualifier storageScope = $receiver.rootScope;
      EmptyList emptyList = EmptyList.INSTANCE;
      Kind single;
      // Kind.Single is captured in single here and reused for the RequestInterceptor, OkHttpClient
      // and AppDatabase bindings.
      BeanDefinition storageBean = new BeanDefinition<>(storageScope,
            ReflectionUtil.getOrCreateKotlinClass(MarkerInterface.class), null, storageProvider,
            single = Kind.Single, emptyList, storageOptions, null, 128);
      Utils.addDefinition($receiver.definitions, storageBean);
      InterceptorListProvider interceptorProvider = InterceptorListProvider.INSTANCE;
      Options interceptorOptions = $receiver.makeOptions(false, false);
      Qualifier interceptorScope = $receiver.rootScope;
      BeanDefinition interceptorBean = new BeanDefinition<>(interceptorScope,
            ReflectionUtil.getOrCreateKotlinClass(RequestInterceptor.class), null, interceptorProvider, single,
            emptyList, interceptorOptions, null, 128);
      Utils.addDefinition($receiver.definitions, interceptorBean);
      OkHttpBuilderProvider okHttpBuilderProvider = OkHttpBuilderProvider.INSTANCE;
      Options okHttpBuilderOptions = $receiver.makeOptions(false, false);
      Qualifier okHttpBuilderScope = $receiver.rootScope;
      Kind factory;
      // Kind.Factory is captured in factory here and reused for AppDatabase.Builder and
      // GsonConverterFactory. The builders must stay factories because their consumers mutate
      // them.
      BeanDefinition okHttpBuilderBean = new BeanDefinition<>(okHttpBuilderScope,
            ReflectionUtil.getOrCreateKotlinClass(OkHttpClient.Builder.class), null, okHttpBuilderProvider,
            factory = Kind.Factory, emptyList, okHttpBuilderOptions, null, 128);
      Utils.addDefinition($receiver.definitions, okHttpBuilderBean);
      OkHttpClientProvider okHttpClientProvider = OkHttpClientProvider.INSTANCE;
      Options okHttpClientOptions = $receiver.makeOptions(false, false);
      Qualifier okHttpClientScope = $receiver.rootScope;
      // OkHttpClient is a single, so RetrofitProvider and every other consumer share one client
      // with the same timeouts and interceptors.
      BeanDefinition okHttpClientBean = new BeanDefinition<>(okHttpClientScope,
            ReflectionUtil.getOrCreateKotlinClass(OkHttpClient.class), null, okHttpClientProvider, single, emptyList,
            okHttpClientOptions, null, 128);
      Utils.addDefinition($receiver.definitions, okHttpClientBean);
      RetrofitBuilderProvider retrofitBuilderProvider = RetrofitBuilderProvider.INSTANCE;
      Options retrofitBuilderOptions = $receiver.makeOptions(false, false);
      Qualifier retrofitBuilderScope = $receiver.rootScope;
      BeanDefinition retrofitBuilderBean = new BeanDefinition<>(retrofitBuilderScope,
            ReflectionUtil.getOrCreateKotlinClass(AppDatabase.Builder.class), null, retrofitBuilderProvider, factory,
            emptyList, retrofitBuilderOptions, null, 128);
      Utils.addDefinition($receiver.definitions, retrofitBuilderBean);
      GsonProvider gsonProvider = GsonProvider.INSTANCE;
      Options gsonOptions = $receiver.makeOptions(false, false);
      Qualifier gsonScope = $receiver.rootScope;
      BeanDefinition gsonBean = new BeanDefinition<>(gsonScope,
            ReflectionUtil.getOrCreateKotlinClass(GsonConverterFactory.class), null, gsonProvider, factory, emptyList,
            gsonOptions, null, 128);
      Utils.addDefinition($receiver.definitions, gsonBean);
      RetrofitProvider retrofitProvider = RetrofitProvider.INSTANCE;
      Options retrofitOptions = $receiver.makeOptions(false, false);
      Qualifier retrofitScope = $receiver.rootScope;
      // The AppDatabase provider pulls its builder, client and converter factory from this module,
      // so all three bindings must stay registered here.
      BeanDefinition retrofitBean = new BeanDefinition<>(retrofitScope,
            ReflectionUtil.getOrCreateKotlinClass(AppDatabase.class), null, retrofitProvider, single, emptyList,
            retrofitOptions, null, 128);
      Utils.addDefinition($receiver.definitions, retrofitBean);
   }

   public AppModuleDefinition() {
      super(1);
   }

   /**
    * This is the generic UnaryFunction entry. The argument is cast to SyncState, so any other type
    * throws ClassCastException.
    */
   @Override
   public Object invoke(Object o) {
      invoke((SyncState) o);
      return Unit.INSTANCE;
   }
}
