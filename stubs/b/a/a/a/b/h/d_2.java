package b.a.a.a.b.h;

import b.a.a.a.b.f_2;

/** YouTube player stand-in (a renderer, not rebuilt; it plays nothing): the event listener under its minified name; each event is ignored unless overridden. */
public interface d_2 {
    default void a(f_2 youTubePlayer, float playbackRate) {
    }

    default void b(f_2 youTubePlayer) {
    }

    default void c(f_2 youTubePlayer, float seekTime) {
    }

    default void a(f_2 youTubePlayer, b.a.a.a.b.d_2 error) {
    }

    default void b(f_2 youTubePlayer, float currentSecond) {
    }

    default void a(f_2 youTubePlayer, b.a.a.a.b.b_2 quality) {
    }

    default void a(f_2 youTubePlayer, b.a.a.a.b.c playbackRate) {
    }

    default void a(f_2 youTubePlayer) {
    }

    default void a(f_2 youTubePlayer, b.a.a.a.b.e_2 state) {
    }

    default void a(f_2 youTubePlayer, String videoId) {
    }
}
