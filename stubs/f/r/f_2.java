package f.r;

/** Stand-in for kotlin's StringsKt under its minified name: hands on to kotlin.text.StringsKt. */
public final class f_2 {
    public static boolean b(String text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
