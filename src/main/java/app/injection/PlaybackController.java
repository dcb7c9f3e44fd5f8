package app.injection;

import android.app.Service;
import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.youtube.Listener;
import app.youtube.Listeners;

/**
 * Joins the player, the media session and the playback service. The player is set once it is
 * ready; until then the controls do nothing.
 */
public final class PlaybackController {
    public final Context context;
    /**
     * Passed in by PlaybackService as one of its PlaybackBinder objects.
     */
    public final Listeners.Listener listener;
    public final MediaSessionCompat mediaSession;
    public final Listener store;
    public b.a.a.a.b.f_2 youTubePlayer;
    /**
     * Mirrors the last state sent to the session, because togglePlayback reads it to choose
     * between pause and play.
     */
    public int state;

    public PlaybackController(Context context, Listeners.Listener listener, MediaSessionCompat mediaSession, Listener store) {
        this.context = context;
        this.listener = listener;
        this.mediaSession = mediaSession;
        this.store = store;
    }

    /** Stops the playback service, which ends the session, the notification and the overlay. */
    public void stop() {
        ((Service) this.context).stopSelf();
    }

    /** Sets the session's state, one of PlaybackStateCompat's STATE_ codes. */
    public void setPlaybackState(int state) {
        this.state = state;
        // Only the state is reported; the position is left unknown and the speed fixed at 1.
        this.mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
            .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
            .build());
    }

    /** Pauses while playing, plays otherwise. */
    public void togglePlayback() {
        // Does nothing until the player is ready.
        if (this.youTubePlayer == null) {
            return;
        }
        if (this.state == PlaybackStateCompat.STATE_PLAYING) {
            this.youTubePlayer.pause();
        } else {
            this.youTubePlayer.play();
        }
    }

    /** Skips ten seconds ahead. */
    public void skipNext() {
        if (this.youTubePlayer != null) {
            // From second 5, for example, this seeks to 15.
            this.youTubePlayer.seekTo(this.youTubePlayer.second + 10f);
        }
    }
}
