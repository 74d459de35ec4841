/*
 * Koin provider that returns a new, empty Retrofit.Builder. Because it is a factory definition,
 * every lookup gets a separate builder, which RetrofitProvider then fills with the client, base
 * URL and converter.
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

public final class RetrofitBuilderProvider extends Lambda<Retrofit.Builder>
      implements Function2<Scope, ParametersHolder, Retrofit.Builder> {
   public static final RetrofitBuilderProvider INSTANCE = new RetrofitBuilderProvider();

   @Override public final Retrofit.Builder invoke(Scope $receiver, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return new Retrofit.Builder();
   }

   public RetrofitBuilderProvider() {
      super(2);
   }
}
