/*
 * Describes byte arrays to a generic pool: the tag, a count of 1, size taken as the array length,
 * and new arrays allocated at the requested length.
 */
package dalvivan.me.lightbookkeeping;

public final class ByteArrayPoolConfig implements PoolAdapter<byte[]> {
   @Override
   public final int getCount() {
      return 1;
   }

   @Override
   public final String getTag() {
      return "ByteArrayPool";
   }

   @Override
   public final int getSize(Object bArr) {
      return ((byte[])bArr).length;
   }

   @Override
   public final Object newArray(int i) {
      return new byte[i];
   }

   public ByteArrayPoolConfig() {
      super();
   }
}
