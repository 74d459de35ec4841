package dalvivan.me.lightbookkeeping;

import com.google.gson.Gson;

/**
 * Supplies the GsonConverterFactory. It is bound with Kind.Factory, so every lookup builds a new
 * Gson and a new factory.
 */
public final class GsonProvider extends LambdaBase<GsonConverterFactory>
      implements Function2<ScopeReceiver, DefinitionParameters, GsonConverterFactory> {
   public static final GsonProvider INSTANCE = new GsonProvider();

   @Override public final GsonConverterFactory invoke(ScopeReceiver $receiver, DefinitionParameters it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      GsonSettings settings = new GsonSettings();
      // The JSON converter parses leniently and writes HTML characters without escaping.
      settings.lenient = true;
      settings.escapeHtmlChars = false;
      Gson gson = settings.create();
      return new GsonConverterFactory(gson);
   }

   public GsonProvider() {
      super(2);
   }
}
