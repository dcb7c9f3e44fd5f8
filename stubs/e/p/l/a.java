package e.p.l;

import android.app.PendingIntent;
import android.support.v4.media.session.MediaSessionCompat;

/** Stand-in for androidx.media's NotificationCompat.MediaStyle under its minified name. */
public class a extends e.h.e.f_2 {
    public int[] b;
    public MediaSessionCompat.Token c;
    public PendingIntent d;
}
