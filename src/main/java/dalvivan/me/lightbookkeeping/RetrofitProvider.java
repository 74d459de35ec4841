/*
 * Assembles the single Retrofit instance from parts in the scope: a fresh builder, the shared
 * OkHttpClient and a Gson converter factory. The base URL comes from a system property, with a
 * built-in default when the property is absent. Because the definition is a singleton, the
 * property is read only on the first lookup, and later changes to it have no effect.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Objects;

public final class RetrofitProvider extends Lambda<Retrofit>
      implements Function2<Scope, ParametersHolder, Retrofit> {
   public static final RetrofitProvider INSTANCE = new RetrofitProvider();

   @Override public final Retrofit invoke(Scope $receiver, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      Retrofit.Builder builder = (Retrofit.Builder) $receiver.get(
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Retrofit.Builder.class), null, null);
      OkHttpClient client = (OkHttpClient) $receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.class),
                                                         null, null);
      // These null checks fail fast with the same messages that Retrofit.Builder's own checks use.
      Objects.requireNonNull(client, "client == null");
      builder.client(client);
      // Retrofit checks that the base URL ends with a slash; yiyu.api.url points it at this machine.
      builder.baseUrl(System.getProperty("yiyu.api.url", "https://api.ledger.example/app/"));
      Converter.Factory converterFactory = (Converter.Factory) $receiver.get(
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GsonConverterFactory.class), null, null);
      Objects.requireNonNull(converterFactory, "factory == null");
      // Retrofit asks converters in the order they were added; with Gson as the only one, it
      // handles every request and response body type.
      builder.addConverterFactory(converterFactory);
      // Because a client was set, build uses it as the call factory instead of creating a new
      // OkHttpClient.
      return builder.build();
   }

   public RetrofitProvider() {
      super(2);
   }
}
