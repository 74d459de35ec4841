/*
 * Wraps any non-null object as a key: equality and hash code defer to the wrapped object, and the
 * digest is fed the UTF-8 bytes of its toString.
 */
package dalvivan.me.lightbookkeeping;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements Digestible {

    public final Object value;

    public ObjectKey(Object value) {
        Objects.requireNonNull(value, "Argument must not be null");
        this.value = value;
    }

    @Override
    public void update(MessageDigest digest) {
        // Two values that are not equal but print the same string give identical digest input, so
        // matching digests are looser than equals.
        byte[] bytes = this.value.toString().getBytes(UTF_8);
        digest.update(bytes);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey) o;
            return this.value.equals(objectKey.value);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return AppHelpers.newBuilder("ObjectKey{object=").append(this.value).append('}').toString();
    }
}
