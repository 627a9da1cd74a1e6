/*
 * Runs from the fragment's handler after EndCallClickListener has hung up all calls, and starts
 * monitoring with the values that listener holds.
 */
package us.zoom.zphone.zpbx.ui;

import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;

class EndCallRunnable implements Runnable {
    final EndCallClickListener listener;
    EndCallRunnable(final EndCallClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void run() {
        CmmSIPMonitorManager.getInstance().startMonitor(listener.monitorId, listener.monitorType, listener.monitorAction);
    }
}
