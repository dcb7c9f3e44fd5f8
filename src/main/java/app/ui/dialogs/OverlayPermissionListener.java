/*
 * Dialog click handler that, on Android 6.0 (API 23) and later, opens the system screen for
 * granting this app's draw-over-other-apps permission, with request code 123 so MainActivity can
 * recognise the result. On older versions the click does nothing, and which button was pressed is
 * ignored.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import net.galvenex.ytplus.app.activities.MainActivity;

public final class OverlayPermissionListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OverlayPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.activity.startActivityForResult(
                    new Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + this.activity.getPackageName())),
                    123);
        }
    }
}
