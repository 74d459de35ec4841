/*
 * Zero-argument callable reference to dismiss on a DDD0 receiver. invoke dismisses it and returns
 * O00DO0oOO.OOO, while getName, getOwner and getSignature describe the referenced method.
 */
package dalvivan.me.lightbookkeeping;

public final class DismissAction extends ODo00o0D implements DDDODoD {
    public final void dismissDialog() {
        ((DDD0)this.receiver).dismiss();
    }

    public DismissAction(DDD0 dialog) {
        super(0, dialog);
    }

    @Override
    public final String getName() {
        return "dismiss";
    }

    @Override
    public final DD00DDDD0 getOwner() {
        return ReflectionUtil.getOrCreateKotlinClass(DDD0.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor: no parameters, void return.
        return "dismiss()V";
    }

    @Override
    public Object invoke() {
        this.dismissDialog();
        return O00DO0oOO.OOO;
    }
}
