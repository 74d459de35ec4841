/*
 * Reads an IBinder from a Bundle-backed decoder. deserializeBinder takes the binder stored under
 * the decoder's current key and reports a missing key through MissingKeys; DESCRIPTOR names the
 * type android.os.IBinder with no elements.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Bundle;
import android.os.IBinder;

public final class IBinderSerializer implements ValueSerializer<IBinder> {
    public static final TypeDescriptor DESCRIPTOR = Descriptors.build("android.os.IBinder",
            new DescriptorElement[0]);

    public static IBinder deserializeBinder(ValueDecoder decoder) {
        Checks.requireParam(decoder, "decoder");
        // Any decoder other than a BundleDecoder is rejected with an IllegalArgumentException that
        // names the descriptor's serial name.
        if (!(decoder instanceof BundleDecoder)) {
            IllegalArgumentException exception = new IllegalArgumentException(DecoderErrors.unsupportedDecoderMessage(IBinderSerializer.DESCRIPTOR.serialName, decoder));
            throw exception;
        }
        Bundle bundle = ((BundleDecoder) decoder).bundle;
        Checks.requireParam(bundle, "source");
        String s = ((BundleDecoder) decoder).currentKey;
        Checks.requireParam(s, "key");
        IBinder binder = bundle.getBinder(s);
        // An absent key or a null value both count as a missing key.
        if (binder == null) {
            MissingKeys.throwMissingKey(s);
            throw null;
        }
        return binder;
    }
}
