/*
 * Builds the media playback notification for a session, with a Play or Pause button and a Stop
 * button. On Android O and later it first registers a quiet channel. It then fills a compat
 * builder object with title, text, a plain square large icon, color, delete intent, flags and a
 * media style, and copies those builder fields into a platform Notification.Builder along
 * version-dependent paths. The last title and author stay in fields, so callers such as
 * PlayerEventListener can rebuild the same notification with only the button changed.
 */
package app.injection;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import app.youtube.Dispatcher;
import net.galvenex.ytplus.R;

public final class MediaNotificationBuilder implements Dispatcher {
    public final Context context;
    /**
     * Hold the title and author from the latest buildNotification call; both start empty, so a
     * rebuild before the first call shows blank text.
     */
    public String title;
    public String author;

    public MediaNotificationBuilder(final Context context) {
        this.context = context;
        this.title = "";
        this.author = "";
    }

    /**
     * Each call overwrites title and author, rebuilds every action from scratch and returns a new
     * Notification; active true gives a Pause button, false a Play button.
     */
    public Notification buildNotification(final MediaSessionCompat session, final boolean active,
                                                 final String title, final String author) {
        // Used both for the channel and for the builder; on O and later a notification whose
        // channel does not exist is not shown.
        final String channelId = "123";
        this.title = title;
        this.author = author;
        // Runs on every call; creating a channel whose id already exists keeps settings the user
        // may have changed, so repeated calls only refresh name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel(
                channelId, "Media playback", NotificationManager.IMPORTANCE_LOW);

