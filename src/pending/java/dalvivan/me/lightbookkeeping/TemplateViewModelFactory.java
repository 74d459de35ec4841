/*
 * A Koin factory lambda that builds a new TemplateViewModel around the TemplateDataSource resolved
 * from the calling scope. It ignores the parameters holder, and the lookup uses no qualifier.
 */
package dalvivan.me.lightbookkeeping;

public final class TemplateViewModelFactory extends LambdaBase<TemplateViewModel> implements Function2<Scope, ParametersHolder, TemplateViewModel> {
    public static final TemplateViewModelFactory INSTANCE = new TemplateViewModelFactory();

    @Override
    public final TemplateViewModel invoke(Scope $receiver, ParametersHolder it) {
        return new TemplateViewModel((TemplateDataSource) $receiver.get(Reflection.getOrCreateKotlinClass(TemplateDataSource.class), null, null));
    }

    public TemplateViewModelFactory() {
        super(2);
    }
}
