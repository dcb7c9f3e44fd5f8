package e.h.e;

/** Stand-in for androidx.core's NotificationCompat.Style under its minified name. */
public class f_2 {
    /** Called once the notification is built; a plain style adds nothing then. */
    public void a() {
    }
}
