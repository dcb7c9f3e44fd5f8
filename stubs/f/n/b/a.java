package f.n.b;

/** Stand-in for kotlin's Function0 under its minified name. */
public interface a {
    Object a();
}
