/*
 * Supplies a new ApiClient.Builder on every invoke, reading neither the scope nor the parameters;
 * NetworkModuleConfig binds it as a Factory.
 */
package dalvivan.me.lightbookkeeping;

public final class ClientBuilderProvider extends LambdaBase<ApiClient.Builder>
        implements Func2<Scope, ParametersHolder, ApiClient.Builder> {
    public static final ClientBuilderProvider INSTANCE = new ClientBuilderProvider();

    @Override
    public final ApiClient.Builder invoke(Scope receiver, ParametersHolder it) {
        return new ApiClient.Builder();
    }

    public ClientBuilderProvider() {
        super(2);
    }
}
