package app.youtube;

/** When run, calls the failure callback held by the given lambda. */
public final class FailurePoster implements Runnable {

  public final OembedFailureLambda callback;

  @Override
  public final void run() {
    // Reads the callback at run time through the lambda it was built with.
    callback.failure.invoke();
  }

  public FailurePoster(OembedFailureLambda callback) {
    this.callback = callback;
  }
}
