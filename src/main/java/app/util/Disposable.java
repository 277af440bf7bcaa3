/*
 * Lets a type report whether it has been disposed.
 */
package app.util;

public interface Disposable {
    boolean getDisposed();
}
