package b.c.b.a.a;

/** Ads SDK stand-in, no network and never a real ad: the ad listener (a() closed, d() loaded) under its minified name. */
public abstract class b_2 {
    public void a() {
    }

    public void d() {
    }
}
