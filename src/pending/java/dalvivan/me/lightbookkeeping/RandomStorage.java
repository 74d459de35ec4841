/*
 * Gives each thread its own Random, created the first time that thread asks.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Random;

public final class RandomStorage extends ThreadLocal {
   @Override
   public Object initialValue() {
      return new Random();
   }
}
