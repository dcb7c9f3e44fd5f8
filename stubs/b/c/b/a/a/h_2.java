package b.c.b.a.a;

import android.content.Context;

/**
 * Ads SDK stand-in, no network and never a real ad: the interstitial ad under its minified name. A load
 * takes the request and tells the listener at once that the ad is loaded.
 */
public final class h_2 {
    public final Context context;
    public String unitId;
    public b_2 listener;
    public d_2 request;

    public h_2(Context context) {
        this.context = context;
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded before returning; the SDK does so later.
     */
    public void a(d_2 request) {
        this.request = request;
        if (this.listener != null) {
            this.listener.d();
        }
    }
}
