/*
 * Holds one integer resource identifier for a badge's content description.
 */
package dalvivan.me.lightbookkeeping;

public final class BadgeRes {
  public static final int mtrl_badge_content_description = 2131755008;
}
