package f.p;

/** Stand-in for kotlin's KProperty under its minified name. */
public interface f_2 {
}
