/*
 * Koin provider that builds a Gson with lenient parsing and no HTML escaping, then wraps it in a
 * Retrofit GsonConverterFactory. Because it is registered as a factory, each lookup creates a new
 * Gson and a new factory.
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

import com.google.gson.Gson;

public final class GsonProvider extends Lambda<GsonConverterFactory>
      implements Function2<Scope, ParametersHolder, GsonConverterFactory> {
   public static final GsonProvider INSTANCE = new GsonProvider();

   @Override public final GsonConverterFactory invoke(Scope $receiver, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      com.google.gson.GsonBuilder settings = new com.google.gson.GsonBuilder();
      // Lenient mode lets the parser accept malformed JSON, such as unquoted names, instead of
      // throwing.
      settings.setLenient();
      settings.disableHtmlEscaping();
      Gson gson = settings.create();
      return GsonConverterFactory.create(gson);
   }

   public GsonProvider() {
      super(2);
   }
}
