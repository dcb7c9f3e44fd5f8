package b.c.b.a.a.q;

/** Ads SDK stand-in, no network and never a real ad: the initialisation status under its minified name. */
public final class b_2 {
}
