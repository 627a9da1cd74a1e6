/*
 * Callback reporting a panel's move from one state to another, with a reason code.
 */
package us.zoom.zphone.zpbx.ui;

public interface PanelChangeListener {
    public void onPanelChanged(int oldState, int newState, int reason);
}
