/*
 * Writes a Parcelable into a Bundle under the encoder's key and reads it back, rejecting any
 * encoder or decoder that is not bundle-backed.
 */
package dalvivan.me.lightbookkeeping

import android.os.Parcelable

abstract class ParcelableValueCodec<T : Parcelable> : ObjectDescriptor<T> {
    override val type = create("android.os.Parcelable")

    override fun put(encoder: ValueEncoder, value: T) {
        require(encoder is BundleEncoder) { unsupportedEncoderMessage(type.typeName, encoder) }
        encoder.bundle.putParcelable(encoder.key, value)
    }

    override fun decode(decoder: ValueDecoder): T {
        require(decoder is BundleDecoder) { unsupportedDecoderMessage(type.typeName, decoder) }
        val parcelable = ParcelableReader.getParcelable(decoder.bundle, decoder.key, Parcelable::class.java)
            ?: reportMissingKey(decoder.key)
        // T is erased at run time, so a stored Parcelable of the wrong type fails only later,
        // where the caller uses it.
        @Suppress("UNCHECKED_CAST")
        return parcelable as T
    }
}
