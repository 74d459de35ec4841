/*
 * Supplies a new RepoImpl as the Repo on every invoke, reading neither the scope nor the
 * parameters; it is registered as a Single binding.
 */
package dalvivan.me.lightbookkeeping;

public final class DefaultRepoProvider extends LambdaBase<Repo> implements Func2<Scope, ParametersHolder, Repo> {
    public static final DefaultRepoProvider INSTANCE = new DefaultRepoProvider();

    @Override
    public final Repo invoke(Scope receiver, ParametersHolder it) {
        return new RepoImpl();
    }

    public DefaultRepoProvider() {
        super(2);
    }
}
