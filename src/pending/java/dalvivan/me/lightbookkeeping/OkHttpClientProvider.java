package dalvivan.me.lightbookkeeping;

import java.util.concurrent.TimeUnit;

/**
 * Builds the shared OkHttpClient single from a new builder, with 5-second connect, read and write
 * timeouts.
 */
public final class OkHttpClientProvider extends LambdaBase<OkHttpClient>
      implements Function2<ScopeReceiver, DefinitionParameters, OkHttpClient> {
   public static final OkHttpClientProvider INSTANCE = new OkHttpClientProvider();

   @Override public final OkHttpClient invoke(ScopeReceiver $receiver, DefinitionParameters it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      OkHttpClient.Builder builder = (OkHttpClient.Builder) $receiver.get(
            ReflectionUtil.getOrCreateKotlinClass(OkHttpClient.Builder.class), null, null);
      TimeUnit unit = TimeUnit.SECONDS;
      builder.connectTimeout = HttpUtil.checkDuration("timeout", 5L, unit);
      builder.readTimeout = HttpUtil.checkDuration("timeout", 5L, unit);
      builder.writeTimeout = HttpUtil.checkDuration("timeout", 5L, unit);
      // It is added before the RequestInterceptor, so it runs first. Both lookups must return
      // Interceptor instances, or the casts throw.
      builder.addInterceptor((Interceptor) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(MarkerInterface.class),
                                                         null, null));
      builder.addInterceptor((Interceptor) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(RequestInterceptor.class),
                                                         null, null));
      return new OkHttpClient(builder);
   }

   public OkHttpClientProvider() {
      super(2);
   }
}
