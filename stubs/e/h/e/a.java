package e.h.e;

import android.app.Activity;

/** Stand-in for androidx.core's ActivityCompat under its minified name: hands on to it. */
public final class a {
    public static void a(Activity activity) {
        androidx.core.app.ActivityCompat.finishAfterTransition(activity);
    }
}
