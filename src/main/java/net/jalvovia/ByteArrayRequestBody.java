/*
 * Holds a slice of a byte array as a request body: byteCount bytes from offset, with a media type
 * that nothing here checks for null.
 */
package net.jalvovia;

import okhttp3.MediaType;

public final class ByteArrayRequestBody extends RequestBody {
  public final byte[] content;
  public final MediaType contentType;
  public final int byteCount;
  public final int offset;

  public ByteArrayRequestBody(byte[] content, MediaType contentType, int byteCount, int offset) {
    this.content = content;
    this.contentType = contentType;
    this.byteCount = byteCount;
    this.offset = offset;
  }
}
