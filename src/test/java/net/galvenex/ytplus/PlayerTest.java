/*
 * Drives PlaybackService with Robolectric's ServiceController: start() creates the service and
 * sends one start command with a video id, title and author, and tests idle the main looper so the
 * player can report ready. It covers the notification before and after ready, loading a second
 * video, the play, pause and stop broadcasts, stopping on end or error, the saved drag position
 * and the overlay buttons.
 */
package net.galvenex.ytplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import b.a.a.a.b.e_2;

import net.galvenex.ytplus.app.services.PlaybackService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    ServiceController<PlaybackService> controller;
    PlaybackService service;

    @Before
    public void setUp() {
        TestSupport.reset(true);
    }

    /** Starts the service as Helpers.startPlayer does. */
    void start(String videoId) {
        // startCommand(0, 1) passes no flags and start id 1.
        controller = Robolectric.buildService(PlaybackService.class, new Intent()
            .putExtra(PlaybackService.EXTRA_VIDEO_ID, videoId)
            .putExtra(PlaybackService.EXTRA_TITLE, "Sunrise")
            .putExtra(PlaybackService.EXTRA_AUTHOR, "Nature")).create().startCommand(0, 1);
        service = controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Notification notification() {
        // Id 1 is the id the service passes to startForeground.
        return shadowOf(service.notificationManager).getNotification(1);
    }

    void touch(int action, float x, float y) {
        service.overlay.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void startPostsNotificationThenReadyPlays() {
        start("Xy12AbCdEf0");
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Sunrise", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Nature", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Before the player is ready the first action offers Play; after idling it offers Pause.
        assertEquals("Play", notification.actions[0].title);
        assertEquals("Stop", notification.actions[1].title);
        idle();
        assertTrue(service.mediaSession.isActive());
        assertEquals("Pause", notification().actions[0].title);
        assertEquals("Xy12AbCdEf0", service.player.videoId);
        // 3 is PlaybackStateCompat.STATE_PLAYING.
        assertEquals(3, service.controller.state);
        // A second command on the same service carries only a new id, which goes to the player the
        // controller already holds.
        controller.withIntent(new Intent().putExtra(PlaybackService.EXTRA_VIDEO_ID, "Qw34-_ErTy9")).startCommand(0, 2);
        assertEquals("Qw34-_ErTy9", service.player.videoId);
    }

    @Test
    public void broadcastsPlayPauseAndStop() {
        start("Xy12AbCdEf0");
        idle();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("pause"));
        idle();
        assertEquals("Play", notification().actions[0].title);
        // 2 is PlaybackStateCompat.STATE_PAUSED.
        assertEquals(2, service.controller.state);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("play"));
        idle();
        assertEquals("Pause", notification().actions[0].title);
        assertFalse(shadowOf(service).isStoppedBySelf());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("stop"));
        idle();
        // The stop broadcast only calls stopSelf; destroy() must be run here for onDestroy to
        // remove the notification and the overlay.
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertNull(notification());
        assertFalse(service.overlay.isAttachedToWindow());
    }

    @Test
    public void endedStops() {
        start("Xy12AbCdEf0");
        idle();
        // No idle is needed: the service has stopped itself as soon as the end is reported.
        service.player.report(e_2.ENDED);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void errorShowsToastAndStops() {
        // An id that is no video makes the player report an error, which shows the toast and stops
        // the service.
        start("not a video");
        idle();
        assertEquals("There is a problem playing the video. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void dragStoresPositionForTheNextOverlay() {
        start("Xy12AbCdEf0");
        // The overlay starts at 0,0; a drag from 10,10 to 60,110 moves it by 50 and 100, saved on
        // release and read back by the next service.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 60, 110);
        touch(MotionEvent.ACTION_UP, 60, 110);
        controller.destroy();
        start("Xy12AbCdEf0");
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.overlay.getLayoutParams();
        assertEquals(50, params.x);
        assertEquals(100, params.y);
    }

    @Test
    public void overlayButtonsReachThePlayer() {
        start("Xy12AbCdEf0");
        idle();
        // Play pauses to state 2, previous brings state back to 3, next leaves the position at 10
        // seconds, and volume toggles between 0 and 1.
        service.overlay.findViewById(R.id.play).performClick();
        assertEquals(2, service.controller.state);
        service.overlay.findViewById(R.id.previous).performClick();
        assertEquals(3, service.controller.state);
        service.overlay.findViewById(R.id.next).performClick();
        assertEquals(10f, service.player.second, 0f);
        service.overlay.findViewById(R.id.volume).performClick();
        assertEquals(0f, service.player.volume, 0f);
        service.overlay.findViewById(R.id.volume).performClick();
        assertEquals(1f, service.player.volume, 0f);
    }
}
