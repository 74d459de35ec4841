package dalvivan.me.lightbookkeeping;

/**
 * Supplies the RequestInterceptor single. OkHttpClientProvider adds it after the MarkerInterface
 * interceptor.
 */
public final class InterceptorListProvider extends LambdaBase<RequestInterceptor>
      implements Function2<ScopeReceiver, DefinitionParameters, RequestInterceptor> {
   public static final InterceptorListProvider INSTANCE = new InterceptorListProvider();

   @Override public final RequestInterceptor invoke(ScopeReceiver $receiver, DefinitionParameters it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return new SignedRequestInterceptor();
   }

   public InterceptorListProvider() {
      super(2);
   }
}
