package dalvivan.me.lightbookkeeping;

/**
 * Bound with Kind.Factory, so each RetrofitProvider call mutates its own builder and additions
 * never pile up on a shared one.
 */
public final class RetrofitBuilderProvider extends LambdaBase<AppDatabase.Builder>
      implements Function2<ScopeReceiver, DefinitionParameters, AppDatabase.Builder> {
   public static final RetrofitBuilderProvider INSTANCE = new RetrofitBuilderProvider();

   @Override public final AppDatabase.Builder invoke(ScopeReceiver $receiver, DefinitionParameters it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return new AppDatabase.Builder();
   }

   public RetrofitBuilderProvider() {
      super(2);
   }
}
