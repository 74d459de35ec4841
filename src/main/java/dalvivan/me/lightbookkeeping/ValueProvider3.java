/*
 * Single-method contract for anything that can supply a String value on request.
 */
package dalvivan.me.lightbookkeeping;

public interface ValueProvider3 {
    String getValue();
}
