/*
 * Passes a boolean, together with the held receiver and POSITIVE, to OOoDoDO.oDODo.
 */
package dalvivan.me.lightbookkeeping;

public final class ShowPositiveAction extends oOoDOoO implements oOooo0oD {
    public final DDD0 $this_show;

    @Override
    public Object invoke(Object value) {
        // The cast unboxes the argument, so a null or non-Boolean value throws.
        invoke(((Boolean) value).booleanValue());
        return O00DO0oOO.OOO;
    }

    public final void invoke(boolean it) {
        OOoDoDO.oDODo(this.$this_show, OoDooo0oDO.POSITIVE, it);
    }

    public ShowPositiveAction(DDD0 $receiver) {
        super(1);
        this.$this_show = $receiver;
    }
}
