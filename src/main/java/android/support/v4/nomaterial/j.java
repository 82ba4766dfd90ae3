/*
 * Declares one callback that takes no arguments and returns nothing.
 */
package android.support.v4.nomaterial;

/**
 * The app's pull-to-refresh listener: a() is called when the user pulls a list far enough to
 * refresh it.
 */
public interface j {
    void a();
}
