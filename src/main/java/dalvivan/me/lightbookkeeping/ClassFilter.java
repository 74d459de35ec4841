/*
 * Contract for filtering, both by a whole item class and by a single record item; implementations
 * decide what matches.
 */
package dalvivan.me.lightbookkeeping;

public interface ClassFilter {

  boolean matchesType(Class<?> itemType);

  boolean matchesItem(RecordItem recordItem);

}
