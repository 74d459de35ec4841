package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Builds the single AppDatabase API client from a fresh builder, the shared OkHttpClient and a new
 * Gson converter factory.
 */
public final class RetrofitProvider extends LambdaBase<AppDatabase>
      implements Function2<ScopeReceiver, DefinitionParameters, AppDatabase> {
   public static final RetrofitProvider INSTANCE = new RetrofitProvider();

   @Override public final AppDatabase invoke(ScopeReceiver $receiver, DefinitionParameters it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      AppDatabase.Builder builder = (AppDatabase.Builder) $receiver.get(
            ReflectionUtil.getOrCreateKotlinClass(AppDatabase.Builder.class), null, null);
      OkHttpClient client = (OkHttpClient) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(OkHttpClient.class),
                                                         null, null);
      Objects.requireNonNull(client, "client == null");
      builder.callFactory = client;
      HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
      urlBuilder.parse(null, "https://api.ledger.example/app/");
      HttpUrl baseUrl = urlBuilder.build();
      // The base URL has to end with an empty path segment, i.e. with a slash.
      List<String> pathSegments = baseUrl.pathSegments;
      // For a path "/app/" the segments are ["app", ""], which passes. A path "/app" gives
      // ["app"], which throws.
      if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
         throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
      }
      builder.baseUrl = baseUrl;
      Converter.Factory converterFactory = (Converter.Factory) $receiver.get(
            ReflectionUtil.getOrCreateKotlinClass(GsonConverterFactory.class), null, null);
      List<Converter.Factory> converterFactories = builder.converterFactories;
      Objects.requireNonNull(converterFactory, "factory == null");
      converterFactories.add(converterFactory);
      // baseUrl was assigned above; this keeps the builder's own precondition.
      if (builder.baseUrl == null) {
         throw new IllegalStateException("Base URL required.");
      }
      Call.Factory configuredCallFactory = builder.callFactory;
      // The client was set above, so the fallback OkHttpClient is built only when callFactory is
      // null.
      Call.Factory callFactory = configuredCallFactory == null
            ? new OkHttpClient(new OkHttpClient.Builder()) : configuredCallFactory;
      Executor callbackExecutor = builder.platform.defaultCallbackExecutor();
      // The copy keeps the builder's list unchanged. Factories already on the builder stay ahead
      // of the platform defaults added next.
      ArrayList callAdapterFactories = new ArrayList<>(builder.callAdapterFactories);
      Platform platform = builder.platform;
      DefaultCallAdapterFactory defaultCallAdapterFactory = new DefaultCallAdapterFactory(callbackExecutor);
      callAdapterFactories.addAll(platform.hasJava8Types
            ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE,
                                                      defaultCallAdapterFactory})
            : Collections.singletonList(defaultCallAdapterFactory));
      // Capacity is the configured converters, plus BuiltInConverters, plus Optional on Java 8.
      // For example, the Gson factory alone on Java 8 gives 3.
      ArrayList converters = new ArrayList<>(
            builder.converterFactories.size() + 1 + (builder.platform.hasJava8Types ? 1 : 0));
      // The order is built-ins first, then the configured factories (Gson), then Optional last.
      converters.add(new BuiltInConverters());
      converters.addAll(builder.converterFactories);
      converters.addAll(builder.platform.hasJava8Types
            ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
      // Both lists are wrapped unmodifiable, so their order is fixed once the client exists.
      AppDatabase retrofit = new AppDatabase(callFactory, builder.baseUrl, Collections.unmodifiableList(converters),
                                             Collections.unmodifiableList(callAdapterFactories), callbackExecutor,
                                             false);
      return retrofit;
   }

   public RetrofitProvider() {
      super(2);
   }
}
