/*
 * Acts as a Kotlin function with no parameters that builds a DateHelper through its marker
 * constructor, serving as the lazy holder's initializer.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DateHelperFactory extends Lambda<DateHelper> implements Function0<DateHelper> {
   public static final DateHelperFactory INSTANCE = new DateHelperFactory();

   @Override
   public final DateHelper invoke() {
      return new DateHelper(null);
   }

   public DateHelperFactory() {
      super(0);
   }
}
