package f;

/** Stand-in for kotlin's synchronized lazy value under its minified name: hands on to kotlin.LazyKt.lazy. */
public final class e_2 implements c {
    public final kotlin.Lazy lazy;

    public e_2(f.n.b.a initializer) {
        this.lazy = kotlin.LazyKt.lazy(initializer::a);
    }

    /** The value, built by the initializer on first use only. */
    public Object a() {
        return this.lazy.getValue();
    }
}
