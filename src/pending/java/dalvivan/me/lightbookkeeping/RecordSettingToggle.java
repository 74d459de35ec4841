/*
 * A two-argument callback bound by index to one RecordFunctionDiyActivity setting. The first
 * Boolean argument goes to the record settings: index 0 sets setRecordTimeFirst, and any other
 * index sets setKeypadMulDivEnable. It returns UnitResult.INSTANCE.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.bookkeeping.ui.newrecord.settings.RecordFunctionDiyActivity;

public final class RecordSettingToggle implements TwoArgFunction {
    public final int index;
    public final RecordFunctionDiyActivity activity;

    public RecordSettingToggle(RecordFunctionDiyActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object other) {
        int n = this.index;
        ActivityHolder holder = this.activity;
        // Both arguments must be non-null Booleans, since a null or any other type throws on the
        // cast or the unboxing.
        boolean flag = (boolean) ((Boolean) obj);
        ((Boolean) other).booleanValue();
        switch (n) {
            case 0: {
                holder.getRecordSettings().setRecordTimeFirst(flag);
                return UnitResult.INSTANCE;
            }
            default: {
                holder.getRecordSettings().setKeypadMulDivEnable(flag);
                return UnitResult.INSTANCE;
            }
        }
    }
}
