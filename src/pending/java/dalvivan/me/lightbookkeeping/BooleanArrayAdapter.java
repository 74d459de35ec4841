/*
 * Adapts boolean arrays to the ObjectAdapter contract. On write, writeContent encodes each element
 * after announcing its index. On read, the adapter starts from createEmpty or from toBuilder on an
 * existing array, and each readElement decodes one boolean and appends it to the
 * BooleanArrayBuilder. getSize supplies the array length that bounds a write.
 */
package dalvivan.me.lightbookkeeping;

public final class BooleanArrayAdapter extends ObjectAdapter<Boolean, boolean[], BooleanArrayBuilder> {
    public static final BooleanArrayAdapter INSTANCE = new BooleanArrayAdapter(BooleanArrayDescriptors.ARRAY_DESCRIPTOR);

    @Override
    public final void writeContent(Encoder encoder, Object obj, int i) {
        boolean[] content = (boolean[]) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // Only the first i elements are written, so i must not exceed content.length;
        // encodeElement gives the index before each value is encoded.
        for (int index = 0; index < i; index++) {
            boolean value = content[index];
            encoder.getClass();
            ObjectDescriptor descri = this.descriptor;
            Intrinsics.checkNotNullParameter(descri, "descriptor");
            encoder.encodeElement(descri, index);
            encoder.encodeBoolean(value);
        }
    }

    @Override
    public final int getSize(Object obj) {
        boolean[] content = (boolean[]) obj;
        Intrinsics.checkNotNullParameter(content, "<this>");
        return content.length;
    }

    @Override
    public final Object createEmpty() {
        return new boolean[0];
    }

    @Override
    public final void readElement(Decoder decoder, int i, Object obj) {
        BooleanArrayBuilder acc = (BooleanArrayBuilder) obj;
        Intrinsics.checkNotNullParameter(acc, "builder");
        decoder.getClass();
        Intrinsics.checkNotNullParameter(this.descriptor, "descriptor");
        boolean decoded = decoder.decodeBoolean();
        BuilderUtils.prepareWrite(acc);
        boolean[] buffer = acc.buffer;
        // The slot is taken from size before size is incremented, so a builder holding 3 values
        // stores the new one at index 3 and ends with size 4.
        int position = acc.size;
        acc.size = position + 1;
        buffer[position] = decoded;
    }

    @Override
    public final Object toBuilder(Object obj) {
        boolean[] content = (boolean[]) obj;
        Intrinsics.checkNotNullParameter(content, "<this>");
        BooleanArrayBuilder booleanArrayBuilder = new BooleanArrayBuilder();
        // The builder takes content itself as its buffer, and its size starts at the full
        // content.length so later reads append after the existing values; ensureCapacity(10) runs
        // only after that.
        booleanArrayBuilder.buffer = content;
        booleanArrayBuilder.size = content.length;
        booleanArrayBuilder.ensureCapacity(10);
        return booleanArrayBuilder;
    }

    public BooleanArrayAdapter(ElementAdapter elementAdapter) {
        super(elementAdapter);
    }
}