            channel.setDescription("Media playback controls");
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                channel.setAllowBubbles(false);
            }

            final NotificationManager notificationManager
                = this.context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        final e.h.e.e_2 builder = new e.h.e.e_2(context, channelId);

        builder.d = e.h.e.e_2.a(this.title);
        builder.e = e.h.e.e_2.a(this.author);
        builder.N.icon = R.drawable.ic_notification_small;

        // getNightMode returns 1 only when the night bits say night mode is on, giving a black
        // square; otherwise the square is white.
        final int backgroundColor = ContextCompat.getColor(this.context, getNightMode(this.context) != 0 ?
            android.R.color.black : android.R.color.white);

        // Plain square in the background color, used as the large icon
        final int size = 128;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        paint.setColor(backgroundColor);
        canvas.drawRect(0f, 0f, size, size, paint);

        // Below API 27 the large icon is scaled to fit the compat maximum size, keeping its aspect
        // ratio. For example, with a maximum of 96 by 64 the factors are 96/128 = 0.75 and 64/128
        // = 0.5, the smaller wins, and ceil gives a 64 by 64 bitmap; Math.max(1, ...) keeps a
        // zero-size bitmap from dividing by zero.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            final Resources res
                = builder.a.getResources();
            int width
                = res.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_width);
            int height
                = res.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_height);
            if (bitmap.getWidth() > width || bitmap.getHeight() > height) {

                double scaleFactor = Math.min((double) width /  (double) Math.max(1, bitmap.getWidth()),
                    (double) height / (double)  Math.max(1, bitmap.getHeight()));
                width = (int) Math.ceil(bitmap.getWidth() * scaleFactor);
                height = (int) Math.ceil(bitmap.getHeight() * scaleFactor);
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
        }
        // builder.i is later passed to setLargeIcon, and builder.C to setColor.
        builder.i = bitmap;
        builder.C = ContextCompat.getColor(this.context, R.color.colorPrimary);
        // builder.y reaches setColorized on O and later only when builder.z is true, so both are
        // set.
        builder.y = true;
        builder.z = true;

        // The delete intent fires when the user clears the notification, broadcasting the same
        // "stop" action as the Stop button.
        final PendingIntent intentStop = PendingIntent
            .getBroadcast(this.context, 0, new Intent("stop"), 0);
        builder.N.deleteIntent = intentStop;
        // Public visibility shows the controls on the lock screen.
        builder.a(Notification.FLAG_ONGOING_EVENT, true);
        builder.D = Notification.VISIBILITY_PUBLIC;
        // Only-alert-once keeps the rebuilds that follow each play and pause change from alerting
        // again.
        builder.a(Notification.FLAG_ONLY_ALERT_ONCE, true);
        // This style is read back below from builder.o and cast to its own type, so its b and c
        // fields become the platform MediaStyle's compact actions and session token.
        final e.p.l.a mediaStyle = new e.p.l.a();

        mediaStyle.c = session.getSessionToken();
        // Compact view shows actions 0 and 1: the Play or Pause action added first below, then
        // Stop, so the order of the two adds matters.
        mediaStyle.b = new int[]{0, 1};

        final PendingIntent intentCompat = PendingIntent
            .getBroadcast(this.context, 0, new Intent("stop"), 0);
        mediaStyle.d = intentCompat;

        builder.a(mediaStyle);

        e.h.e.d_2 action;
        if (active) {
            final PendingIntent pause = PendingIntent
                .getBroadcast(this.context, 0, new Intent("pause"), 0);
            action = new e.h.e.d_2(R.drawable.ic_pause, "Pause", pause);
        } else {
            final PendingIntent play = PendingIntent
                .getBroadcast(this.context, 0, new Intent("play"), 0);
            action = new e.h.e.d_2(R.drawable.ic_play, "Play", play);
        }
        builder.b.add(action);

        final PendingIntent stop = PendingIntent
            .getBroadcast(this.context, 0, new Intent("stop"), 0);
        builder.b.add(new e.h.e.d_2(R.drawable.ic_close, "Stop", stop));

        final Bundle invisibleExtras = new Bundle();
        final Notification notification;

        final Notification.Builder notificationBuilder;
        // builder.I is passed as the channel id on O and later; older versions have no channel
        // parameter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new Notification.Builder(builder.a, builder.I);
        } else {
            notificationBuilder = new Notification.Builder(builder.a);
        }
        final Notification n = builder.N;
        // The compat flag bits are mapped back to builder calls.
        notificationBuilder.setWhen(n.when).setSmallIcon(n.icon, n.iconLevel)
            .setContent(n.contentView).setTicker(n.tickerText, builder.h)
            .setVibrate(n.vibrate).setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
            .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
            .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
            .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
            .setDefaults(n.defaults).setContentTitle(builder.d).setContentText(builder.e)
            .setContentInfo(builder.j)
            .setContentIntent(builder.f).setDeleteIntent(n.deleteIntent)
            .setFullScreenIntent(builder.g, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
            .setLargeIcon(builder.i).setNumber(builder.k)
            .setProgress(builder.r, builder.s, builder.t);
        notificationBuilder.setSubText(builder.p).setUsesChronometer(builder.n).setPriority(builder.l);
        // Each compat action becomes a platform action built from its icon, title and intent in
        // fields g, h and i.
        for (final e.h.e.d_2 notificationAction : builder.b) {
            final Notification.Action.Builder actionBuilder
                = new Notification.Action.Builder(notificationAction.g, notificationAction.h, notificationAction.i);

            final e.h.e.h_2[] remoteInputs = notificationAction.b;
            if (remoteInputs != null) {
                RemoteInput[] remoteInputArr = new RemoteInput[remoteInputs.length];
                if (remoteInputs.length > 0) {
                    final e.h.e.h_2 remoteInput = remoteInputs[0];
                    throw null;
                }
                for (final RemoteInput input : remoteInputArr) {
                    actionBuilder.addRemoteInput(input);
                }
            }
            // Extras are copied into a new Bundle, so the keys added below leave the action's own
            // bundle unchanged.
            final Bundle actionExtras = notificationAction.a != null ?
                new Bundle(notificationAction.a) : new Bundle();
            // These keys go into extras on every version, while setAllowGeneratedReplies exists
            // only from API 24 and setSemanticAction only from API 28, so older versions keep the
            // values in extras alone.
            actionExtras.putBoolean("android.support.allowGeneratedReplies",
                notificationAction.d);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                actionBuilder.setAllowGeneratedReplies(notificationAction.d);
            }
            actionExtras.putInt("android.support.action.semanticAction", notificationAction.f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                actionBuilder.setSemanticAction(notificationAction.f);
            }
            actionExtras.putBoolean("android.support.action.showsUserInterface",
                notificationAction.e_3);
            actionBuilder.addExtras(actionExtras);
            notificationBuilder.addAction(actionBuilder.build());
        }
        // invisibleExtras reaches setExtras only below API 24; from API 24 builder.B is used
        // instead.
        final Bundle bundle = builder.B;
        if (bundle != null) {
            invisibleExtras.putAll(bundle);
        }
        // Custom views are applied to the built notification on older versions
        final RemoteViews contentView = builder.F;
        // Captured for the pre-N path, which writes custom views into the built notification's
        // fields directly.
        final RemoteViews bigContentView = builder.G;
        notificationBuilder.setShowWhen(builder.m);
        notificationBuilder.setLocalOnly(builder.x).setGroup(builder.u)
            .setGroupSummary(builder.v)
            .setSortKey(builder.w);
        // Used after the build below API 26 to silence group members by hand, since
        // setGroupAlertBehavior exists only from API 26.
        final int notifyBehavior = builder.M;
        notificationBuilder.setCategory(builder.A).setColor(builder.C).setVisibility(builder.D)
            .setPublicVersion(builder.E)
            .setSound(n.sound, n.audioAttributes);
        for (final String person : builder.O) {
            notificationBuilder.addPerson(person);
        }
        final RemoteViews headsUpContentView = builder.H;
        // Each entry of builder.c is stored under its index as a string key, "0", "1" and so on,
        // in an invisible_actions bundle inside android.car.EXTENSIONS, reusing an existing
        // extensions bundle; the result goes into builder.B for API 24 and later and into
        // invisibleExtras for earlier versions.
        if (builder.c.size() > 0) {
            if (builder.B == null) {
                builder.B = new Bundle();
            }
            final Bundle existingExtensions = builder.B.getBundle("android.car.EXTENSIONS");
            Bundle carExtensions;
            if (existingExtensions == null) {
                carExtensions = new Bundle();
            } else {
                carExtensions = existingExtensions;
            }
            final Bundle invisibleActions = new Bundle();
            for (int j = 0; j < builder.c.size(); ++j) {
                invisibleActions.putBundle(Integer.toString(j), e.h.e.g_2.a(builder.c.get(j)));
            }
            carExtensions.putBundle("invisible_actions", invisibleActions);
            if (builder.B == null) {
                builder.B = new Bundle();
            }
            builder.B.putBundle("android.car.EXTENSIONS", carExtensions);
            invisibleExtras.putBundle("android.car.EXTENSIONS", carExtensions);
        }
        // From API 24 extras and custom views have builder setters, so no field assignment is
        // needed after the build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder.setExtras(builder.B)
                .setRemoteInputHistory(builder.q);
            final RemoteViews customContentView = builder.F;
            if (customContentView != null) {
                notificationBuilder.setCustomContentView(customContentView);
            }
            final RemoteViews customBigContentView = builder.G;
            if (customBigContentView != null) {
                notificationBuilder.setCustomBigContentView(customBigContentView);
            }
            final RemoteViews customHeadsUpContentView = builder.H;
            if (customHeadsUpContentView != null) {
                notificationBuilder.setCustomHeadsUpContentView(customHeadsUpContentView);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setBadgeIconType(builder.J)
                .setShortcutId(builder.K)
                .setTimeoutAfter(builder.L).setGroupAlertBehavior(builder.M);
            if (builder.z) {
                notificationBuilder.setColorized(builder.y);
            }
            // With a non-empty channel id, sound, defaults, lights and vibration are cleared
            // because on API 26 and later the channel decides them.
            if (!TextUtils.isEmpty(builder.I)) {
                notificationBuilder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }

        // token.getToken() unwraps the compat session token to the platform MediaSession.Token the
        // platform style expects.
        final e.h.e.f_2 style = builder.o;
        if (style != null) {
            final e.p.l.a compatStyle = (e.p.l.a) style;
            final Notification.MediaStyle platformStyle = new Notification.MediaStyle();
            final int[] compactActions = compatStyle.b;
            if (compactActions != null) {
                platformStyle.setShowActionsInCompactView(compactActions);
            }
            final MediaSessionCompat.Token token = compatStyle.c;
            if (token != null) {
                platformStyle.setMediaSession((MediaSession.Token) token.getToken());
            }
            notificationBuilder.setStyle(platformStyle);
        }

        // Three build paths: API 26 and later build directly; below API 24 extras are set and
        // custom views written into fields; API 24 and 25 build with neither step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = notificationBuilder.build();
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                notificationBuilder.setExtras(invisibleExtras);
                notification = notificationBuilder.build();
                if (contentView != null) {
                    notification.contentView = contentView;
                }
                if (bigContentView != null) {
                    notification.bigContentView = bigContentView;
                }
                if (headsUpContentView != null) {
                    notification.headsUpContentView = headsUpContentView;
                }
            } else {
                notification = notificationBuilder.build();
            }
            // Silence group children or the summary depending on the group alert behavior
            if (notifyBehavior != Notification.GROUP_ALERT_ALL) {
                // For example, with GROUP_ALERT_CHILDREN a grouped summary loses sound and
                // vibration, and with GROUP_ALERT_SUMMARY a grouped child does; ungrouped
                // notifications keep theirs.
                if (notification.getGroup() != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0
                    && notifyBehavior == Notification.GROUP_ALERT_CHILDREN) {
                    notification.sound = null;
                    notification.vibrate = null;
                    notification.defaults &= ~Notification.DEFAULT_SOUND;
                    notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                }
                if (notification.getGroup() != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                    && notifyBehavior == Notification.GROUP_ALERT_SUMMARY) {
                    notification.sound = null;
                    notification.vibrate = null;
                    notification.defaults &= ~Notification.DEFAULT_SOUND;
                    notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                }
            }
        }

        // Applied again after every build path, so a content view in builder.F always ends up on
        // the result.
        final RemoteViews customContentView = builder.F;
        if (customContentView != null) {
            notification.contentView = customContentView;
        }
        if (style != null) {
            builder.o.a();
        }
        // FLAG_FOREGROUND_SERVICE is added to every returned notification, whichever build path
        // ran.
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        return notification;
    }

    /**
     * Returns 1 when the UI mode night bits equal UI_MODE_NIGHT_YES, and 0 otherwise, including
     * when night mode is undefined.
     */
    private static int getNightMode(final Context context) {
        final Resources resources = context.getResources();
        final int uiMode = resources.getConfiguration().uiMode;
        return ((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) ? 1 : 0;
    }
}
