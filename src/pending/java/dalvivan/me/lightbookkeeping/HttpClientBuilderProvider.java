/*
 * Supplies a new DependencyResolver.Builder on every invoke without reading the scope or the
 * parameters; NetworkModuleConfig registers it as a Factory binding.
 */
package dalvivan.me.lightbookkeeping;

public final class HttpClientBuilderProvider extends LambdaBase<DependencyResolver.Builder>
        implements Func2<Scope, ParametersHolder, DependencyResolver.Builder> {
    public static final HttpClientBuilderProvider INSTANCE = new HttpClientBuilderProvider();

    @Override
    public final DependencyResolver.Builder invoke(Scope receiver, ParametersHolder it) {
        return new DependencyResolver.Builder();
    }

    public HttpClientBuilderProvider() {
        super(2);
    }
}
