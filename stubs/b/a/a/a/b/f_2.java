package b.a.a.a.b;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import player.youtube.core.ui.playback.Playback;

/**
 * YouTube player stand-in (a renderer, not rebuilt; it plays nothing): the player and its view, a plain black
 * rectangle, under its minified name. It tells its ready listener on the main thread, reports the
 * states of load, play and pause to its event listeners, and an error for an id that can't be a
 * video id.
 */
public class f_2 extends View implements Playback {
    public final List<b.a.a.a.b.h.d_2> listeners = new ArrayList<>();
    public String videoId;
    public float second;
    public float volume = 1f;

    public f_2(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void a(b.a.a.a.b.h.d_2 listener) {
        this.listeners.add(listener);
    }

    public void a(final b.a.a.a.b.h.b_2 readyListener) {
        new Handler(Looper.getMainLooper()).post(() -> readyListener.a(this));
    }

    /** Loads the video and starts it at the given second. */
    public void a(String videoId, float startSeconds) {
        if (videoId == null || !videoId.matches("[A-Za-z0-9_-]{11}")) {
            for (b.a.a.a.b.h.d_2 listener : new ArrayList<>(this.listeners)) {
                listener.a(this, d_2.INVALID_PARAMETER_IN_REQUEST);
            }
            return;
        }
        this.videoId = videoId;
        this.second = startSeconds;
        // States are reported synchronously here; the real player reports them later, from its web
        // view.
        report(e_2.BUFFERING);
        report(e_2.PLAYING);
    }

    @Override
    public void play() {
        if (this.videoId != null) {
            report(e_2.PLAYING);
        }
    }

    @Override
    public void pause() {
        report(e_2.PAUSED);
    }

    public void seekTo(float seconds) {
        this.second = seconds;
    }

    public void report(e_2 state) {
        for (b.a.a.a.b.h.d_2 listener : new ArrayList<>(this.listeners)) {
            listener.a(this, state);
        }
    }
}
