package f.n.c;

/** Stand-in for kotlin's Lambda under its minified name: hands on to kotlin.jvm.internal.Lambda. */
public abstract class i_2 extends kotlin.jvm.internal.Lambda {
    public i_2(int arity) {
        super(arity);
    }
}
