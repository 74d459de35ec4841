package dalvivan.me.lightbookkeeping;

import android.app.Application;

/**
 * Provides the MarkerInterface single as a NetworkConnectivityInterceptor built with the
 * Application. OkHttpClientProvider casts it to Interceptor, so it has to stay one.
 */
public final class ApplicationStorageProvider extends LambdaBase<MarkerInterface>
      implements Function2<ScopeReceiver, DefinitionParameters, MarkerInterface> {
   public static final ApplicationStorageProvider INSTANCE = new ApplicationStorageProvider();

   @Override public final MarkerInterface invoke(ScopeReceiver $receiver, DefinitionParameters it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return new NetworkConnectivityInterceptor(
            (Application) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(Application.class), null, null));
   }

   public ApplicationStorageProvider() {
      super(2);
   }
}
