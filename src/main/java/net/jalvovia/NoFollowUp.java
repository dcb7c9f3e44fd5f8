/*
 * Declines every follow-up: followUp throws on a null response and otherwise returns null,
 * whatever the route.
 */
package net.jalvovia;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/** Never produces a follow-up request. */
public final class NoFollowUp implements ResponseFollowUp {
  public Request followUp(Route route, Response response) {
    if (response == null) {
      Intrinsics.checkNotNullParameter(response, "response");
      throw null;
    }
    return null;
  }
}
