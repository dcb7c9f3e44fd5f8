/*
 * onCreate builds the media session and a PlaybackController that shares it with a binder and the
 * container's configuration store. It then registers a receiver for the play, pause and stop
 * actions and adds the draggable overlay. Each onStartCommand posts the foreground notification
 * with that start's title and author. It then either loads the video into the player the
 * controller already holds or attaches event and ready listeners to the overlay's player. A
 * released drag saves the window position through the controller, and the next overlay reads it
 * back; onDestroy undoes receiver, overlay, session and foreground state.
 */
package net.galvenex.ytplus.app.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.injection.MediaNotificationBuilder;
import app.injection.PlaybackController;
import app.injection.PlayerEventListener;
import app.injection.PlayerReadyListener;
import app.injection.SavePositionAction;
import app.injection.ServiceContainer;
import app.injection.SharedPreferencesStore;
import app.youtube.Dispatcher;
import app.youtube.Listeners;

import net.galvenex.ytplus.R;

import player.youtube.core.ui.controls.PlayerControls;
import unnamed.ControlClickListener;
import unnamed.ViewActionListener;

/**
 * Plays a video in a floating overlay, with a media session and a foreground media notification
 * whose "play", "pause" and "stop" broadcasts it acts on.
 */
public final class PlaybackService extends Service {
    public static final String EXTRA_VIDEO_ID = "videoId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_AUTHOR = "author";

    public NotificationManager notificationManager;
    public Dispatcher notificationService;
    public MediaSessionCompat mediaSession;
    public PlaybackController controller;
    public b.a.a.a.b.f_2 player;
    public WindowManager windowManager;
    public View overlay;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("play".equals(intent.getAction())) {
                player.play();
            } else if ("pause".equals(intent.getAction())) {
                player.pause();
            } else {
                // Any other action reaching this receiver, which with the filter registered in
                // onCreate can only be stop, ends the service through the controller.
                controller.stop();
            }
        }
    };

    /**
     * A new binder is returned on each bind and another one serves as the controller's listener;
     * both reach this service through the service field.
     */
    public final class PlaybackBinder extends Binder implements Listeners.Listener {
        public final PlaybackService service = PlaybackService.this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlaybackBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceContainer container = (ServiceContainer) ServiceContainer.Companion.getInstance(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationService = container.getNotificationService();
        mediaSession = new MediaSessionCompat(this, "PlaybackService");
        controller = new PlaybackController(this, new PlaybackBinder(), mediaSession, container.getConfigurationService());
        IntentFilter filter = new IntentFilter("play");
        filter.addAction("pause");
        filter.addAction("stop");
        registerReceiver(receiver, filter);
        // Must run after the controller exists: the overlay's control listeners take the
        // controller, and the saved position is read from its store.
        showOverlay();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String videoId = intent.getStringExtra(EXTRA_VIDEO_ID);
        // Foreground starts on every command, so each start replaces notification 1 with its own
        // title and author; missing extras come through as null.
        startForeground(1, ((MediaNotificationBuilder) notificationService).buildNotification(mediaSession, false,
            intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_AUTHOR)));
        // The controller only gets its player once the player reports ready, so a first start
        // takes the else branch.
        if (controller.youTubePlayer != null) {
            // A second start loads its video into the running player.
            controller.youTubePlayer.a(videoId, 0f);
        } else {
            player.a(new PlayerEventListener(controller, videoId));
            player.a(new PlayerReadyListener(controller, videoId));
        }
        // START_NOT_STICKY keeps the system from recreating the service with a null intent after
        // killing it, which the getStringExtra calls above rely on.
        return START_NOT_STICKY;
    }

    /** Adds the player and its controls in a window over other apps, where it was left last. */
    public void showOverlay() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        overlay = LayoutInflater.from(this).inflate(R.layout.overlay_player, null);
        player = new b.a.a.a.b.f_2(this);
        ((ViewGroup) overlay.findViewById(R.id.player)).addView(player);
        PlayerControls controls = new PlayerControls(player);
        controls.nextButton = overlay.findViewById(R.id.next);
        controls.nextListener = new ControlClickListener(1, controller);
        controls.previousButton = overlay.findViewById(R.id.previous);
        controls.previousListener = new ControlClickListener(0, controller);
        // Each button gets a ViewActionListener over the controls, told apart by its first
        // argument; next and previous also carry listeners over the controller in the controls'
        // fields.
        overlay.findViewById(R.id.volume).setOnClickListener(new ViewActionListener(0, controls));
        overlay.findViewById(R.id.play).setOnClickListener(new ViewActionListener(1, controls));
        controls.nextButton.setOnClickListener(new ViewActionListener(2, controls));
        controls.previousButton.setOnClickListener(new ViewActionListener(3, controls));

        // TYPE_APPLICATION_OVERLAY is required from Android O for windows over other apps, older
        // versions use TYPE_PHONE, and FLAG_NOT_FOCUSABLE leaves key input to the app underneath.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Top-start gravity makes x and y offsets from the top-left corner, the same frame as the
        // raw touch coordinates the drag adds.
        params.gravity = Gravity.TOP | Gravity.START;
        SharedPreferences preferences = ((SharedPreferencesStore) controller.store).preferences;
        params.x = preferences.getInt("x", 0);
        params.y = preferences.getInt("y", 0);
        overlay.setOnTouchListener(new View.OnTouchListener() {
            float touchX;
            float touchY;
            int startX;
            int startY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    // Returning true on ACTION_DOWN is what makes the view receive the following
                    // move and up events.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // The window moves by the finger's travel from the down point: starting at 0,0
                    // with a down at 10,10, a move to 60,110 gives x 50 and y 100.
                    params.x = startX + (int) (event.getRawX() - touchX);
                    params.y = startY + (int) (event.getRawY() - touchY);
                    windowManager.updateViewLayout(overlay, params);
                    return true;
                case MotionEvent.ACTION_UP:
                    // The position is stored only on release, once per drag rather than on every
                    // move.
                    new SavePositionAction(controller).invoke(params.x, params.y);
                    return true;
                default:
                    return false;
                }
            }
        });
        windowManager.addView(overlay, params);
    }

    @Override
    public void onDestroy() {
        // The receiver goes first so no broadcast reaches a player or session being torn down;
        // stopForeground(true) also removes the notification.
        unregisterReceiver(receiver);
        windowManager.removeView(overlay);
        mediaSession.release();
        stopForeground(true);
        super.onDestroy();
    }
}
