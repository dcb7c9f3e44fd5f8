package app.injection;

import android.support.v4.media.session.PlaybackStateCompat;

public final class PlayerReadyListener implements b.a.a.a.b.h.b_2 {
    public final PlaybackController controller;
    public final String videoId;

    public PlayerReadyListener(final PlaybackController controller, final String videoId) {
        this.controller = controller;
        this.videoId = videoId;
    }

    /**
     * Once the player is ready, it is stored, the session is activated and its callbacks are
     * notified. The state is set to buffering until the player reports otherwise, then the
     * video loads from 0 seconds.
     */
    public void a(final b.a.a.a.b.f_2 youTubePlayer) {
        this.controller.youTubePlayer = youTubePlayer;
        this.controller.mediaSession.setActive(true);
        this.controller.setPlaybackState(PlaybackStateCompat.STATE_BUFFERING);
        youTubePlayer.a(this.videoId, 0f);
    }
}
