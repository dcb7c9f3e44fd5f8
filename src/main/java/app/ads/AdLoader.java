package app.ads;

import b.c.b.a.a.h_2;

public class AdLoader {
    public static h_2 loadCallback;
    public static long lastLoadTime = 0L;

    /**
     * Does nothing until loadCallback is assigned. lastLoadTime is not read or written here.
     */
    public static void loadAd() {
        if (loadCallback != null) {
            loadCallback.a(createAdRequest());
        }
    }

    public static b.c.b.a.a.d_2 createAdRequest() {
        b.c.b.a.a.d_2.a builder = new b.c.b.a.a.d_2.a();
        return new b.c.b.a.a.d_2(builder, null);
    }
}
