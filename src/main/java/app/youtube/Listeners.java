package app.youtube;

/**
 * Holds the nested Callback interface, the okhttp callback of the oembed request, and the
 * Listener marker interface of the playback service's binder.
 */
public interface Listeners {
  public interface Callback extends okhttp3.Callback {};

  public interface Listener {}
}
