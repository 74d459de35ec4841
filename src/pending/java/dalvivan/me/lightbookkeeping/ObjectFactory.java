/*
 * Koin factory that obtains a VipApi by resolving AppDatabase from the scope receiver and asking
 * it for a VipApi instance; both arguments must be non-null.
 */
package dalvivan.me.lightbookkeeping;

public final class ObjectFactory extends LambdaBase<VipApi> implements Function2<ScopeReceiver, DefinitionParameters, VipApi> {
    public static final ObjectFactory INSTANCE = new ObjectFactory();

    @Override
    public final VipApi invoke(ScopeReceiver sR, DefinitionParameters p) {
        NullChecks.checkParameterNotNull(sR, "$receiver");
        NullChecks.checkParameterNotNull(p, "it");
        return (( AppDatabase)sR.get(ClassRefs.of(AppDatabase.class), null, null)).get(VipApi.class);
    }

    public ObjectFactory() {
        super(2);
    }
}
