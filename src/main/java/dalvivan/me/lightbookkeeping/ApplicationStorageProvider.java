/*
 * Koin provider that wraps the Application resolved from the calling scope in a
 * NetworkConnectivityInterceptor. AppModuleDefinition registers it as a singleton, so the
 * interceptor is created once and shared.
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

import android.app.Application;

public final class ApplicationStorageProvider extends Lambda<NetworkConnectivityInterceptor>
      implements Function2<Scope, ParametersHolder, NetworkConnectivityInterceptor> {
   public static final ApplicationStorageProvider INSTANCE = new ApplicationStorageProvider();

   /**
    * Both arguments must be non-null, yet the parameters holder is unused; the lookup throws if
    * the scope has no Application definition.
    */
   @Override public final NetworkConnectivityInterceptor invoke(Scope $receiver, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return new NetworkConnectivityInterceptor(
            (Application) $receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Application.class), null, null));
   }

   public ApplicationStorageProvider() {
      // Arity 2 covers the scope and the parameters holder.
      super(2);
   }
}
