package e.h.e;

import android.app.PendingIntent;
import android.os.Bundle;

/** Stand-in for androidx.core's NotificationCompat.Action under its minified name. */
public class d_2 {
    public Bundle a = new Bundle();
    public h_2[] b;
    public boolean d = true;
    public boolean e_3 = true;
    public int f;
    public int g;
    public CharSequence h;
    public PendingIntent i;

    public d_2(int icon, CharSequence title, PendingIntent intent) {
        this.g = icon;
        this.h = e_2.a(title);
        this.i = intent;
    }
}
