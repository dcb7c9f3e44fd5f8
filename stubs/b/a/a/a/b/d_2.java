package b.a.a.a.b;

/** YouTube player stand-in (a renderer, not rebuilt; it plays nothing): the player error under its minified name. */
public enum d_2 {
    INVALID_PARAMETER_IN_REQUEST
}
