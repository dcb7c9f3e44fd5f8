package player.youtube.core.ui.playback;

/** YouTube player stand-in (a renderer, not rebuilt; it plays nothing): what plays and pauses. */
public interface Playback {
    void play();

    void pause();
}
