package f.n.c;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for kotlin's Intrinsics under its minified name: hands on to kotlin.jvm.internal.Intrinsics. */
public final class h_2 {
    /** Throws the NullPointerException of a null parameter. */
    public static void a(String parameter) {
        Intrinsics.checkNotNullParameter(null, parameter);
    }

    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void b(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    public static void a() {
        Intrinsics.throwNpe();
    }
}
