package e.h.e;

/** Stand-in for androidx.core's RemoteInput under its minified name. */
public final class h_2 {
}
