/*
 * Kinds of item a JSON reader can report next, including end of input.
 */
package dalvivan.me.lightbookkeeping;

public enum JsonToken {
   BEGIN_ARRAY,
   END_ARRAY,
   BEGIN_OBJECT,
   END_OBJECT,
   NAME,
   STRING,
   NUMBER,
   BOOLEAN,
   NULL,
   END_DOCUMENT
}
