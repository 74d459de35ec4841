/*
 * Koin provider that creates a SignedRequestInterceptor from nothing in the scope. As a singleton
 * definition, OkHttpClientProvider receives one shared instance of it.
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

public final class InterceptorListProvider extends Lambda<SignedRequestInterceptor>
      implements Function2<Scope, ParametersHolder, SignedRequestInterceptor> {
   public static final InterceptorListProvider INSTANCE = new InterceptorListProvider();

   /**
    * Both arguments are null-checked but otherwise unused.
    */
   @Override public final SignedRequestInterceptor invoke(Scope $receiver, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return new SignedRequestInterceptor();
   }

   public InterceptorListProvider() {
      super(2);
   }
}
