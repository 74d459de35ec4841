/*
 * Declares a single accessor returning the frame that called this one.
 */
package dalvivan.me.lightbookkeeping;

public interface CallerFrame {
	public CallerFrame getCallerFrame();
}
