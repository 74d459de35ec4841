/*
 * One-argument callback that passes its argument to oDO0ODDD.D00O0Oo labelled "it", dismisses the
 * dialog captured at construction, and returns O00DO0oOO.OOO.
 */
package dalvivan.me.lightbookkeeping;

public final class DismissDialogLambda extends oOoDOoO implements oOooo0oD {
    public final DDD0 $this_show;

    public DismissDialogLambda(DDD0 $this_show) {
        super(1);
        this.$this_show = $this_show;
    }

    @Override
    public Object invoke(Object dialog) {
        // The argument is cast to DDD0, so an argument of another type throws ClassCastException.
        invoke((DDD0) dialog);
        return O00DO0oOO.OOO;
    }

    public final void invoke(DDD0 it) {
        oDO0ODDD.D00O0Oo(it, "it");
        this.$this_show.dismiss();
    }
}
