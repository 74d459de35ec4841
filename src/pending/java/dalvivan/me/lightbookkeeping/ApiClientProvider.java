/*
 * Builds the ApiClient from dependencies in the scope. It takes a builder from the scope and sets
 * connect, read and write timeouts of 5 seconds each through TimeoutUtils.checkDuration. It then
 * adds the Database and Repo it resolves as interceptors before constructing the client.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.TimeUnit;

public final class ApiClientProvider extends LambdaBase<ApiClient> implements Func2<Scope, ParametersHolder, ApiClient> {
    public static final ApiClientProvider INSTANCE = new ApiClientProvider();

    @Override
    public final ApiClient invoke(Scope receiver, ParametersHolder it) {
        // The parameters holder is not read; every dependency comes from the scope.
        ApiClient.Builder builder = receiver.get(TypeRef.of(ApiClient.Builder.class), null, null);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout = TimeoutUtils.checkDuration("timeout", 5L, unit);
        builder.readTimeout = TimeoutUtils.checkDuration("timeout", 5L, unit);
        builder.writeTimeout = TimeoutUtils.checkDuration("timeout", 5L, unit);
        builder.addInterceptor(receiver.get(TypeRef.of(Database.class), null, null));
        builder.addInterceptor(receiver.get(TypeRef.of(Repo.class), null, null));
        return new ApiClient(builder);
    }

    public ApiClientProvider() {
        super(2);
    }
}
