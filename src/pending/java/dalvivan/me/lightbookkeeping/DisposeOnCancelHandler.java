/*
 * Cancellation handler that disposes the wrapped Releasable whenever it is called, through either
 * onCancelled or invoke, ignoring the cause. toString shows it as DisposeOnCancel[handle].
 */
package dalvivan.me.lightbookkeeping;

public final class DisposeOnCancelHandler extends CancellationHandler {

	public final Releasable handle;

	public DisposeOnCancelHandler(Releasable handle) {
		super();
		this.handle = handle;
	}

	@Override
	public void onCancelled(Throwable cause) {
		handle.dispose();
	}

	@Override
	public Object invoke(Object cause) {
		Throwable error = (Throwable) cause;
		handle.dispose();
		return UnitValue.INSTANCE;
	}

	@Override
	public String toString() {
		return AppHelpers.newBuilder("DisposeOnCancel[").append(this.handle).append(']').toString();
	}
}
