/*
 * Starts monitoring with the agent id, type and extension held by MonitorConfirmListener, once its
 * post to the fragment's handler is run.
 */
package us.zoom.zphone.zpbx.ui;

import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;

class MonitorCallRunnable implements Runnable {
    final MonitorConfirmListener listener;
    MonitorCallRunnable(final MonitorConfirmListener confirmListener) {
        listener = confirmListener;
    }
    @Override
    public void run() {
        CmmSIPMonitorManager.getInstance().startMonitor(listener.monitorId, listener.monitorType, listener.monitorAction);
    }
}
