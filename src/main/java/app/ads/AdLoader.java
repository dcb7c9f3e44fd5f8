package app.ads;

import b.c.b.a.a.h_2;

public class AdLoader {
    public static h_2 interstitial;
    public static long lastLoadTime = 0L;

    /**
     * Does nothing until interstitial is assigned. lastLoadTime is not read or written here.
     */
    public static void loadAd() {
        if (interstitial != null) {
            interstitial.a(createAdRequest());
        }
    }

    public static b.c.b.a.a.d_2 createAdRequest() {
        b.c.b.a.a.d_2.a builder = new b.c.b.a.a.d_2.a();
        return new b.c.b.a.a.d_2(builder, null);
    }
}
