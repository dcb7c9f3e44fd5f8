package net.jalvovia;

import kotlin.jvm.internal.Intrinsics;

/** Never produces a follow-up request. */
public final class NoFollowUp implements ResponseFollowUp {
  /**
   * Null response throws; any non-null response returns null, so no follow-up is made.
   */
  public Request followUp(Route route, Response response) {
    if (response == null) {
      Intrinsics.throwParameterIsNullNPE("response");
      throw null;
    }
    return null;
  }
}
