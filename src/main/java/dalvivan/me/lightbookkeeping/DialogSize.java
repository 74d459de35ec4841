/*
 * Enum with two constants, MATCH_PARENT and WRAP_CONTENT, for choosing a dialog's size.
 */
package dalvivan.me.lightbookkeeping;

public enum DialogSize {
  MATCH_PARENT,
  WRAP_CONTENT
}
