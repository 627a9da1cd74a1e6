/*
 * Handles the end and continue choice on the already-monitoring dialog. It hangs up all calls at
 * once, then posts an EndCallRunnable to the fragment's handler, which starts monitoring with the
 * stored agent id, type and extension.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.DialogInterface;

import us.zoom.zphone.server.CmmSIPCallManager;

class EndCallClickListener implements DialogInterface.OnClickListener {

    final PhonePBXCQMonitorAgentFragment fragment;
    final String monitorId;
    final int monitorType;
    final String monitorAction;

    EndCallClickListener(final PhonePBXCQMonitorAgentFragment fragment, final String agentId, final int monType, final String extension) {
        this.fragment = fragment;
        monitorId = agentId;
        monitorType = monType;
        monitorAction = extension;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CmmSIPCallManager.getInstance().hangupAllCalls(42);
        fragment.handler.post(new EndCallRunnable(this));
    }
}
