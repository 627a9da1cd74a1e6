/*
 * Carries a monitor request through the in-meeting confirmation dialog. A positive click posts a
 * MonitorCallRunnable to the fragment's handler, so the fragment's resetState, which clears that
 * handler, can still drop the request before it runs.
 */
package us.zoom.zphone.zpbx.ui;

import us.zoom.uicommon.interfaces.DefaultDialogClickListener;

class MonitorConfirmListener extends DefaultDialogClickListener {
    final PhonePBXCQMonitorAgentFragment fragment;
    final String monitorId;
    final int monitorType;
    final String monitorAction;

    MonitorConfirmListener(final PhonePBXCQMonitorAgentFragment fragment, final String agentId, final int monType, final String extension) {
        this.fragment = fragment;
        monitorId = agentId;
        monitorType = monType;
        monitorAction = extension;
    }

    @Override
    public void onPositiveClick() {
        fragment.handler.post(new MonitorCallRunnable(this));
    }
}
