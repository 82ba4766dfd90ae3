/*
 * Declares a single callback whose boolean result the caller reads after a long press.
 */
package android.support.design.widget;

/**
 * The app's long-press handler for user list rows, under the shrunk name its caller uses: g()
 * handles the press and tells whether it was consumed.
 */
public interface e {
    boolean g();
}
