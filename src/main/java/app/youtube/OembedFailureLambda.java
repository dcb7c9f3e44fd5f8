/*
 * Adapts a failure callback so that calling it returns at once and defers the wrapped callback to
 * the main thread: each invoke posts a new FailurePoster, which later runs failure on the main
 * looper.
 */
package app.youtube;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Posts the failure callback to the main (UI) thread. */
public final class OembedFailureLambda extends Lambda<Unit> implements Function0<Unit> {

  public final Function0<Unit> failure;

  @Override
  public Unit invoke() {
    Handler looper = new Handler(Looper.getMainLooper());
    FailurePoster result = new FailurePoster(this);

    looper.post(result);
    return Unit.INSTANCE;
  }

  public OembedFailureLambda(Function0<Unit> failure) {
    super(0);
    this.failure = failure;
  }
}
