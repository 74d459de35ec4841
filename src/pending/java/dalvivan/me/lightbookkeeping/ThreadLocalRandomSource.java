/*
 * Hands each calling thread its own Random, read from a RandomStorage thread-local that creates it
 * on first use.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomBase {
   public final RandomStorage storage = new RandomStorage();

   @Override
   public Random getRandom() {
      Object random = this.storage.get();
      return (Random) random;
   }
}
