package player.youtube.core.ui.controls;

import android.view.View;

import b.a.a.a.b.e_2;
import b.a.a.a.b.f_2;

import player.youtube.core.ui.controls.volume.VolumeController;
import player.youtube.core.ui.playback.Playback;

/**
 * YouTube player stand-in (a renderer, not rebuilt; it plays nothing): the player's controls: what they play, their
 * volume, the next and previous buttons with their listeners, and whether the player plays.
 */
public final class PlayerControls implements b.a.a.a.b.h.d_2 {
    public final Playback playback;
    public final VolumeController volume;
    public boolean playing;
    public View nextButton;
    public View.OnClickListener nextListener;
    public View previousButton;
    public View.OnClickListener previousListener;

    public PlayerControls(f_2 player) {
        this.playback = player;
        this.volume = new VolumeController(player);
        player.a(this);
    }

    @Override
    public void a(f_2 youTubePlayer, e_2 state) {
        this.playing = state == e_2.PLAYING;
    }
}
