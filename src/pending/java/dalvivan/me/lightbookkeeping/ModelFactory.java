/*
 * Koin factory function that builds a PaymentViewModel around a VipApi resolved from the same
 * scope receiver; both arguments must be non-null.
 */
package dalvivan.me.lightbookkeeping;

public final class ModelFactory extends LambdaBase<PaymentViewModel> implements Function2<ScopeReceiver, DefinitionParameters, PaymentViewModel> {
    public static final ModelFactory INSTANCE = new ModelFactory();

    @Override
    public final PaymentViewModel invoke(ScopeReceiver sR, DefinitionParameters p) {
        NullChecks.checkParameterNotNull(sR, "$receiver");
        NullChecks.checkParameterNotNull(p, "it");
        // No qualifier or parameters are passed for the VipApi lookup.
        return new PaymentViewModel((VipApi) sR.get(ClassRefs.of(VipApi.class), null, null));
    }

    public ModelFactory() {
        super(2);
    }
}
