/*
 * Module whose definitions come from ViewModelModuleBlock.INSTANCE.
 */
package dalvivan.me.lightbookkeeping;

public final class RecordViewModelModule {
    public static final Module module = CommonUtils.module$default(false, false, ViewModelModuleBlock.INSTANCE, 3);
}
