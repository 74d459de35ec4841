/*
 * Declares one method, getCoroutineContext, which returns a DD0DO0oD value.
 */
package dalvivan.me.lightbookkeeping;

public interface CoroutineScopeProvider {
    DD0DO0oD getCoroutineContext();
}
