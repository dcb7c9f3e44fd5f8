package b.c.b.a.b;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Play services stand-in: the availability check under its minified name, computed from the
 * installed com.google.android.gms package. 0 available, 1 missing, 2 too old, 3 disabled.
 */
public final class f_2 {
    /**
     * No signature check here, so never 9 (invalid).
     */
    public static int a(Context context, int minimumVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return 3;
        }
        return info.versionCode < minimumVersion ? 2 : 0;
    }
}
