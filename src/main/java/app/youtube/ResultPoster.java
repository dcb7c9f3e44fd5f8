package app.youtube;

/**
 * When run (i.e. posted to a looper), passes the history record
 * to the success callback.
 *
 * Used for posting results from a background thread back
 * to the main thread.
 */
public final class ResultPoster implements Runnable {
  /**
   * Record handed to the callback; constructed with id -1 by OembedSuccessLambda.
   */
  public final OembedHistory.History history;
  public final OembedSuccessLambda successCallback;

  public ResultPoster(OembedHistory.History history, OembedSuccessLambda successCallback) {
    this.history = history;
    this.successCallback = successCallback;
  }

  @Override
  public final void run() {
    // Runs on whatever thread executes this Runnable, which is the main looper when posted there.
    successCallback.success.invoke(history);
  }
}
