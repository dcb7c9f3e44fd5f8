package b.a.a.a.b;

/** YouTube player stand-in (a renderer, not rebuilt; it plays nothing): the player state under its minified name. */
public enum e_2 {
    UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
}
