/*
 * Serializes int arrays wrapped in ArrayWrapperC as collections of ints for the ObjectAdapter
 * base. createEmpty gives a zero-length wrapper, and toBuilder turns a wrapper into an
 * IntArrayBuilder positioned after its existing elements. decodeElement reads one int per index
 * into that builder, and encodeValues writes the first size ints out one element at a time.
 */
package dalvivan.me.lightbookkeeping;

public final class IntArrayAdapter extends ObjectAdapter {
  /**
   * Shared instance, built with SerializerDefaults.DEFAULT as its descriptor context.
   */
  public static final IntArrayAdapter INSTANCE = new IntArrayAdapter(SerializerDefaults.DEFAULT);

  public IntArrayAdapter(ObjectDescriptor context) {
    super(context);
  }

  @Override
  public final Object createEmpty() {
    int[] array = new int[0];
    return new ArrayWrapperC(array);
  }

  @Override
  public final int sizeOf(Object collection) {
    int[] array = ((ArrayWrapperC) collection).array;
    Intrinsics.checkNotNullParameter(array, "$this$collectionSize");
    return array.length;
  }

  @Override
  public final Object toBuilder(Object collection) {
    int[] array = ((ArrayWrapperC) collection).array;
    Intrinsics.checkNotNullParameter(array, "$this$toBuilder");
    IntArrayBuilder builder = new IntArrayBuilder();
    builder.buffer = array;
    // Setting position to the array length makes decoded ints land after the existing elements.
    builder.position = array.length;
    builder.ensureCapacity(10);
    return builder;
  }

  @Override
  public final void decodeElement(Decoder decoder, int i, Object builder) {
    IntArrayBuilder builder2 = (IntArrayBuilder) builder;
    Intrinsics.checkNotNullParameter(builder2, "builder");
    decoder.beginElement(this.descriptor, i);
    int element = decoder.decodeInt();
    BuilderUtils.checkBuilder(builder2);
    // Stores at the current position, then advances it: with position 3 the int goes to buffer[3]
    // and position becomes 4.
    int pos = builder2.position;
    int[] buffer = builder2.buffer;
    builder2.position = pos + 1;
    buffer[pos] = element;
  }

  @Override
  public final void encodeValues(Encoder encoder, Object collection, int size) {
    int[] array = ((ArrayWrapperC) collection).array;
    Intrinsics.checkNotNullParameter(encoder, "encoder");
    int i = 0;
    // Size must not exceed the array length, or array[i] throws ArrayIndexOutOfBoundsException.
    while (i < size) {
      encoder.beginElement(this.descriptor, i);
      encoder.encodeInt(array[i]);
      i = i + 1;
    }
  }
}
