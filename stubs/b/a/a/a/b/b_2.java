package b.a.a.a.b;

/** YouTube player stand-in (a renderer, not rebuilt; it plays nothing): the playback quality under its minified name. */
public enum b_2 {
}
