/*
 * Fills a Koin module with definitions that together yield a configured Retrofit client. The two
 * interceptors, the OkHttpClient and the Retrofit instance are singletons, while
 * OkHttpClient.Builder, Retrofit.Builder and GsonConverterFactory are factories. Each provider
 * looks up its dependencies from the scope only when it is invoked, so the first request for
 * Retrofit drives the whole chain. Retrofit pulls in the client and the converter factory, the
 * client pulls in a builder and both interceptors, and NetworkConnectivityInterceptor pulls in the
 * Application.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registers the network definitions (interceptors, HTTP client, converter and API client) in the module.
 */
public final class AppModuleDefinition extends Lambda implements Function1  {
   /**
    * Stateless shared instance; AppModules2 passes it to module() as the declaration lambda.
    */
   public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

   /**
    * Every definition here uses the ROOT qualifier, a null name qualifier and an empty
    * secondary-type list, so each is bound to and found by its exact class only; for example,
    * OkHttpClientProvider must ask for NetworkConnectivityInterceptor, not Interceptor.
    */
   public final void invoke(Module $receiver) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      ApplicationStorageProvider storageProvider = ApplicationStorageProvider.INSTANCE;
      Qualifier storageScope = KoinDefinitions.ROOT;
      List emptyList = Collections.emptyList();
      Kind single;
      // The assignment inside the argument list captures Kind.Singleton in single, which the later
      // singleton definitions for SignedRequestInterceptor, OkHttpClient and Retrofit reuse.
      BeanDefinition storageBean = new BeanDefinition<>(storageScope,
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkConnectivityInterceptor.class), null, storageProvider,
            single = Kind.Singleton, emptyList);
      KoinDefinitions.add($receiver, storageBean);
      InterceptorListProvider interceptorProvider = InterceptorListProvider.INSTANCE;
      BeanDefinition interceptorBean = new BeanDefinition<>(KoinDefinitions.ROOT,
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SignedRequestInterceptor.class), null, interceptorProvider, single,
            emptyList);
      KoinDefinitions.add($receiver, interceptorBean);
      OkHttpBuilderProvider okHttpBuilderProvider = OkHttpBuilderProvider.INSTANCE;
      Qualifier okHttpBuilderScope = KoinDefinitions.ROOT;
      Kind factory;
      // Kind.Factory is captured in factory here and reused for Retrofit.Builder and
      // GsonConverterFactory. The builders must stay factories because their consumers mutate
      // them.
      BeanDefinition okHttpBuilderBean = new BeanDefinition<>(okHttpBuilderScope,
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.Builder.class), null, okHttpBuilderProvider,
            factory = Kind.Factory, emptyList);
      KoinDefinitions.add($receiver, okHttpBuilderBean);
      OkHttpClientProvider okHttpClientProvider = OkHttpClientProvider.INSTANCE;
      Qualifier okHttpClientScope = KoinDefinitions.ROOT;
      // As a singleton, the client with its timeouts and interceptors is built once on first
      // lookup and cached for later requests.
      BeanDefinition okHttpClientBean = new BeanDefinition<>(okHttpClientScope,
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, okHttpClientProvider, single, emptyList);
      KoinDefinitions.add($receiver, okHttpClientBean);
      RetrofitBuilderProvider retrofitBuilderProvider = RetrofitBuilderProvider.INSTANCE;
      BeanDefinition retrofitBuilderBean = new BeanDefinition<>(KoinDefinitions.ROOT,
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Retrofit.Builder.class), null, retrofitBuilderProvider, factory,
            emptyList);
      KoinDefinitions.add($receiver, retrofitBuilderBean);
      GsonProvider gsonProvider = GsonProvider.INSTANCE;
      BeanDefinition gsonBean = new BeanDefinition<>(KoinDefinitions.ROOT,
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GsonConverterFactory.class), null, gsonProvider, factory, emptyList);
      KoinDefinitions.add($receiver, gsonBean);
      RetrofitProvider retrofitProvider = RetrofitProvider.INSTANCE;
      Qualifier retrofitScope = KoinDefinitions.ROOT;
      BeanDefinition retrofitBean = new BeanDefinition<>(retrofitScope,
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Retrofit.class), null, retrofitProvider, single, emptyList);
      KoinDefinitions.add($receiver, retrofitBean);
   }

   public AppModuleDefinition() {
      // Arity 1, because the lambda takes only the module.
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      // Generic Function1 entry point; any argument other than a Module fails the cast with
      // ClassCastException, and Unit.INSTANCE stands for Kotlin's Unit result.
      invoke((Module) o);
      return Unit.INSTANCE;
   }
}
