/*
 * A BaseFunction that also reports its arity, the number of parameters it takes.
 */
package dalvivan.me.lightbookkeeping;

public interface ArityFunction<R>
		extends BaseFunction<R> {
	public int getArity();
}
