/*
 * Serializes a list as a big-endian int count followed by each element, which the element
 * serializer handles. The count goes through a non-closing data-stream wrapper, while elements use
 * the raw stream directly.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ListSerializer<T> implements ItemSource {
    public ItemSource<T> elementSerializer;

    public ListSerializer(@NonNull ItemSource<T> elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    // A list is stored as its element count followed by each element in order.

    @Override
    @Nullable
    public final Object read(@Nullable InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        DataInputStream inputStream2 = new ListSerializer$ListInputStream(this, inputStream);
        // readInt needs four bytes and throws EOFException if the stream ends first.
        int length = inputStream2.readInt();
        // A negative count can only come from bad input, so it is rejected instead of being read
        // as an empty list.
        if (length < 0) {
            throw new IOException("Invalid record count.");
        }
        ArrayList<T> list = new ArrayList<>();
        for (int index = 0; index < length; ++index) {
            T item = elementSerializer.read(inputStream);
            // A null element means the data ran short, so the whole read fails instead of
            // returning a partial list.
            if (item == null) {
                throw new IOException("Missing record.");
            }
            list.add(item);
        }
        return list;
    }
    @Override
    public final void write(@Nullable OutputStream outputStream, @Nullable Object data) throws IOException {
        List<T> list = (List<T>)data;
        if (outputStream == null) {
            return;
        }
        DataOutputStream outputStream2 = new ListSerializer$ListOutputStream(this, outputStream);
        // A null list is written as count 0 and reads back as an empty list, not null.
        int length = list != null ? list.size() : 0;
        outputStream2.writeInt(length);
        for (int index = 0; index < length; ++index) {
            T item = list.get(index);
            elementSerializer.write(outputStream, item);
        }
        outputStream2.flush();
    }
}
