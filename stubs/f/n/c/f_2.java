package f.n.c;

/** Stand-in for kotlin's DefaultConstructorMarker under its minified name. */
public final class f_2 {
}
