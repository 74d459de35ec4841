/*
 * Holds int attribute IDs as public static final constants, one per attribute name, so other code
 * can look attributes up by ID. Most are literal values; one is copied from R and one is set in a
 * static block.
 */
package dalvivan.me.lightbookkeeping;

public final class AttrIds {

   public static final int alpha = 2130968620;
   /**
    * Copied from R.attr rather than written as a literal, so it always follows the ID generated in
    * R.
    */
   public static final int colorAccentPrimary = R.attr.colorAccentPrimary;
   public static final int fastScrollEnabled = 2130969020;
   public static final int fastScrollHorizontalThumbDrawable = 2130969021;
   public static final int fastScrollHorizontalTrackDrawable = 2130969022;
   public static final int fastScrollVerticalThumbDrawable = 2130969023;
   public static final int fastScrollVerticalTrackDrawable = 2130969024;
   public static final int font = 2130969048;
   public static final int fontProviderAuthority = 2130969050;
   public static final int fontProviderCerts = 2130969051;
   public static final int fontProviderFetchStrategy = 2130969052;
   public static final int fontProviderFetchTimeout = 2130969053;
   public static final int fontProviderPackage = 2130969054;
   public static final int fontProviderQuery = 2130969055;
   public static final int fontStyle = 2130969056;
   public static final int fontVariationSettings = 2130969057;
   public static final int fontWeight = 2130969058;
   public static final int layoutManager = 2130969141;
   /**
    * Declared blank and assigned in the static block, so it is not a constant expression; other
    * classes read it at run time instead of having the value inlined.
    */
   public static final int recyclerViewStyle;
   public static final int reverseLayout = 2130969435;
   public static final int spanCount = 2130969486;
   public static final int stackFromEnd = 2130969550;
   public static final int ttcIndex = 2130969733;

   static {
      recyclerViewStyle = 2130969430;
   }
}
