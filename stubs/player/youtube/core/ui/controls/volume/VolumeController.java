package player.youtube.core.ui.controls.volume;

/** YouTube player stand-in (a renderer, not rebuilt; it plays nothing): the player's volume, 0 to 1, and its mute state. */
public final class VolumeController {
    public final b.a.a.a.b.f_2 player;
    public boolean muted;

    public VolumeController(b.a.a.a.b.f_2 player) {
        this.player = player;
    }

    public void setVolume(float volume) {
        this.player.volume = volume;
    }
}
