package b.c.b.a.a.q;

/** Ads SDK stand-in, no network and never a real ad: the initialisation listener under its minified name. */
public interface c {
    void a(b_2 status);
}
