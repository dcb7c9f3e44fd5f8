package e.h;

/** Stand-in for androidx.core's R.dimen under its minified name: the two dimens read. */
public final class b_2 {
    public static final int compat_notification_large_icon_max_width = androidx.core.R.dimen.compat_notification_large_icon_max_width;
    public static final int compat_notification_large_icon_max_height = androidx.core.R.dimen.compat_notification_large_icon_max_height;
}
