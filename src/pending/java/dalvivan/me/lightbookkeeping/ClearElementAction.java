package dalvivan.me.lightbookkeeping;

import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivityHolder;

/**
 * Callback whose argument is ignored; its only effect is emptying the shared holder reference.
 */
public final class ClearElementAction extends LambdaBase implements UnaryFunction {

    public final NewRecordActivityHolder holder;

    public ClearElementAction(NewRecordActivityHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public Object invoke(Object o) {
        // The untyped entry casts its argument to DDD0; any other type throws ClassCastException.
        invoke((DDD0) o);
        return O00DO0oOO.OOO;
    }

    public final void invoke(DDD0 it) {
        holder.ref.element = null;
    }
}
