/*
 * Builds the shared OkHttpClient by taking a new builder from the scope, setting 5-second
 * timeouts, adding NetworkConnectivityInterceptor and then SignedRequestInterceptor, and calling
 * build. Since the definition is a singleton, this runs once and Retrofit reuses the result.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public final class OkHttpClientProvider extends Lambda<OkHttpClient>
      implements Function2<Scope, ParametersHolder, OkHttpClient> {
   public static final OkHttpClientProvider INSTANCE = new OkHttpClientProvider();

   @Override public final OkHttpClient invoke(Scope $receiver, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      OkHttpClient.Builder builder = (OkHttpClient.Builder) $receiver.get(
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.Builder.class), null, null);
      TimeUnit unit = TimeUnit.SECONDS;
      // Each timeout applies to one phase: connecting fails after 5 s, and a single read or write
      // wait fails after 5 s, so a whole call can take longer than 5 s.
      builder.connectTimeout(5L, unit);
      builder.readTimeout(5L, unit);
      builder.writeTimeout(5L, unit);
      // Application interceptors run in the order added, so NetworkConnectivityInterceptor sees
      // each request before SignedRequestInterceptor does.
      builder.addInterceptor((Interceptor) $receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkConnectivityInterceptor.class),
                                                         null, null));
      builder.addInterceptor((Interceptor) $receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SignedRequestInterceptor.class),
                                                         null, null));
      return builder.build();
   }

   public OkHttpClientProvider() {
      super(2);
   }
}
