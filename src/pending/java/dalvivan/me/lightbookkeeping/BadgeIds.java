/*
 * Holds one compile-time int constant; Java inlines such values into the code that reads them.
 */
package dalvivan.me.lightbookkeeping;

public final class BadgeIds {
    public static final int mtrl_badge_content_description = 2131623936;
}
