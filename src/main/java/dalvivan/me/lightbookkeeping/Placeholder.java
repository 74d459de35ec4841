/*
 * Empty class with no fields, methods or behaviour of its own.
 */
package dalvivan.me.lightbookkeeping;

public class Placeholder {
}
