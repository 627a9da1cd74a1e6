/*
 * Hosts the status strip at the top of an in-call SIP screen: a call indicator, a monitor status
 * view and a divider between them. Both status views sit in ViewStubs and are inflated on demand,
 * at most once per view hierarchy, when the network is up, cloud PBX is enabled and a call is
 * active. Monitor events, network changes, resume and the views' own visibility changes all lead
 * into the show methods or updateDividerVisibility. Listeners are added in onViewCreated and
 * removed in onDestroyView, which also clears the inflated views.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.billing.BillableHoursManager;
import us.zoom.zphone.zpbx.ui.billing.BillableState;
import us.zoom.zphone.zpbx.ui.billing.listener.BillableStateListener;

public class SipInCallTopStatusFragment extends ZMDialogFragment implements BillableStateListener {

    private static final String TAG = "SipInCallTopStatusFragment";

    private ViewStub monitorStatusStub;
    private ViewStub indicatorStub;

    private View monitorStatusDivider;
    private SipCallIndicatorStatusView indicatorStatusView;
    private SipCallMonitorStatusView monitorStatusView;

    /**
     * Attached to both status views, so a visibility change on either one re-evaluates the
     * divider.
     */
    private PanelChangeListener visibilityListener = new PanelChangeListener() {
        @Override
        public void onPanelChanged(int panelId, int panelShow, int panelHasData) {
            updateDividerVisibility();
        }
    };
    private ISIPMonitorMgrEventSinkUI.MonitorListener monitorListener = new ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {

        @Override
        public void onCallRemoteMonitor(PhoneProtos.CmmSIPCallRemoteMonitorInfoProto monitorInfoProto) {
            super.onCallRemoteMonitor(monitorInfoProto);
            showMonitorStatus();
        }

        @Override
        public void onMonitorCallItemResult(String callId, int status, int result) {
            super.onMonitorCallItemResult(callId, status, result);
            // Only a result of 0 for the call currently in progress can lead to showing the
            // monitor view; results for any other call are ignored.
            if (result != 0) {
                return;
            }
            if (callId == null || !callId.equals(CmmSIPCallManager.getInstance().getCurrentCallId())) {
                return;
            }
            showMonitorStatus();
        }
    };
    private NetworkStatusReceiver.NetworkStatusListener networkListener = new NetworkStatusReceiver.NetworkStatusListener() {
        @Override
        public void onNetworkStateChanged(boolean avail, int netType, String extraInfo, boolean isHighSpeed, int singalStrength, String netName) {
            super.onNetworkStateChanged(avail, netType, extraInfo, isHighSpeed, singalStrength, netName);
            refreshStatusViews();
        }
    };

    /**
     * The divider shows only when both status views exist and are VISIBLE, and is GONE otherwise.
     * onCreateView must have run first, since monitorStatusDivider is used without a null check.
     */
    private void updateDividerVisibility() {
        if (indicatorStatusView == null || indicatorStatusView.getVisibility() != View.VISIBLE) {
            monitorStatusDivider.setVisibility(View.GONE);
            return;
        }
        if(monitorStatusView != null && monitorStatusView.getVisibility()==View.VISIBLE) {
            monitorStatusDivider.setVisibility(View.VISIBLE);
        } else {
            monitorStatusDivider.setVisibility(View.GONE);
        }
    }

    /**
     * With no network, an already inflated indicator is hidden and nothing else happens. Otherwise
     * a non-null field means the stub was already inflated, and a ViewStub can be inflated only
     * once.
     */
    private void showIndicatorStatus() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            if (indicatorStatusView != null) {
                indicatorStatusView.setVisibility(View.GONE);
            }
            return;
        }
        if (indicatorStatusView != null) {
            return;
        }
        if (!CmmSIPCallManager.getInstance().isCloudPBXEnabled2() ||
                !CmmSIPCallManager.getInstance().hasActiveCall()
        ) {
            return;
        }
        // The listener is attached before the divider check, so later visibility changes of the
        // indicator keep the divider in step.
        View view = indicatorStub.inflate();
        indicatorStatusView = view.findViewById(R.id.sipCallIndicatorStatus);
        indicatorStatusView.setVisibilityChangedListener(visibilityListener);
        updateDividerVisibility();
    }

    private void showMonitorStatus() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            if (monitorStatusView != null) {
                monitorStatusView.setVisibility(View.GONE);
            }
            return;
        }
        if (monitorStatusView != null) {
            return;
        }
        if (!CmmSIPCallManager.getInstance().isCloudPBXEnabled2() ||
                !CmmSIPCallManager.getInstance().hasActiveCall()
        ) {
            return;
        }
        // Beyond the checks it shares with showIndicatorStatus, the monitor view also needs
        // isMonitorShown to hold for the current call id.
        if (!SipCallMonitorStatusView.isMonitorShown(CmmSIPCallManager.getInstance().getCurrentCallId())) {
            return;
        }
        View v = monitorStatusStub.inflate();
        monitorStatusView = v.findViewById(R.id.sipCallMonitorStatusView);
        monitorStatusView.setVisibilityChangedListener(visibilityListener);
        updateDividerVisibility();
    }

    /**
     * Runs the divider update even when neither show method reached its own call to it, for
     * example when a view was only hidden for lack of network.
     */
    private void refreshStatusViews() {
        showIndicatorStatus();
        showMonitorStatus();
        updateDividerVisibility();
    }


    public void resetIndicatorStatus() {
        if (indicatorStatusView == null) {
            return;
        }
        indicatorStatusView.updateUI();
    }

    @Override
    public void onBillableStateUpdated(BillableState newState) {
        // Only START refreshes the indicator; the refresh does nothing until the indicator has
        // been inflated.
        if (newState == BillableState.START) {
            resetIndicatorStatus();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_sip_incall_top_status_fragment, container, false);
        monitorStatusStub = view.findViewById(R.id.sipCallMonitorStatusStub);
        monitorStatusDivider = view.findViewById(R.id.monitorStatusVDivider);
        indicatorStub = view.findViewById(R.id.sipCallIndicatorStub);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ISIPMonitorMgrEventSinkUI.getInstance().removeListener(monitorListener);
        CmmSIPCallManager.getInstance().removeNetworkListener(networkListener);
        BillableHoursManager.INSTANCE.removeBillableHoursListener(this);
        // Clearing these lets the next view hierarchy inflate its own stubs, since the old views
        // belong to the destroyed layout.
        indicatorStatusView = null;
        monitorStatusView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-runs both show checks and the divider update, so views appear as soon as
        // their conditions hold.
        refreshStatusViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ISIPMonitorMgrEventSinkUI.getInstance().addListener(monitorListener);
        CmmSIPCallManager.getInstance().addNetworkListener(networkListener);
        BillableHoursManager.INSTANCE.addBillableHoursListener(this);
    }

}
