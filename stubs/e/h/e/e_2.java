package e.h.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Stand-in for androidx.core's NotificationCompat.Builder under its minified name: the fields
 * that MediaNotificationBuilder reads, with the compat defaults.
 */
public class e_2 {
    public Context a;
    public ArrayList<d_2> b = new ArrayList<>();
    public ArrayList<d_2> c = new ArrayList<>();
    public CharSequence d;
    public CharSequence e;
    public PendingIntent f;
    public PendingIntent g;
    public RemoteViews h;
    public Bitmap i;
    public CharSequence j;
    public int k;
    public int l;
    public boolean m = true;
    public boolean n;
    public f_2 o;
    public CharSequence p;
    public CharSequence[] q;
    public int r;
    public int s;
    public boolean t;
    public String u;
    public boolean v;
    public String w;
    public boolean x;
    public boolean y;
    public boolean z;
    public String A;
    public Bundle B;
    public int C;
    public int D;
    public Notification E;
    public RemoteViews F;
    public RemoteViews G;
    public RemoteViews H;
    public String I;
    public int J;
    public String K;
    public long L;
    public int M;
    public Notification N = new Notification();
    public ArrayList<String> O = new ArrayList<>();

    public e_2(Context context, String channelId) {
        this.a = context;
        this.I = channelId;
        this.N.when = System.currentTimeMillis();
    }

    /** Cuts a text to the 5120 characters a notification keeps. */
    public static CharSequence a(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void a(int flag, boolean set) {
        if (set) {
            this.N.flags |= flag;
        } else {
            this.N.flags &= ~flag;
        }
    }

    /**
     * This stub only stores the style, while androidx.core's setStyle also hands the builder to a
     * new style and returns the builder.
     */
    public void a(f_2 style) {
        this.o = style;
    }
}
