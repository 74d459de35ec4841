/*
 * Enumerates three color roles: BG, PRIMARY and SECONDARY.
 */
package dalvivan.me.lightbookkeeping;

public enum ColorRole {
   BG,
   PRIMARY,
   SECONDARY
}
