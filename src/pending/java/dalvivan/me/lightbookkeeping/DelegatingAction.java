/*
 * Zero-argument function wrapper: each invoke runs execute on the stored InvokeTarget and returns
 * Unit.
 */
package dalvivan.me.lightbookkeeping;

public final class DelegatingAction
extends LambdaBase
implements Function0 {
    public final InvokeTarget save;

    public DelegatingAction(InvokeTarget invokeTarget) {
        super(0);
        this.save = invokeTarget;
    }

    public final void execute() {
        this.save.execute();
    }

    @Override
    public Object invoke() {
        this.execute();
        return Unit.INSTANCE;
    }
}
