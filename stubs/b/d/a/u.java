package b.d.a;

/** Stand-in for Picasso's image loader under its minified name: one instance, one request a url. */
public final class u {
    public static final u instance = new u();

    public static u a() {
        return instance;
    }

    public y a(String url) {
        return new y(url);
    }
}
