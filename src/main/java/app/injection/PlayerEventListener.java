/*
 * Receives player callbacks and turns them into actions on a PlaybackController; only the error
 * and state-change callbacks do anything. An error shows a toast on the main thread and stops
 * playback. State changes set the session's playback state. On pause or play the notification is
 * also reposted through the service reached from controller.listener, so its button switches
 * between Play and Pause while title and author stay as last built.
 */
package app.injection;

import android.app.NotificationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.Toast;

import app.youtube.Dispatcher;
import app.youtube.Listeners;
import net.galvenex.ytplus.app.services.PlaybackService;

public final class PlayerEventListener implements b.a.a.a.b.h.d_2 {
    /**
     * Supplies the context for the toast, the playback state setter, stop, and the listener that
     * leads to the notification service.
     */
    public final PlaybackController controller;

    public PlayerEventListener(PlaybackController controller, String videoId) {
        this.controller = controller;
    }

    @Override
    public void a(b.a.a.a.b.f_2 youTubePlayer, float playbackRate) {
    }

    @Override
    public void b(b.a.a.a.b.f_2 youTubePlayer) {
    }

    @Override
    public void c(b.a.a.a.b.f_2 youTubePlayer, float seekTime) {
    }

    /**
     * The toast is posted to the main looper so it can be shown whatever thread delivers the
     * error; controller.stop() runs at once on the calling thread, before the toast appears.
     */
    @Override
    public void a(b.a.a.a.b.f_2 youTubePlayer, b.a.a.a.b.d_2 error) {
        new Handler(Looper.getMainLooper())
            .post(new Runnable() {
                @Override
                public final void run() {
                    Toast
                        .makeText(controller.context,
                            "There is a problem playing the video. Please try again.",
                            Toast.LENGTH_LONG)
                        .show();
                }
            });
        controller.stop();
    }

    @Override
    public void b(b.a.a.a.b.f_2 youTubePlayer, float currentSecond) {
    }

    @Override
    public void a(b.a.a.a.b.f_2 youTubePlayer, b.a.a.a.b.b_2 quality) {
    }

    @Override
    public void a(b.a.a.a.b.f_2 youTubePlayer, b.a.a.a.b.c playbackRate) {
    }

    @Override
    public void a(b.a.a.a.b.f_2 youTubePlayer) {
    }

    @Override
    public void a(b.a.a.a.b.f_2 youTubePlayer, b.a.a.a.b.e_2 state) {
        // Player states map to PlaybackStateCompat states. ENDED stops playback instead of setting
        // a state.
        switch (state) {
        case UNKNOWN:
            controller.setPlaybackState(PlaybackStateCompat.STATE_NONE);
            break;
        case ENDED:
            controller.stop();
            break;
        case BUFFERING:
        // A cued video is reported to the session as buffering, the same as BUFFERING.
        case VIDEO_CUED:
            controller.setPlaybackState(PlaybackStateCompat.STATE_BUFFERING);
            break;
        case PAUSED: {
            controller.setPlaybackState(PlaybackStateCompat.STATE_PAUSED);
            final Listeners.Listener listener = controller.listener;
            // With no listener only the session state changes. The listener must be a
            // PlaybackService.PlaybackBinder, or the cast throws ClassCastException. Notifying id
            // 1 replaces the shown notification, and active false gives it a Play button.
            if (listener != null) {
                final PlaybackService service = ((PlaybackService.PlaybackBinder) listener).service;
                final NotificationManager notificationManager = service.notificationManager;
                final Dispatcher notificationService = service.notificationService;
                final MediaSessionCompat mediaSession = service.mediaSession;
                final MediaNotificationBuilder builder = (MediaNotificationBuilder) notificationService;
                notificationManager.notify(1, builder.buildNotification(mediaSession, false, builder.title, builder.author));
                break;
            }
            break;
        }
        case PLAYING: {
            controller.setPlaybackState(PlaybackStateCompat.STATE_PLAYING);
            final Listeners.Listener listener = controller.listener;
            if (listener != null) {
                final PlaybackService service = ((PlaybackService.PlaybackBinder) listener).service;
                final NotificationManager notificationManager = service.notificationManager;
                final Dispatcher notificationService = service.notificationService;
                final MediaSessionCompat mediaSession = service.mediaSession;
                final MediaNotificationBuilder builder = (MediaNotificationBuilder) notificationService;
                // active true gives the rebuilt notification a Pause button.
                notificationManager.notify(1, builder.buildNotification(mediaSession, true, builder.title, builder.author));
                break;
            }
            break;
        }
        case UNSTARTED:
            // UNSTARTED maps to STATE_CONNECTING; every other state is ignored.
            controller.setPlaybackState(PlaybackStateCompat.STATE_CONNECTING);
            break;
        default:
            break;
        }
    }

    @Override
    public void a(b.a.a.a.b.f_2 youTubePlayer, String videoId) {
    }
}
