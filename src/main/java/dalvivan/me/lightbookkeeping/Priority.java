/*
 * Four priority levels in declaration order, so the ordinal rises from IMMEDIATE to LOW.
 */
package dalvivan.me.lightbookkeeping;

public enum Priority {
  IMMEDIATE,
  HIGH,
  NORMAL,
  LOW;

  Priority() {
  }
}
