/*
 * Holds one int constant, srl_classics_footer, for code that refers to it by name.
 */
package dalvivan.me.lightbookkeeping;

public final class FooterLayoutIds {
    public static final int srl_classics_footer = 2131493169;
}
