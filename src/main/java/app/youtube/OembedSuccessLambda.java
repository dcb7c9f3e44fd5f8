package app.youtube;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.sql.Timestamp;

/**
 * Wraps a fetched oembed JSON string in a history record
 * with id -1 and timestamp -1, and posts it to the success
 * callback on the main thread.
 */
public final class OembedSuccessLambda extends Lambda<Unit> implements Function1<String, Unit> {

  public final String url;
  public final Function1<? super OembedHistory.History, Unit> success;

  @Override
  public Unit invoke(String oembed) {
    if (oembed == null) {
      Intrinsics.checkNotNullParameter(oembed, "oembed");
      throw null;
    }

    // Time -1 ms is one millisecond before the epoch, so the record has no real fetch time.
    OembedHistory.History history = new OembedHistory.History(-1L, url, oembed, new Timestamp(-1L));
    // Posting to the main looper moves the callback off the network thread.
    Handler looper = new Handler(Looper.getMainLooper());
    ResultPoster result = new ResultPoster(history, this);

    // Returns right away; success runs later, once the main thread handles the post.
    looper.post(result);
    return Unit.INSTANCE;
  }

  public OembedSuccessLambda(String url,
                      Function1<? super OembedHistory.History, Unit> success) {
    super(1);
    this.url = url;
    this.success = success;
  }
}
