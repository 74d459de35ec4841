package dalvivan.me.lightbookkeeping;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Поток записи элемента zip-архива: пишет в out и считает записанные байты.
 * close() не закрывает базовый поток.
 */
public final class ZipEntryOutputStream extends OutputStream {

    public OutputStream out;
    public boolean closed;
    public long bytesWritten;

    @Override
    public final void write(int b) throws IOException {
        // Only the low 8 bits of b are written, because the cast to byte truncates.
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    /**
     * Основной метод записи. Проверяет closed, записывает в output stream
     * и увеличивает счётчик записанных байт.
     */
    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        if (closed) {
            throw new IllegalStateException("ZipEntryOutputStream is closed");
        }
        out.write(b, off, len);
        // The count is added after out.write returns, so a write that throws leaves bytesWritten
        // unchanged.
        bytesWritten += len;
    }

    /**
     * НЕ закрывает базовый output stream.
     */
    @Override
    public final void close() {
    }
}
