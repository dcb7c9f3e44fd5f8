package f;

/** Stand-in for kotlin's Unit under its minified name: hands on to kotlin's instance. */
public final class i_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
