/*
 * Models a recorded oembed lookup and fetches new ones. History keeps the raw oembed JSON with its
 * id, url and timestamp, and derives display fields from that JSON once, in its constructor. The
 * static Companion.fetch starts an asynchronous HTTP request and chains OembedCallback,
 * OembedSuccessLambda and OembedFailureLambda, so the caller gets a History or a failure on the
 * main looper.
 */
package app.youtube;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.RealCall;
import okhttp3.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;

import org.json.JSONObject;

/** History of queried oembeds. */
public interface OembedHistory {

  /** A single history record. */
  public final class History {

    public final long historyId;

    public final String url;

    public final String oembed;

    public final Timestamp timestamp;

    public final String title;

    public final String authorName;

    public final String thumbnailUrl;

    public final int thumbnailWidth;

    public final int thumbnailHeight;

    /**
     * Throws on a null url, oembed or timestamp before any field is assigned.
     */
    public History(long historyId, String url, String oembed, Timestamp timestamp) {
      if (url == null) {
        Intrinsics.checkNotNullParameter(url, "url");
        throw null;
      }

      if (oembed == null) {
        Intrinsics.checkNotNullParameter(oembed, "oembed");
        throw null;
      }

      if (timestamp == null) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        throw null;
      }

      this.historyId = historyId;
      this.url = url;
      this.oembed = oembed;
      this.timestamp = timestamp;

      String title;

      // Each derived field parses oembed anew. optString yields an empty string for a missing key,
      // so the fallback applies only when oembed is not valid JSON: "{}" gives title "", but "abc"
      // gives "<no title>".
      try {
        title = new JSONObject(this.oembed).optString("title");
        Intrinsics.checkExpressionValueIsNotNull(title,
            "JSONObject(oembed).optString(\"title\")");
      } catch (Exception e) {
        title = "<no title>";
      }

      this.title = title;

      String authorName;

      try {
        authorName = new JSONObject(this.oembed).optString("author_name");
        Intrinsics.checkExpressionValueIsNotNull(authorName,
            "JSONObject(oembed).optString(\"author_name\")");
      } catch (Exception e) {
        authorName = "<no author>";
      }

      this.authorName = authorName;

      String thumbnailUrl;
      try {
        thumbnailUrl = new JSONObject(this.oembed).optString("thumbnail_url");
        Intrinsics.checkExpressionValueIsNotNull(thumbnailUrl, "JSONObject(oembed).optString" +
            "(\"thumbnail_url\")");
      } catch (Exception e) {
        thumbnailUrl = "";
      }

      this.thumbnailUrl = thumbnailUrl;

      int width;

      // optInt yields 0 for a missing or non-numeric value, so an unknown width is 0 whether or
      // not parsing failed.
      try {
        width = new JSONObject(this.oembed).optInt("thumbnail_width");
      } catch (Exception e) {
        width = 0;
      }

      this.thumbnailWidth = width;

      int height;

      try {
        height = new JSONObject(this.oembed).optInt("thumbnail_height");
      } catch (Exception e) {
        height = 0;
      }

      this.thumbnailHeight = height;
    }

    public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("History(id=");
      builder.append(this.historyId);
      builder.append(", url=");
      builder.append(this.url);
      builder.append(", oembed=");
      builder.append(this.oembed);
      builder.append(", timestamp=");
      builder.append(this.timestamp);
      builder.append(")");
      return builder.toString();
    }

    /**
     * Hashes only the fields that equals compares and folds the long id into an int; for id -1 the
     * two halves cancel, giving 0.
     */
    public final int hashCode() {
      long id = this.historyId;
      int idHash = (int)(id ^ id >>> 32);
      String text = this.url;
      int hash = (text != null ? text.hashCode() : 0) + idHash * 31;
      text = this.oembed;
      hash = (text != null ? text.hashCode() : 0) + hash * 31;
      Timestamp time = this.timestamp;
      return hash * 31 + (time != null ? time.hashCode() : 0);
    }

    /**
     * Derived fields are left out since they follow from oembed, so two records with equal id,
     * url, oembed and timestamp are equal.
     */
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (other instanceof app.youtube.OembedHistory.History) {
        app.youtube.OembedHistory.History history = (app.youtube.OembedHistory.History)other;
        if (this.historyId == history.historyId && Intrinsics.areEqual(this.url, history.url) && Intrinsics.areEqual(this.oembed, history.oembed) && Intrinsics.areEqual(this.timestamp, history.timestamp)) {
          return true;
        }
      }

      return false;
    }

    public static final class Companion {
      /**
       * Requests the oembed for the given url asynchronously.
       *
       * The resulting history record (id -1) is passed to
       * {@code success} on the main thread; on error or a
       * non-2xx response {@code failure} is called there instead.
       */
      public final void fetch(String url, Function1<? super OembedHistory.History,
          Unit> success, Function0<Unit> failure) {
        if (url == null) {
          Intrinsics.checkNotNullParameter(url, "url");
          throw null;
        }

        if (success == null) {
          Intrinsics.checkNotNullParameter(success, "success");
          throw null;
        }

        if (failure == null) {
          Intrinsics.checkNotNullParameter(failure, "failure");
          throw null;
        }

        // With both callbacks wrapped here, the caller's success and failure each run on the main
        // looper rather than on okhttp's worker thread.
        OembedSuccessLambda successCallback = new OembedSuccessLambda(url, success);
        OembedFailureLambda failureCallback = new OembedFailureLambda(failure);

        // A new client is built for each fetch, so calls share no connection pool or dispatcher.
        OkHttpClient client = new OkHttpClient(new OkHttpClient.Builder());
        Request.Builder requestBuilder = new Request.Builder();

        String encodedUrl;
        try {
          encodedUrl = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
          // Every JVM must support utf-8, so this branch is not expected to run; if it does, the
          // checked exception propagates as unchecked.
          throw sneakyThrow(e);
        }
        Intrinsics.checkExpressionValueIsNotNull(encodedUrl, "URLEncoder.encode(this, \"utf-8\")");

        // The oembed.endpoint system property can replace the endpoint, and the public YouTube
        // oembed endpoint is used otherwise; format=json requests the JSON form that the History
        // constructor parses.
        requestBuilder.url(System.getProperty("oembed.endpoint", "https://www.youtube.com/oembed") + "?url="
            + encodedUrl + "&format=json");

        Call call = client.newCall(requestBuilder.build());

        // Order matters here: failure comes first, then success, matching the OembedCallback
        // constructor.
        OembedCallback callback = new OembedCallback(failureCallback, successCallback);

        ((RealCall) call).enqueue(callback);
      }

      // Rethrows a checked exception without declaring it.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }

      public Companion(DefaultConstructorMarker marker) {}
    }

    /**
     * A single shared Companion instance; callers reach fetch as History.Companion.fetch.
     */
    public static final app.youtube.OembedHistory.History.Companion Companion = new app.youtube.OembedHistory.History.Companion((DefaultConstructorMarker)null);
  }
}
