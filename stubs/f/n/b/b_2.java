package f.n.b;

/** Stand-in for kotlin's Function1 under its minified name. */
public interface b_2 {
    Object a(Object argument);
}
