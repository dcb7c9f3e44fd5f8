package f.n.c;

/** Stand-in for kotlin's Reflection under its minified name: hands on to kotlin.jvm.internal.Reflection. */
public final class m {
    public static final m a = new m();

    public static Object a(Class type) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type);
    }

    public f.p.f_2 a(k property) {
        return property;
    }
}
