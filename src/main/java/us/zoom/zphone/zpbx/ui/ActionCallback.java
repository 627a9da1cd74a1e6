/*
 * Declares a no-argument callback that is run when an action fires.
 */
package us.zoom.zphone.zpbx.ui;

public interface ActionCallback {
    void onAction();
}
