package b.c.b.a.a;

/** Ads SDK stand-in, no network and never a real ad: the ad request and its builder under their minified names. */
public final class d_2 {
    public d_2(a builder, Object marker) {
    }

    public static final class a {
    }
}
