package app.youtube;

/**
 * Holds only the nested Callback marker interface, which declares nothing.
 */
public interface Listeners {
  public interface Callback {};
}
