package f;

/** Stand-in for kotlin's Lazy under its minified name. */
public interface c {
}
