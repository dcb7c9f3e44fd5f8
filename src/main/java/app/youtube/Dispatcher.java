/*
 * Declares an empty interface with no methods, fields or nested types.
 */
package app.youtube;

public interface Dispatcher {}
