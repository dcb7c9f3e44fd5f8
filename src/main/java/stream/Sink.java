/*
 * Write side of a byte stream: write counted bytes from a buffer, flush, timeout, close.
 */
package stream;

import java.io.Closeable;
import java.io.Flushable;

import okio.Buffer;
import okio.Timeout;

public interface Sink extends Closeable, Flushable {
    void write(Buffer buffer, long count);

    @Override
    void flush();

    Timeout timeout();

    @Override
    void close();
}
