/*
 * Koin provider that returns a fresh, unconfigured OkHttpClient.Builder. Because it is registered
 * as a factory, each lookup gets its own builder, so the settings OkHttpClientProvider applies
 * stay with the builder it used.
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

public final class OkHttpBuilderProvider extends Lambda<OkHttpClient.Builder>
      implements Function2<Scope, ParametersHolder, OkHttpClient.Builder> {
   public static final OkHttpBuilderProvider INSTANCE = new OkHttpBuilderProvider();

   @Override public final OkHttpClient.Builder invoke(Scope $receiver, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return new OkHttpClient.Builder();
   }

   public OkHttpBuilderProvider() {
      super(2);
   }
}
