/*
 * Single callback with a no-argument onWindowClosed method that returns nothing.
 */
package us.zoom.hybrid.safeweb.funcs;

public interface WindowCloseListener {
    void onWindowClosed();
}
