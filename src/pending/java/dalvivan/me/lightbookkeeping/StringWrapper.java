/*
 * Mutable holder of a single string, with a nested serializer that writes and reads it as one
 * length-prefixed modified UTF-8 record through DataOutputStream and DataInputStream wrappers.
 */
package dalvivan.me.lightbookkeeping;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StringWrapper {
    public String value;

    public static final class StringSerializer implements ItemSource {
        @Override
        public final Object deserialize(InputStream input) throws IOException {
            // A null stream yields null rather than an empty wrapper.
            if(input == null) {
                return null;
            } else {
                DataInputStream _UtfDataInput = (DataInputStream)(new UtfDataInput(this, input));
                StringWrapper out = new StringWrapper((byte) 0);
                out.value = _UtfDataInput.readUTF();
                return out;
            }
        }

        @Override
        public final void serialize(OutputStream output, Object obj) throws IOException {
            StringWrapper _StringWrapper = (StringWrapper)obj;
            // A null stream or object writes nothing. A null value makes writeUTF throw
            // NullPointerException, and an encoding over 65535 bytes throws
            // UTFDataFormatException. The wrapper is flushed but not closed, so the output stays
            // open.
            if(output != null && _StringWrapper != null) {
                DataOutputStream dataOutput = new UtfDataOutput(this, output);
                dataOutput.writeUTF(_StringWrapper.value);
                dataOutput.flush();
            }
        }
    }

    public StringWrapper() {
    }

    /**
     * Leaves value null until it is set.
     */
    public StringWrapper(byte unused) {
    }

    public StringWrapper(String value) {
        this.value = value;
    }

}
