/*
 * Holds a scope, the optional parameters supplier and the parameters it produced, resolved once in
 * the constructor.
 */
package dalvivan.me.lightbookkeeping;

public final class ScopedFactory {

    public final ScopeReceiver scope;

    public final DefinitionParameters instance;
    public final Function0<DefinitionParameters> factory;

    public ScopedFactory(KoinScope koin, ScopeReceiver scope, Function0<? extends DefinitionParameters> parametersDefinition) {
        Checks.checkParameter(koin, "koin");
        Checks.checkParameter(scope, "scope");
        this.scope = scope;
        this.factory = (Function0<DefinitionParameters>) parametersDefinition;
        DefinitionParameters parameters;
        // A null supplier, or one returning null, falls back to new DefinitionParameters(null, 1);
        // the supplier itself is still stored as factory.
        if (parametersDefinition != null) {
            parameters = parametersDefinition.invoke();
            if (parameters != null) {
                this.instance = parameters;
                return;
            }
        }

        this.instance = new DefinitionParameters(null, 1);
    }
}
