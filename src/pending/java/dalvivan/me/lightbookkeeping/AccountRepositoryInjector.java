/*
 * Zero-argument Kotlin function that resolves AppRepository from the Koin root scope of the given
 * owner. The qualifier and parameter supplier are passed through unchanged.
 */
package dalvivan.me.lightbookkeeping;

public final class AccountRepositoryInjector extends LambdaBase implements Function0 {
    public final KoinOwner owner;
    public final ValueProvider3 qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        KoinScope scope = this.owner.getKoin();
        ValueProvider3 valueProvider3 = this.qualifier;
        Function0 function0 = this.parameters;
        // Resolution always uses the root scope, not a narrower scope the owner might have.
        return scope.registry.getRootScope().resolve(ReflectionUtil.getOrCreateKotlinClass(AppRepository.class), valueProvider3, function0);
    }

    public AccountRepositoryInjector(KoinOwner owner, ValueProvider3 qualifier, Function0 parameters) {
        // The arity of 0 matches Function0.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
