/*
 * Shows a row of small status icons for the call that the SIP call manager reports as current, and
 * opens a popup menu listing the same states when tapped. Every refresh runs through updateUI. It
 * builds a CallIndicatorState snapshot from the call item, its conference participants and several
 * singleton managers, applies it to the icons in updateIndicators, and keeps it as lastState for
 * the popup. Seven listeners are registered in onAttachedToWindow and removed in
 * onDetachedFromWindow; they call updateUI on call, merge, E2EE, transcription, feature-option,
 * summary and network events. The popup is built lazily, rebuilt in place when a tracked field
 * changes, and discarded on dismissal.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.widget.popwindow.ZMMenuPopupWindow;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.spans.TextColorSpan;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.SipE2EEResult;
import us.zoom.zphone.dialog.ZmPbxCallEnabledSummaryBottomSheet;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.IMergeCallControllerListenerUI;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.AiCallSummaryBean;
import us.zoom.zphone.zpbx.LiveTranscriptManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IE2EECallListenerUI;
import us.zoom.zphone.zpbx.server.ILiveTranscriptionCallListenerUI;
import us.zoom.zphone.zpbx.server.IPBXCallServiceListenerUI;
import us.zoom.zphone.zpbx.ui.billing.BillableHoursManager;

public class SipCallIndicatorStatusView extends FrameLayout {
    private final static String TAG = "SipCallIndicatorStatusView";

    /**
     * The call whose indicators are shown. It is set to the current call in initViews and switched
     * to the manager's current call on status updates and terminations, so it can change while the
     * view is alive.
     */
    private String callId;
    /**
     * The snapshot stored by the last updateUI that reached updateIndicators. It seeds the popup
     * menu when the popup is first built, and refreshPopupIfShowing compares new snapshots against
     * it. It stays null until updateUI finds a call item with a valid status while online.
     */
    private CallIndicatorState lastState;

    private View p2pIcon;
    private View hdIcon;
    private View liveTranscriptIcon;
    private ImageView encryptIcon;
    private ImageView qualityIcon;
    /**
     * noEmergencyIcon and billableHoursIcon are null-checked in updateIndicators and count toward
     * the hide total only when the layout provides them.
     */
    private View noEmergencyIcon;
    private ImageView billableHoursIcon;
    private View summaryIcon;
    /**
     * Optional callback that setVisibility notifies with the view id and the old and new
     * visibility, only when the value actually changes.
     */
    private PanelChangeListener visibilityChangedListener;

    /**
     * The adapter and window exist only between the first tap and the next dismissal.
     * dismissIndicatorPopup nulls both, and refreshMenuItems does nothing while menuAdapter is
     * null.
     */
    private SipIndicatorAdapter menuAdapter;
    private ZMMenuPopupWindow popWindow;

    /**
     * Snapshot of every indicator for one call, computed entirely in the constructor. The getters
     * only read fields, so comparing two instances field by field shows what changed between
     * refreshes.
     */
    private class CallIndicatorState {
        private float callQuality;
        private boolean hdFlag;
        private boolean encryptFlag;
        /**
         * The -1 default means a snapshot built without a call item or indicator status never
         * passes the callMode == 1 checks that show the peer-to-peer icon and menu item.
         */
        private int callMode = -1;
        private boolean e2eeFlag;
        private boolean pqE2eFlag = false;
        private boolean noEmergencyFlag;
        private boolean liveTranscriptFlag;
        private boolean summaryFlag;
        private boolean billableFlag;

        private String callId;

        /**
         * Returns early with the defaults when the call or its indicator status is missing:
         * quality 0, all flags false, mode -1 and a null callId. A quality of 0 still falls into
         * the low band used by updateIndicators and buildMenuItems.
         */
        public CallIndicatorState(String callId) {
            SipCallItem callItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
            if (callItem == null) {
                return;
            }
            PhoneProtos.CmmIndicatorStatus indicatorStatus = callItem.getIndicatorStatus();
            if (indicatorStatus == null) {
                return;
            }
            callQuality = indicatorStatus.getCallQuality();
            hdFlag = indicatorStatus.getHasHdFlag();
            encryptFlag = indicatorStatus.getHasEncryptFlag();
            callMode = indicatorStatus.getCallMode();
            e2eeFlag = indicatorStatus.getHasE2EEncryptFlag();
            pqE2eFlag = indicatorStatus.getHasPqE2EFlag();
            liveTranscriptFlag = LiveTranscriptManager.getInstance().isTranscribing(callId);
            // Java's && binds tighter than ||, so this reads A || (B && C). The flag is true when
            // emergency calling is off, or when the no-emergency warning is not disabled and the
            // call's emergency info reports no service. Example: calling enabled, warning enabled,
            // no service gives false || (true && true) = true.
            noEmergencyFlag = !us.zoom.zphone.PBXFeatureUtils.isEmergencyCallingEnabled()
                    || !us.zoom.zphone.PBXFeatureUtils.isNoEmergencyWarningDisabled()
                    && PbxUtils.isNoEmergencyService(CmmSIPCallManager.getInstance().getEmergencyInfo(getContext(), callItem));
            AiCallSummaryBean bean = CmmSIPCallManager.getInstance().getAiCallSummaryById(callId);
            if (bean != null) {
                // Without a summary bean the flag stays false; with one, both the feature switch
                // and the bean's hasSummary must hold.
                summaryFlag = us.zoom.zphone.PBXFeatureUtils.isAiCallSummaryEnabled() && bean.getHasSummary();
            }
            // In a conference, quality is averaged and flags are combined over all merged calls.
            if (callItem.isInConference() && callItem.getConferenceRole() == 0) {
                // Participants are read by index from the host call item. Those with no item or no
                // indicator status are skipped. pqE2eFlag, liveTranscriptFlag, summaryFlag and
                // noEmergencyFlag are taken from the host call only.
                int count = callItem.getConferenceParticipantCount();
                for (int i = 0; i < count; i++) {
                    String talkingId = callItem.getConferenceParticipantCallId(i);
                    SipCallItem talkingItem = CmmSIPCallManager.getInstance().getCallItemById(talkingId);
                    if (talkingItem == null) {
                        continue;
                    }
                    PhoneProtos.CmmIndicatorStatus talkingStatus = talkingItem.getIndicatorStatus();
                    if (talkingStatus == null) {
                        continue;
                    }
                    // Quality is summed here and divided after the loop. The boolean flags are
                    // ANDed, so a single participant without HD or encryption clears that flag for
                    // the whole conference.
                    callQuality += talkingStatus.getCallQuality();
                    hdFlag &= talkingStatus.getHasHdFlag();
                    encryptFlag &= talkingStatus.getHasEncryptFlag();
                    // The mode stays 1 only while every participant reports 1. The first other
                    // mode replaces it, and because the check then fails, later participants
                    // cannot change it. Example: host 1, participants 1, 2, 1 gives mode 2.
                    if (callMode == 1) {
                        callMode = talkingStatus.getCallMode();
                    }
                    e2eeFlag &= talkingStatus.getHasE2EEncryptFlag();
                }
                // The divisor counts the host plus every participant index, including skipped
                // ones. Example: host 4.0 with participants 3.0 and 2.0 gives 9.0 / 3 = 3.0, the
                // average band. If the 2.0 participant had no status, the result would be 7.0 / 3
                // ≈ 2.33.
                callQuality /= count + 1;
            }

            // Offline forces quality to 0.0, which lands in the low band rather than hiding the
            // quality icon.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                callQuality = 0.0f;
            }

            // Set only when billable-hours tracking is on and billing details exist for this call
            // id; otherwise the flag keeps its false default.
            if (BillableHoursManager.INSTANCE.isTrackBillableHours() && BillableHoursManager.INSTANCE.getBillingDetails(callId) != null) {
                billableFlag = true;
            }

            // Assigned only after all lookups succeed, so early returns leave callId null.
            // buildMenuItems reads snapshot.callId for the summary lookup.
            this.callId = callId;

            Logger2.info(TAG, this.toString());
        }

        public int getCallMode() {
            return callMode;
        }

        public float getCallQuality() {
            return callQuality;
        }

        public boolean isNoEmergency() {
            return noEmergencyFlag;
        }

        public boolean isBillable() {
            return billableFlag;
        }

        public boolean isE2ee() {
            return e2eeFlag;
        }

        public boolean isEncrypted() {
            return encryptFlag;
        }

        public boolean isHd() {
            return hdFlag;
        }

        public boolean isLiveTranscript() {
            return liveTranscriptFlag;
        }

        public boolean isPqE2ee() {
            return pqE2eFlag;
        }

        public boolean isSummaryEnabled() {
            return summaryFlag;
        }

        @Override
        public String toString() {
            // Logs only the call id, quality, HD, encryption and mode; the other flags do not
            // appear in the log line.
            return String.format("callId:%s,quality:%f,hd:%b,en:%b,mode:%d",
                    callId, callQuality, hdFlag, encryptFlag, callMode);
        }
    }

    /**
     * Call-level events. Status updates and terminations can move the view onto another call
     * before refreshing, while indicator updates refresh only for the call already shown.
     */
    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerUI.EmptyCallServiceListener() {
        @Override
        public void OnCallStatusUpdate(String callId, int status) {
            super.OnCallStatusUpdate(callId, status);
            Logger2.info(TAG, "[OnCallStatusUpdate],mCallId:%s,callId:%s,status:%d", SipCallIndicatorStatusView.this.callId, callId, status);
            // When the manager's current call differs from the shown one, the view adopts it
            // before refreshing. A null current id keeps the old callId.
            String currCallId = CmmSIPCallManager.getInstance().getCurrentCallId();
            if (currCallId != null && !currCallId.equals(SipCallIndicatorStatusView.this.callId)) {
                SipCallIndicatorStatusView.this.callId = currCallId;
            }
            SipCallIndicatorStatusView.this.updateUI();
        }

        @Override
        public void OnCallTerminate(String callId, int callStatus) {
            super.OnCallTerminate(callId, callStatus);
            String currCallId = CmmSIPCallManager.getInstance().getCurrentCallId();
            if (currCallId != null && !currCallId.equals(SipCallIndicatorStatusView.this.callId)) {
                SipCallIndicatorStatusView.this.callId = currCallId;
            }
            SipCallIndicatorStatusView.this.updateUI();
        }

        @Override
        public void OnNewCallGenerated(String callId, int callStatus) {
            super.OnNewCallGenerated(callId, callStatus);
            // A new call closes any open popup but does not refresh the icons.
            SipCallIndicatorStatusView.this.dismissIndicatorPopup();
        }

        @Override
        public void OnUpdateIndicatorStatus(String callId, PhoneProtos.CmmIndicatorStatus indicatorStatus) {
            super.OnUpdateIndicatorStatus(callId, indicatorStatus);
            Logger2.info(TAG, "[OnUpdateIndicatorStatus],mCallId:%s,callId:%s", SipCallIndicatorStatusView.this.callId, callId);
            // Updates for other calls are ignored, including the participant calls whose statuses
            // the conference snapshot combines.
            if (callId.equals(SipCallIndicatorStatusView.this.callId)) {
                SipCallIndicatorStatusView.this.updateUI();
            }
        }
    };

    private final IMergeCallControllerListenerUI.IMergeCallControllerListener mergeCallListener = new IMergeCallControllerListenerUI.IMergeCallControllerListenerAdapter() {
        @Override
        public void onMergeCallResult(boolean ret, String currentCallId, String retCall) {
            super.onMergeCallResult(ret, currentCallId, retCall);
            // Only a successful merge refreshes, because merging changes the conference
            // participants the snapshot combines.
            if (ret) {
                SipCallIndicatorStatusView.this.updateUI();
            }
        }
    };

    private final IE2EECallListenerUI.IE2EECallListener e2eeCallListener = new IE2EECallListenerUI.IE2EECallListenerAdapter() {
        @Override
        public void onE2EECallStartedResult(String callId, SipE2EEResult event) {
            super.onE2EECallStartedResult(callId, event);
            if (StringUtils.isSameString(callId, SipCallIndicatorStatusView.this.callId)) {
                // Only return code 0 refreshes. This is the same code showVerifySecurityCodeDialog
                // requires before showing a security code.
                if (event != null && event.getRetCode() == 0) {
                    SipCallIndicatorStatusView.this.updateUI();
                }
            }
        }
    };

    private final ILiveTranscriptionCallListenerUI.ILiveTranscriptionCallListener liveTranscriptionListener = new ILiveTranscriptionCallListenerUI.EmptyCallListener() {
        @Override
        public void onLiveTranscriptionResult2(String callId, PhoneProtos.CmmSIPCallLiveTranscriptionResultProto liveTranscriptionResultProto) {
            super.onLiveTranscriptionResult2(callId, liveTranscriptionResultProto);
            if (StringUtils.isSameString(callId, SipCallIndicatorStatusView.this.callId)) {
                if (liveTranscriptionResultProto != null && liveTranscriptionResultProto.getErrorCode() == 0) {
                    // Unlike the other listeners, this one posts the refresh to the view's message
                    // queue, so updateUI runs on the UI thread after this callback returns.
                    SipCallIndicatorStatusView.this.liveTranscriptIcon.post(new Runnable() {
                        @Override
                        public void run() {
                            SipCallIndicatorStatusView.this.updateUI();
                        }
                    });
                }
            }
        }
    };

    private final IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            super.OnPBXFeatureOptionsChanged(list);
            // Refreshes only when the changed option list contains one of these three feature
            // bits; other option changes are ignored.
            if (PbxFeatureOptions.hasFeatureBit(list, 11)
                    || PbxFeatureOptions.hasFeatureBit(list, 82)
                    || PbxFeatureOptions.hasFeatureBit(list, 134)) {
                SipCallIndicatorStatusView.this.updateUI();
            }
        }
    };

    private final IPBXCallServiceListenerUI.IPBXCallServiceListener pbxCallServiceListener = new IPBXCallServiceListenerUI.EmptyIPBXCallServiceListener() {
        @Override
        public void onAICallSummaryResult(String callId, int summaryCmd, int retCode) {
            super.onAICallSummaryResult(callId, summaryCmd, retCode);
            // Refreshes only when retCode is 1, and does so for any callId, not just the shown
            // one.
            if (retCode == 1) {
                SipCallIndicatorStatusView.this.updateUI();
            }
        }

        @Override
        public void onAICallSummaryPeerNotify(String callId, PhoneProtos.PBXAICallSummaryInfoProto summaryInfo) {
            super.onAICallSummaryPeerNotify(callId, summaryInfo);
            // Peer summary notifications refresh unconditionally, because the summary menu text
            // depends on the peer count.
            SipCallIndicatorStatusView.this.updateUI();
        }
    };

    /**
     * Any network change refreshes. When offline, updateUI hides the whole view and
     * refreshPopupIfShowing closes the popup.
     */
    NetworkStatusReceiver.NetworkStatusListener networkStatusListener = new NetworkStatusReceiver.NetworkStatusListener() {
        @Override
        public void onNetworkStateChanged(boolean blocked, int status, String displayName, boolean noStatus, int action, String currentSsid) {
            super.onNetworkStateChanged(blocked, status, displayName, noStatus, action, currentSsid);
            SipCallIndicatorStatusView.this.updateUI();
        }
    };

    /**
     * Every constructor ends in initViews, so the view inflates, wires itself and refreshes once
     * however it is created.
     */
    public SipCallIndicatorStatusView(Context context) {
        super(context);
        initViews(context);
    }

    public SipCallIndicatorStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SipCallIndicatorStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public SipCallIndicatorStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * If no inflater is available, the method returns before binding anything. Listeners are
     * registered only on attach, so this first updateUI reflects the state at creation time.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View view = inflater.inflate(R.layout.zm_sip_call_indicator_status, this);
        p2pIcon = view.findViewById(R.id.ivSipCallP2p);
        hdIcon = view.findViewById(R.id.ivSipCallHd);
        liveTranscriptIcon = view.findViewById(R.id.ivSipCallLiveTranscript);
        encryptIcon = view.findViewById(R.id.ivSipCallEncrypt);
        qualityIcon = view.findViewById(R.id.ivSipCallQuality);
        noEmergencyIcon = view.findViewById(R.id.ivSipCallNoEmergency);
        summaryIcon = view.findViewById(R.id.ivSummary);
        billableHoursIcon = view.findViewById(R.id.ivBillableHours);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showIndicatorPopup();
            }
        });

        // Must come before updateUI, which looks the call up by this id.
        callId = CmmSIPCallManager.getInstance().getCurrentCallId();

        updateUI();
    }

    /**
     * Reached from menu action 1, which buildMenuItems sets only on the E2EE item. The call's E2EE
     * result is wrapped in a SipE2EEResult, and its security code is shown only when the return
     * code is 0 and the host context is a FragmentActivity; otherwise the method does nothing.
     */
    private void showVerifySecurityCodeDialog() {
        SipCallItem callItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (callItem == null) {
            return;
        }

        SipE2EEResult e2EEResult = null;
        if (callItem.getE2eeResult() != null) {
            e2EEResult = new SipE2EEResult(callItem.getE2eeResult());
        }
        if (e2EEResult != null && e2EEResult.getRetCode() == 0) {
            Context context = getContext();
            if (context instanceof FragmentActivity) {
                PbxE2EEVerifySecurityCodeDialog.showSecurityCodeDialog(((FragmentActivity) context).getSupportFragmentManager(), e2EEResult.getSecurityCode());
            }
        }
    }

    /**
     * Reached from menu action 2, the summary item. It needs a summary bean for the call and a
     * FragmentActivity host, and passes the call id to the bottom sheet.
     */
    private void showSummarySheet() {
        AiCallSummaryBean bean = CmmSIPCallManager.getInstance().getAiCallSummaryById(callId);
        if (bean == null) {
            return;
        }
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            ZmPbxCallEnabledSummaryBottomSheet.showSheet(
                    ((FragmentActivity) context).getSupportFragmentManager(),
                    callId
            );
        }
    }

    /**
     * Order matters: refreshPopupIfShowing runs first, so it compares a fresh snapshot against the
     * previous lastState before that field is replaced at the end. A missing call item leaves
     * visibility untouched. Being offline or having a status outside isValidCallStatus hides the
     * whole view.
     */
    public void updateUI() {
        Logger2.info(TAG, "[updateUI],mCallId:%s", this.callId);
        refreshPopupIfShowing();
        SipCallItem callItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (callItem == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            setVisibility(GONE);
            return;
        }
        if (!isValidCallStatus(callItem.getCallStatus())) {
            setVisibility(GONE);
            return;
        }
        CallIndicatorState currState = new CallIndicatorState(callId);
        updateIndicators(currState);
        // Stored only after the icons are applied, so lastState matches what is on screen.
        lastState = currState;
    }

    /**
     * Each listener added here is removed in onDetachedFromWindow; attaching without a matching
     * detach would leave these singletons holding the view.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
        IPBXCallServiceListenerUI.getInstance().addListener(pbxCallServiceListener);
        ILiveTranscriptionCallListenerUI.getInstance().addListener(liveTranscriptionListener);
        IMergeCallControllerListenerUI.getInstance().addListener(mergeCallListener);
        IE2EECallListenerUI.getInstance().addListener(e2eeCallListener);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);

        CmmSIPCallManager.getInstance().addNetworkListener(networkStatusListener);
    }

    /**
     * Listeners are removed first so no refresh runs on a detached view. The popup is then closed
     * so its window does not outlive the view, and super is called last.
     */
    @Override
    protected void onDetachedFromWindow() {
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        IPBXCallServiceListenerUI.getInstance().removeListener(pbxCallServiceListener);
        ILiveTranscriptionCallListenerUI.getInstance().removeListener(liveTranscriptionListener);
        IMergeCallControllerListenerUI.getInstance().removeListener(mergeCallListener);
        IE2EECallListenerUI.getInstance().removeListener(e2eeCallListener);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        CmmSIPCallManager.getInstance().removeNetworkListener(networkStatusListener);

        dismissIndicatorPopup();

        super.onDetachedFromWindow();
    }

    /**
     * The old value is read before super changes it, so the listener receives a real old/new pair.
     * Repeated GONE calls from updateUI do not renotify. updateIndicators passes 0, which is
     * View.VISIBLE.
     */
    @Override
    public void setVisibility(int visibility) {
        int oldVisibility = getVisibility();
        super.setVisibility(visibility);

        if (visibility != oldVisibility && visibilityChangedListener != null) {
            visibilityChangedListener.onPanelChanged(getId(), oldVisibility, visibility);
        }
    }

    public void setVisibilityChangedListener(PanelChangeListener listener) {
        visibilityChangedListener = listener;
    }

    /**
     * Nulls both fields even when the popup was not showing, so the next tap builds a new menu
     * from the latest lastState. The popup's own dismiss listener also calls this.
     */
    private void dismissIndicatorPopup() {
        if (popWindow != null && popWindow.isPopupShowing()) {
            popWindow.dismissPopup();
        }
        popWindow = null;
        menuAdapter = null;
    }

    /**
     * A linear scan of six accepted status codes. Any other status hides the view in updateUI and
     * closes the popup in refreshPopupIfShowing.
     */
    private boolean isValidCallStatus(int callStatus) {
        Logger2.info(TAG, "[validCallStatus],mCallId:%s,status:%d", this.callId, callStatus);
        int[] statusSuport = new int[]{7, 12, 9, 11, 10, 14};
        for (int s : statusSuport) {
            if (callStatus == s) {
                return true;
            }
        }
        return false;
    }

    /**
     * The whole view is hidden when call indicators are disabled or unsupported. Otherwise each
     * icon is set from the snapshot, and each hidden icon increments hide.
     */
    private void updateIndicators(final CallIndicatorState state) {
        if (!CmmSIPCallManager.getInstance().isCallIndicatorEnabled()) {
            setVisibility(View.GONE);
        } else if (!CmmSIPCallManager.getInstance().isCallIndicatorSupported()) {
            setVisibility(View.GONE);
        } else {
            if (state == null) {
                return;
            }
            // gone starts at 0, equal to View.VISIBLE, so the final setVisibility shows the view
            // unless every counted indicator is hidden.
            int gone = 0;
            int hide = 0;
            if (state.getCallMode() == 1) {
                p2pIcon.setVisibility(View.VISIBLE);
                p2pIcon.setContentDescription(getResources().getString(R.string.zm_sip_call_indicator_call_mode_p2p_127988));
            } else {
                p2pIcon.setVisibility(View.GONE);
                ++hide;
            }

            // Read from the transcript manager rather than the snapshot, and not counted in hide,
            // so a visible transcript icon alone does not keep the view shown.
            boolean isTranscribing = LiveTranscriptManager.getInstance().isTranscribing(callId);
            liveTranscriptIcon.setVisibility(isTranscribing ? View.VISIBLE : View.GONE);


            // E2EE or post-quantum E2EE takes precedence over plain encryption, and both use the
            // same E2EE drawable.
            if (state.isE2ee() || state.isPqE2ee()) {
                encryptIcon.setVisibility(View.VISIBLE);
                encryptIcon.setImageResource(R.drawable.zm_ic_sip_e2ee_status);
            } else if (state.isEncrypted()) {
                encryptIcon.setVisibility(View.VISIBLE);
                encryptIcon.setImageResource(R.drawable.zm_ic_sip_encryption);
            } else {
                encryptIcon.setVisibility(View.GONE);
                ++hide;
            }

            if (state.isHd()) {
                hdIcon.setVisibility(View.VISIBLE);
            } else {
                hdIcon.setVisibility(View.GONE);
                ++hide;
            }

            if (state.isSummaryEnabled()) {
                summaryIcon.setVisibility(View.VISIBLE);
            } else {
                summaryIcon.setVisibility(View.GONE);
                ++hide;
            }

            // The bands are [0, 2) low, [2, 4) average, and 4 or more high. Example: 3.0 is
            // average. A negative value, or NaN (which fails every comparison), hides the icon and
            // counts as hidden.
            float sipCallQuality = state.getCallQuality();
            if (sipCallQuality >= 0 && sipCallQuality < 2.0) {
                qualityIcon.setImageResource(R.drawable.zm_ic_sip_call_indicator_quality_low);
                qualityIcon.setContentDescription(
                        getResources().getString(
                                R.string.zm_sip_call_indicator_quality_127988,
                                getResources().getString(R.string.zm_sip_call_indicator_quality_low_127988)
                        )
                );
                qualityIcon.setVisibility(View.VISIBLE);
            } else if (sipCallQuality >= 2.0 && sipCallQuality < 4.0) {
                qualityIcon.setImageResource(R.drawable.zm_ic_sip_call_indicator_quality_ave);
                qualityIcon.setContentDescription(
                        getResources().getString(
                                R.string.zm_sip_call_indicator_quality_127988,
                                getResources().getString(R.string.zm_sip_call_indicator_quality_average_127988)
                        )
                );
                qualityIcon.setVisibility(View.VISIBLE);
            } else if (sipCallQuality >= 4.0) {
                qualityIcon.setImageResource(R.drawable.zm_ic_sip_call_indicator_quality_high);
                qualityIcon.setContentDescription(
                        getResources().getString(
                                R.string.zm_sip_call_indicator_quality_127988,
                                getResources().getString(R.string.zm_sip_call_indicator_quality_high_127988)
                        )
                );
                qualityIcon.setVisibility(View.VISIBLE);
            } else {
                qualityIcon.setVisibility(View.GONE);
                ++hide;
            }

            // Counted toward hide only when the layout provides this icon; the billable icon below
            // follows the same rule.
            if (noEmergencyIcon != null) {
                if (state.isNoEmergency()) {
                    noEmergencyIcon.setVisibility(View.VISIBLE);
                } else {
                    noEmergencyIcon.setVisibility(View.GONE);
                    ++hide;
                }
            }

            if (billableHoursIcon != null) {
                if (state.isBillable()) {
                    billableHoursIcon.setVisibility(View.VISIBLE);
                } else {
                    billableHoursIcon.setVisibility(View.GONE);
                    ++hide;
                }
            }

            // The whole view is hidden only when every counted indicator is hidden.
            int counted = 5 + (noEmergencyIcon != null ? 1 : 0) + (billableHoursIcon != null ? 1 : 0);
            // Example: with both optional icons present, counted is 7, and the view goes GONE only
            // if all seven were hidden. Without noEmergencyIcon, counted is 6.
            if (hide == counted) {
                gone = GONE;
            }

            setVisibility(gone);
        }
    }

    /**
     * The window is built once from lastState and reused while it exists. Each tap reshows it at
     * the top-end, offset below the view.
     */
    private void showIndicatorPopup() {
        if (popWindow == null) {
            menuAdapter = new SipIndicatorAdapter(getContext(), true);
            // The adapter is filled before the inflater check. If no inflater is found, popWindow
            // stays null, so the next tap rebuilds everything.
            menuAdapter.addAll(buildMenuItems(lastState));

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                return;
            }
            View popContent = inflater.inflate(R.layout.zm_sip_call_indicator_status_pop, null);

            // Casts the context to Activity, so the view must be hosted with an Activity as its
            // context.
            popWindow = new ZMMenuPopupWindow(
                    (Activity) getContext(),
                    getContext(),
                    popContent,
                    menuAdapter,
                    SipCallIndicatorStatusView.this,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);

            // Any dismissal clears the window and adapter, so an open menu cannot go stale after
            // closing.
            popWindow.setOnDismissListener(new ZMMenuPopupWindow.OnPopupDismissListener() {
                @Override
                public void onPopupDismiss(ZMMenuPopupWindow popupWindow) {
                    dismissIndicatorPopup();
                }
            });

            // Action 1 is set on the E2EE item and action 2 on the summary item. Other items match
            // no case, and tapping them does nothing here.
            popWindow.setOnMenuItemClickListener(item -> {
                switch (item.getAction()) {
                    case 1:
                        showVerifySecurityCodeDialog();
                        break;
                    case 2:
                        showSummarySheet();
                        break;
                }
            });
        }

        int[] location = new int[2];
        getLocationInWindow(location);

        // The y offset is the view's top in the window plus 1.2 times its measured height.
        // Example: top 300 and height 50 give 300 + 60 = 360.
        popWindow.showWithGravity(Gravity.END | Gravity.TOP, 0, (int) (getMeasuredHeight() * 1.2F) + location[1]);
    }

    /**
     * Replaces the adapter's items in place and notifies it, so an open popup shows the new state
     * without reopening.
     */
    private void refreshMenuItems(CallIndicatorState currState) {
        if (menuAdapter == null) {
            return;
        }

        menuAdapter.clear();
        menuAdapter.addAll(buildMenuItems(currState));
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the same guards as updateUI, but closes the popup instead of hiding the view. Live
     * transcript, summary and no-emergency changes are not among the compared fields, so on their
     * own they do not rebuild an open menu.
     */
    private void refreshPopupIfShowing() {
        SipCallItem callItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (callItem == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            dismissIndicatorPopup();
            return;
        }
        if (!isValidCallStatus(callItem.getCallStatus())) {
            dismissIndicatorPopup();
            return;
        }

        if (popWindow != null && popWindow.isPopupShowing()) {
            CallIndicatorState currentState = new CallIndicatorState(callId);
            // Each branch does the same thing, so the first differing field triggers exactly one
            // rebuild.
            if (currentState.getCallMode() != lastState.getCallMode()) {
                refreshMenuItems(currentState);
            } else if (currentState.getCallQuality() != lastState.getCallQuality()) {
                refreshMenuItems(currentState);
            } else if (currentState.isE2ee() != lastState.isE2ee()) {
                refreshMenuItems(currentState);
            } else if (currentState.isPqE2ee() != lastState.isPqE2ee()) {
                refreshMenuItems(currentState);
            } else if (currentState.isEncrypted() != lastState.isEncrypted()) {
                refreshMenuItems(currentState);
            } else if (currentState.isHd() != lastState.isHd()) {
                refreshMenuItems(currentState);
            } else if (currentState.isBillable() != lastState.isBillable()) {
                refreshMenuItems(currentState);
            }
        }
    }

    /**
     * Items are added in a fixed order: billable hours, live transcript, peer-to-peer, encryption,
     * HD, summary, quality, no-emergency. Only the E2EE and summary items carry actions.
     */
    private List<MenuItem2> buildMenuItems(CallIndicatorState snapshot) {
        List<MenuItem2> items = new ArrayList<>();

        if (snapshot.isBillable()) {
            String hbText = getResources().getString(R.string.zm_pbx_billable_hours_827443);
            items.add(new MenuItem2(36,
                    hbText,
                    getResources().getDrawable(R.drawable.zm_ic_sip_billing_hours)));
            Logger2.debug(TAG, "add billable hours item");
        }

        if (snapshot.isLiveTranscript()) {
            String liveTranText = getResources().getString(R.string.zm_pbx_live_transcript_288876);
            items.add(new MenuItem2(
                    liveTranText,
                    getResources().getDrawable(R.drawable.zm_ic_sip_call_indicator_live_transcript)));
        }

        if (snapshot.getCallMode() == 1) {
            String p2pText = getResources().getString(R.string.zm_sip_call_indicator_call_mode_p2p_127988);
            items.add(new MenuItem2(
                    p2pText,
                    getResources().getDrawable(R.drawable.zm_ic_sip_call_indicator_p2p)));
        }

        // The post-quantum flag changes only the title, and only when e2ee is set. Without e2ee
        // the plain encryption item is used if the call is encrypted.
        if (snapshot.isE2ee()) {
            String e2eeText = getResources().getString(R.string.zm_pbx_e2ee_call_title_267074);
            if (snapshot.isPqE2ee()) {
                e2eeText = getResources().getString(R.string.zm_pbx_pqe2ee_call_title_727057);
            }
            MenuItem2 item = new MenuItem2(e2eeText,
                    getResources().getDrawable(R.drawable.zm_ic_sip_e2ee_status));
            item.setAction(1);
            items.add(item);
        } else if (snapshot.isEncrypted()) {
            String encryptText = getResources().getString(R.string.zm_lbl_encryption_gcm_155209);
            items.add(new MenuItem2(
                    encryptText,
                    getResources().getDrawable(R.drawable.zm_ic_sip_encryption)));
        }

        if (snapshot.isHd()) {
            String hdText = getResources().getString(R.string.zm_sip_call_indicator_hd_127988);
            items.add(new MenuItem2(
                    hdText,
                    getResources().getDrawable(R.drawable.zm_ic_sip_call_indicator_hd)));
        }

        if (snapshot.isSummaryEnabled()) {
            AiCallSummaryBean bean = CmmSIPCallManager.getInstance().getAiCallSummaryById(snapshot.callId);
            String statusText = null;
            if (bean != null) {
                // The status text covers four cases: you and others, you only, others only, or
                // neither. Neither leaves statusText null, and no summary item is added. Example:
                // a ready summary with 2 peers feeds the plural "other" string for 2 into the
                // combined text.
                boolean you = bean.isSummaryReady();
                boolean others = bean.getHasPeers();
                String strOther = null;
                if (others) {
                    int size = bean.getPeers().size();
                    Resources resources = getResources();
                    strOther = resources.getQuantityString(R.plurals.zm_pbx_call_summary_status_other_611081, size, size);
                }
                if (you && others) {
                    statusText = getResources().getString(R.string.zm_pbx_call_summary_status_you_and_other_611081, strOther);
                } else if (you) {
                    statusText = getResources().getString(R.string.zm_pbx_call_summary_status_you_611081);
                } else if (others) {
                    statusText = strOther;
                }
            }

            if (!StringUtils.isEmptyOrNull(statusText)) {
                final String titleText = getResources().getString(R.string.zm_pbx_call_summary_status_pop_menu_item_611081, statusText);
                // Finds the status text inside the formatted title so the color span covers just
                // that part, from startIndex to startIndex plus its length.
                final int startIndex = titleText.indexOf(statusText);
                SpannableStringBuilder builder = new SpannableStringBuilder(titleText);
                builder.setSpan(
                        new TextColorSpan(getResources().getColor(R.color.zm_v2_txt_action)),
                        startIndex,
                        startIndex + statusText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                MenuItem2 item = new MenuItem2(
                        builder.toString(),
                        getResources().getDrawable(R.drawable.zm_ic_call_history_summary));
                // The plain string and the spannable label are both set on the item, from the same
                // builder.
                item.setSpannableLabel(builder);
                item.setAction(2);
                items.add(item);
            }
        }

        // Uses the same quality bands as updateIndicators. A negative or NaN value adds no quality
        // item.
        float sipCallQuality = snapshot.getCallQuality();
        if (sipCallQuality >= 0 && sipCallQuality < 2.0) {
            String qualityText = getResources().getString(
                    R.string.zm_sip_call_indicator_quality_127988,
                    getResources().getString(R.string.zm_sip_call_indicator_quality_low_127988));
            items.add(new MenuItem2(
                    qualityText,
                    getResources().getDrawable(R.drawable.zm_ic_sip_call_indicator_quality_low))
            );
        } else if (sipCallQuality >= 2.0 && sipCallQuality < 4.0) {
            String qualityText = getResources().getString(
                    R.string.zm_sip_call_indicator_quality_127988,
                    getResources().getString(R.string.zm_sip_call_indicator_quality_average_127988)
            );
            items.add(new MenuItem2(
                    qualityText,
                    getResources().getDrawable(R.drawable.zm_ic_sip_call_indicator_quality_ave)
            ));
        } else if (sipCallQuality >= 4.0) {
            String qualityText = getResources().getString(
                    R.string.zm_sip_call_indicator_quality_127988,
                    getResources().getString(R.string.zm_sip_call_indicator_quality_high_127988)
            );
            items.add(new MenuItem2(
                    qualityText,
                    getResources().getDrawable(R.drawable.zm_ic_sip_call_indicator_quality_high))
            );
        }

        // The no-emergency warning is added last, so it appears at the bottom of the menu.
        if (snapshot.isNoEmergency()) {
            String noEmergencyText = getResources().getString(R.string.zm_sip_no_emergency_service_warning_385399);
            items.add(new MenuItem2(
                    noEmergencyText,
                    getResources().getDrawable(R.drawable.zm_sip_ic_no_emergency_service)
            ));
        }

        return items;
    }
}
