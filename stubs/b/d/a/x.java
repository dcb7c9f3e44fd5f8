package b.d.a;

/** Stand-in for Picasso's Request under its minified name. */
public final class x {
    /** The request's builder: url, target size, centre-crop (f) and centre-inside (h). */
    public static final class b_2 {
        public final String url;
        public int targetWidth;
        public int targetHeight;
        public boolean f;
        public boolean h;

        public b_2(String url) {
            this.url = url;
        }
    }
}
