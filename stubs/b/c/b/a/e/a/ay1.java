package b.c.b.a.e.a;

import android.content.Context;

/** Ads SDK stand-in, no network and never a real ad: the SDK initialiser under its minified name; it has nothing to set up. */
public final class ay1 {
    public static final ay1 instance = new ay1();

    public static ay1 a() {
        return instance;
    }

    public void a(Context context, String applicationId, b.c.b.a.a.q.c listener) {
        listener.a(new b.c.b.a.a.q.b_2());
    }
}
