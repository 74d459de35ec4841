/*
 * Mutable holder for one boolean flag, which starts false.
 */
package dalvivan.me.lightbookkeeping;

public final class BooleanHolder {
   public boolean enabled;
}
