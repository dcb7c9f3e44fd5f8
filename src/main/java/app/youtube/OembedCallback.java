/*
 * Bridges an okhttp call to two Kotlin function callbacks. It first rejects null arguments. It
 * then decodes a successful response body to text and passes it to success, and calls failure for
 * every other outcome. Both callbacks run on the thread okhttp uses to deliver the result;
 * OembedHistory's fetch passes in wrappers that repost them to the main looper.
 */
package app.youtube;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.Call;
import app.youtube.Listeners.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Callback for the oembed request.
 *
 * On a 2xx response the body is read as a string and passed to
 * the success callback; on any other response or on an I/O
 * error the failure callback is called.
 */
public final class OembedCallback implements Callback {

  public final Function0<Unit> failure;
  public final Function1<? super String, Unit> success;

  @Override
  public void onFailure(Call call, IOException e) {
    if (call == null) {
      Intrinsics.checkNotNullParameter(call, "call");
      throw null;
    }

    if (e == null) {
      Intrinsics.checkNotNullParameter(e, "e");
      throw null;
    }

    // Every I/O error, such as a timeout or cancellation, goes to failure, and the exception
    // itself is dropped.
    failure.invoke();
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    if (call == null) {
      Intrinsics.checkNotNullParameter(call, "call");
      throw null;
    }

    if (response == null) {
      Intrinsics.checkNotNullParameter(response, "response");
      throw null;
    }

    if (response.isSuccessful()) {
      ResponseBody body = response.body();
      String oembed;

      if (body != null) {
        BufferedSource source = body.source();

        try {
          MediaType contentType = body.contentType();
          Charset charset;

          // Falls back to UTF-8 when the content type names no usable charset.
          if (contentType != null) {
            charset = contentType.charset(Charsets.UTF_8);
            if (charset == null) {
              charset = Charsets.UTF_8;
            }
          } else {
            charset = Charsets.UTF_8;
          }

          // readBomAsCharset consumes a leading byte-order mark and lets it override the chosen
          // charset; for example, a UTF-16 BOM wins over a declared UTF-8.
          oembed = source.readString(Util.readBomAsCharset(source, charset));
        } catch (Throwable e) {
          try {
            throw e;
          } finally {
            CloseableKt.closeFinally(source, e);
          }
        }

        // The success path closes the source once, after readString has finished reading it.
        CloseableKt.closeFinally(source, null);
      } else {
        oembed = null;
      }

      // A null body reaches here with oembed null and ends in a NullPointerException, so neither
      // callback runs.
      if (oembed == null) {
        Intrinsics.throwNpe();
        throw null;
      }

      success.invoke(oembed);
    } else {
      failure.invoke();
    }
  }

  public OembedCallback(Function0<Unit> failure, Function1<? super String, Unit> success) {
    this.failure = failure;
    this.success = success;
  }
}
