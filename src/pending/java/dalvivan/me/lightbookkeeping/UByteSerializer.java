package dalvivan.me.lightbookkeeping;

/** Writes and reads unsigned byte values as single bytes. */
public final class UByteSerializer implements ObjectDescriptor {

    public static final UByteSerializer INSTANCE = new UByteSerializer();

    public static final PrimitiveSerialDescriptor descriptor = SerialDescriptors.primitive("kotlin.UByte",
            BytePrimitiveKind.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        // The byte is read through the decoder returned by decodeInline.
        byte value = decoder.decodeInline(getDescriptor()).decodeByte();
        UByteValue result = new UByteValue(value);
        return result;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Any object other than a UByteValue fails here with a ClassCastException.
        byte value = ((UByteValue) obj).data;
        encoder.encodeInline(getDescriptor()).encodeByte(value);
    }
}
