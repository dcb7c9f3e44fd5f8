/*
 * Makes the given AdView visible when the inherited callback d() runs; until then its visibility
 * is left as it was.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdView;

public final class AdVisibilityCallback extends b.c.b.a.a.b_2 {
    public final AdView adView;

    public AdVisibilityCallback(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void d() {
        this.adView.setVisibility(View.VISIBLE);
    }
}
