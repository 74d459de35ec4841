/*
 * Serializes short arrays element by element: encodeElements writes each short after its index,
 * and size reports the array length. Decoding goes through a ShortArrayBuilder, which toBuilder
 * seeds with an existing array and readElement fills one decoded short at a time. INSTANCE is the
 * shared serializer built on the SHORT descriptor.
 */
package dalvivan.me.lightbookkeeping;

public final class ShortArraySerializer extends ObjectAdapter<Short, short[], ShortArrayBuilder> {
    public static final ShortArraySerializer INSTANCE = new ShortArraySerializer(BuiltinSerializers.SHORT);

    @Override
    public final void encodeElements(Encoder encoder, Object obj, int i) {
        short[] content = (short[]) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // Only the first i elements are written; an i beyond the array length throws
        // ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < i; i2++) {
            short s = content[i2];
            encoder.getClass();
            ElementDescriptor descriptor = this.descriptor;
            Intrinsics.checkNotNullParameter(descriptor, "descriptor");
            encoder.encodeElement(descriptor, i2);
            encoder.encodeShort(s);
        }
    }

    @Override
    public final int size(Object obj) {
        short[] sArr = (short[]) obj;
        Intrinsics.checkNotNullParameter(sArr, "<this>");
        return sArr.length;
    }

    @Override
    public final Object newEmptyArray() {
        return new short[0];
    }

    @Override
    public final void readElement(Decoder decoder, int i, Object obj) {
        ShortArrayBuilder builder = (ShortArrayBuilder) obj;
        Intrinsics.checkNotNullParameter(builder, "builder");
        decoder.getClass();
        Intrinsics.checkNotNullParameter(super.descriptor, "descriptor");
        short decodeShort = decoder.decodeShort();
        BuilderUtils.checkBuilder(builder);
        short[] sArr = builder.array;
        int i2 = builder.position;
        // Writes at the current position, then advances it: position 3 stores into array[3] and
        // leaves position at 4.
        builder.position = i2 + 1;
        sArr[i2] = decodeShort;
    }

    @Override
    public final Object toBuilder(Object obj) {
        short[] sArr = (short[]) obj;
        Intrinsics.checkNotNullParameter(sArr, "<this>");
        ShortArrayBuilder shortArrayBuilder = new ShortArrayBuilder();
        // The given array becomes the builder's storage, and position equals its length, so
        // further reads append after the existing values.
        shortArrayBuilder.array = sArr;
        shortArrayBuilder.position = sArr.length;
        shortArrayBuilder.ensureCapacity(10);
        return shortArrayBuilder;
    }

    public ShortArraySerializer(ObjectDescriptor objectDescriptor) {
        super(objectDescriptor);
    }
}
