package e.h.f;

import android.content.Context;

/** Stand-in for androidx.core's ContextCompat under its minified name: hands on to it. */
public final class a {
    public static int a(Context context, int color) {
        return androidx.core.content.ContextCompat.getColor(context, color);
    }
}
