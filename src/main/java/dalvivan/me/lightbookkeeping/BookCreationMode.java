/*
 * Plain three-constant enum without fields; ordinals follow declaration order.
 */
package dalvivan.me.lightbookkeeping;

public enum BookCreationMode{
    ASSOCIATE,
    DEFAULT_BY_SYSTEM,
    FROM_OTHER_BOOK;

}
