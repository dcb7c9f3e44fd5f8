/*
 * Whenever the inherited callback a() runs, requests a new interstitial through AdLoader.loadAd().
 */
package app.ads;

public final class AdLoadedHandler extends b.c.b.a.a.b_2 {

    @Override
    public void a() {
        AdLoader.loadAd();
    }
}
