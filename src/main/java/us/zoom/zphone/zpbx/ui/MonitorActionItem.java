/*
 * Describes one barge or take-over entry in a line's monitoring menu, rendered by
 * MonitorCallCallerActionListItemView. refreshState, run by init or with a specific call, decides
 * whether that monitoring is already running, which disables the entry. It also sets the label,
 * icon and action code from the monitor type. Until init or refreshState runs, the label is null
 * and the codes are zero.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import us.zoom.uicommon.interfaces.LabeledItem;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.ui.IZMListItemView;
import us.zoom.zphone.zpbx.SipLineCallItem;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;

public class MonitorActionItem implements LabeledItem, IZMListItemView {
    private int actionCode;
    private int textResId;
    private int iconResId;
    private String label;
    private final String lineId;
    private final int monitorType;
    /**
     * Selects where monitoring state is read from: a single call on the line for the line-call
     * key, otherwise the whole line.
     */
    private final String actionKey;
    private boolean monitoring;
    private final boolean primary;


    /**
     * Only stores the inputs; label, icon and action code are derived later in refreshState.
     */
    public MonitorActionItem(String lineid, int monitorType, String key, boolean primary) {
        this.lineId = lineid;
        this.monitorType = monitorType;
        this.actionKey = key;
        this.primary = primary;
    }

    public int getActionCode() {
        return this.actionCode;
    }

    public int getTextResId() {
        return this.textResId;
    }

    public int getIconResId() {
        return this.iconResId;
    }

    public String getActionKey(){
        return actionKey;
    }

    public String getLineId() {
        return this.lineId;
    }

    public int getMonitorType() {
        return this.monitorType;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public String getName() {
        return null;
    }

    public boolean isMonitoring() {
        return this.monitoring;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    /** The action can be taken unless this monitoring is already running. */
    public boolean isEnabled() {
        return !monitoring;
    }

    /** The primary action is set apart from the others by a divider. */
    public boolean isShowDivider() {
        return primary;
    }

    public boolean isPrimary() {
        return this.primary;
    }

    @Override
    public void init(Context context) {
        // With no call given, refreshState falls back to the line's active call.
        refreshState(context, null);
    }

    @Override
    public View getView(Context context, int i, View view, ViewGroup viewGroup, OnActionListener listener) {
        MonitorCallCallerActionListItemView monitorCallCallerActionListItemView;
        // Reuses a recycled view of the right class and otherwise creates one, then binds this
        // item to it.
        if (view instanceof MonitorCallCallerActionListItemView) {
            monitorCallCallerActionListItemView = (MonitorCallCallerActionListItemView) view;
        } else {
            monitorCallCallerActionListItemView = new MonitorCallCallerActionListItemView(context);
        }
        monitorCallCallerActionListItemView.bindItem(this, listener);
        return monitorCallCallerActionListItemView;
    }

    public void refreshState(Context context, SipCallItem sipCallItem) {
        // For the line-call key, the call id comes from the given call, or else from the line's
        // active call's related local call id; it stays null when the line has no active call.
        if ("MONITOR_ACTION_FROM_LINE_CALL".equals(this.actionKey)){
            String callId = null;
            if (sipCallItem != null) {
                callId = sipCallItem.getCallId();
            } else {
                SipLineCallItem sipLineCallItem = SipLineManager.getInstance().getActiveCallOnLine(this.lineId);
                if (sipLineCallItem != null) {
                    callId = sipLineCallItem.getRelatedLocalCallId();
                }
            }
            this.monitoring = CmmSIPMonitorManager.getInstance().isMonitoringCall(callId, this.monitorType);
        } else {
            this.monitoring = CmmSIPMonitorManager.getInstance().isMonitoringLine(this.lineId, this.monitorType);
        }
        // Type 3 gives the barge label and icon with action code 5; every other type gives take
        // over with code 6.
        if (this.monitorType == 3){
            this.label = context.getString(R.string.zm_sip_barge_131441);
            this.iconResId = R.drawable.zm_ic_sip_shared_line_barge;
            this.actionCode = 5;
        } else {
            this.label = context.getString(R.string.zm_sip_take_over_148065);
            this.iconResId = R.drawable.zm_ic_sip_shared_line_take_over;
            this.actionCode = 6;
        }
    }
}
