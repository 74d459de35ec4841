/*
 * Declares no members, so any class can implement it, and its type parameter R places no
 * constraint here.
 */
package dalvivan.me.lightbookkeeping;

public interface ReceiverBlock<R> {
}
