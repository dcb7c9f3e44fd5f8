/*
 * Read side of a byte stream: read into buffer, timeout, close.
 */
package stream;

import java.io.Closeable;

import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
    long read(Buffer buffer, long count);

    Timeout timeout();

    @Override
    void close();
}
