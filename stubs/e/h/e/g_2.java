package e.h.e;

import android.os.Bundle;

/** Stand-in for androidx.core's NotificationCompatJellybean under its minified name. */
public final class g_2 {
    /** The bundle that stands for an action in the car extensions. */
    public static Bundle a(d_2 action) {
        // Omits the remote inputs and flags androidx adds.
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.g);
        bundle.putCharSequence("title", action.h);
        bundle.putParcelable("actionIntent", action.i);
        bundle.putBundle("extras", action.a);
        return bundle;
    }
}
