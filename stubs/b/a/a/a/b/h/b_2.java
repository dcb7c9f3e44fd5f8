package b.a.a.a.b.h;

/** YouTube player stand-in (a renderer, not rebuilt; it plays nothing): the ready listener under its minified name. */
public interface b_2 {
    void a(b.a.a.a.b.f_2 youTubePlayer);
}
