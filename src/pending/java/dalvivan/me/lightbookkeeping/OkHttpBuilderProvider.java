package dalvivan.me.lightbookkeeping;

/**
 * Bound with Kind.Factory, so every lookup returns a new builder and OkHttpClientProvider's
 * settings are never shared.
 */
public final class OkHttpBuilderProvider extends LambdaBase<OkHttpClient.Builder>
      implements Function2<ScopeReceiver, DefinitionParameters, OkHttpClient.Builder> {
   public static final OkHttpBuilderProvider INSTANCE = new OkHttpBuilderProvider();

   @Override public final OkHttpClient.Builder invoke(ScopeReceiver $receiver, DefinitionParameters it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return new OkHttpClient.Builder();
   }

   public OkHttpBuilderProvider() {
      super(2);
   }
}
