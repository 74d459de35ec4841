/*
 * Stateless singleton that initializes the period-record module. The untyped invoke casts its
 * argument to SyncState, delegates to the typed invoke, and returns the unit value, so a
 * non-SyncState argument throws ClassCastException.
 */
package dalvivan.me.lightbookkeeping;

public final class PeriodRecordModuleInit extends LambdaBase implements UnaryFunction {

    public static final PeriodRecordModuleInit INSTANCE = new PeriodRecordModuleInit();

    /**
     * Registers PeriodRecordViewModel as a Factory definition built by PeriodRecordViewModelDefinition, then marks
     * that definition as a view model.
     */
    public final void invoke(SyncState $receiver) {
        ObjectChecks.checkNotNullParameter($receiver, "$receiver");
        BeanDefinition definition = new BeanDefinition<>($receiver.defaultHandler, ClassReferences.forClass(PeriodRecordViewModel.class), null, PeriodRecordViewModelDefinition.INSTANCE, ProviderType.Factory, EmptyList.INSTANCE, $receiver.createSnapshot(false, false), null, 128);
        // The definition is added first and flagged afterwards; because both calls hold the same
        // reference, the stored definition carries the view-model flag.
        AppUtils.addDefinition($receiver.subscriptions, definition);
        AppUtils.setViewModelFlag(definition);
    }

    public PeriodRecordModuleInit() {
        // Passes the arity of one argument to the base class.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((SyncState) o);
        return UnitValue.VALUE;
    }
}
