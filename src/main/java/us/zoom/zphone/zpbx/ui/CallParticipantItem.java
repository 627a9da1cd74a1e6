/*
 * Builds the rows of a call's participant list and renders each through SIPConferenceItemView. The
 * static collectors walk a call and then its related calls. For each call, addParticipants adds a
 * row for the call itself, which init fills from the call manager or, for monitored calls, from
 * monitor data. It then adds a barging supervisor when the call has a remote monitor, then any
 * remote conference members. collectCallParticipants also appends a row for the local user, while
 * listCallParticipants does not.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.module.api.IMainService;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.interfaces.IdentifiableItem;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.bridge.ServiceBridge;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.ui.IZMListItemView;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.monitor.MonitorInfo;
import us.zoom.zphone.zpbx.conference.SipConferenceManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.ui.util.VerifiedIconHelper;

public class CallParticipantItem implements IdentifiableItem, IZMListItemView {
    protected String number;
    protected String displayName;
    /**
     * Set only by the id constructor; addParticipants passes the call id here, and rows built from
     * a name and number leave it null, so hasId is false for them.
     */
    protected String participantId;
    protected boolean suspicious;
    /**
     * Filled in init only while still null, from the buddy matched to the call's redirect number.
     */
    protected ZmBuddyMetaInfo buddyInfo;
    public CallParticipantItem(String memberId) {
        this.participantId = memberId;
    }

    public CallParticipantItem(String name, String number) {
        this.displayName = name;
        this.number = number;
    }

    /**
     * Returns the number, while getLabel returns the display name.
     */
    @Override
    public String getName() {
        return this.number;
    }

    public ZmBuddyMetaInfo getBuddyInfo(){
        return this.buddyInfo;
    }

    public boolean isSuspicious(){
        return this.suspicious;
    }

    public boolean hasId() {
        return !StringUtils.isEmptyOrNull(getId());
    }

    @Override
    public String getId() {
        return participantId;
    }

    @Override
    public String getLabel() {
        return this.displayName;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    /**
     * Type 2 marks a plain participant row; subclasses override it, and getAction reports the same
     * value.
     */
    public int getItemType() {
        return 2;
    }

    /** The action the row's button reports: the item's type. */
    public int getAction() {
        return getItemType();
    }

    /** Plain participant rows have no action button. */
    public boolean isShowAction() {
        return false;
    }

    @Override
    public void init(Context context) {
        // The call is looked up by participantId, so init changes nothing for rows without an id
        // or whose call is gone.
        SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(participantId);
        if (call == null) return;
        // Monitored calls take name and number from monitor data; if the monitor info or its call
        // data is missing, both fields keep their previous values.
        if (CmmSIPMonitorManager.getInstance().isInMonitorType(call)) {
            MonitorInfo monitorInfo = CallStateManager.getInstance().getMonitorInfo(participantId);
            if (monitorInfo != null) {
                MonitorInfo.CallMonitorData data = monitorInfo.getCallInfo();
                if (data != null) {
                    this.displayName = data.getDisplayName();
                    this.number = data.getFormattedNumber();
                }
            }
        } else {
            this.displayName = CmmSIPCallManager.getInstance().getCallDisplayName(call);
            String str = PbxUtils.formatPhoneNumber(call.getPeerNumber());
            // Falls back to the raw peer number when formatting yields an empty string.
            this.number = TextUtils.isEmpty(str) ? call.getPeerNumber() : str;
        }
        if (this.buddyInfo == null) {
            // The lookup uses the redirect's display number, which is null when the call has no
            // redirect info; a buddy is stored only when the messenger is available and returns
            // one.
            PhoneProtos.CmmSIPCallRedirectInfoProto redirectInfo = call.getRedirectInfo();
            String redirectNumber = redirectInfo == null ? null : redirectInfo.getDisplayNumber();
            String buddyJid = ZMPhoneSearchHelper.getInstance().getJidByNumber(redirectNumber);
            ZoomBuddy buddyWithJID = null;
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                buddyWithJID = zoomMessenger.getBuddyWithJID(buddyJid);
            }
            if (buddyWithJID != null) {
                this.buddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddyWithJID, MessengerModule.getInstance());
            }
        }
        // Recomputed on every init from the peer number, its attestation level and the call's spam
        // type.
        this.suspicious = VerifiedIconHelper.isSuspiciousNumber(call.getPeerNumber(), call.getPeerAttestLevel(), call.getSpamCallType());
    }

    /**
     * Returns null for a null context or call. Otherwise it adds rows for the call, then for each
     * related call id that still resolves, and skips ids that no longer do. A call with two
     * related calls, one of them ended, yields the call's rows plus those of the one still found.
     */
    public static List<CallParticipantItem> listCallParticipants(Context context, SipCallItem call) {
        if (context == null) {
            return null;
        }
        if (call == null) {
            return null;
        }
        ArrayList<CallParticipantItem> ret = new ArrayList<CallParticipantItem>();
        addParticipants(context, call, ret);
        int otherCallCount = call.getRelatedCallCount();
        for (int i = 0; i < otherCallCount; i++) {
            String otherCallId = call.getRelatedCallId(i);
            SipCallItem otherCall = CmmSIPCallManager.getInstance().getCallItemById(otherCallId);
            if (otherCall != null) {
                addParticipants(context, otherCall, ret);
            }
        }
        return ret;
    }

    /**
     * Returns null, and so adds no self row, when the call is null, the main service is
     * unavailable or the user's name is empty. The context must be non-null here. The label
     * formats the user's name into a string resource, and the number is the call manager's display
     * number for this call.
     */
    public static CallParticipantItem createSelfItem(Context context, SipCallItem call) {
        if (call == null) return null;
        IMainService s = ServiceBridge.getInstance().getService(IMainService.class);
        if (s == null) return null;
        String selfName = s.getMyName();
        if (StringUtils.isEmptyOrNull(selfName)) return null;
        String youName = context.getString(R.string.zm_pbx_you_100064, selfName);
        return new CallParticipantItem(youName, CmmSIPCallManager.getInstance().getDisplayNumber(context, call));
    }

    @Override
    public View getView(Context context, int i, View view, ViewGroup viewGroup, OnActionListener listener) {
        SIPConferenceItemView itemView;
        // Reuses a recycled view of the right class and otherwise creates one; either way it is
        // rebound to this item.
        if (view instanceof SIPConferenceItemView) {
            itemView = (SIPConferenceItemView) view;
        } else {
            itemView = new SIPConferenceItemView(context);
        }
        itemView.bind(this, listener);
        return itemView;
    }

    /**
     * Same walk as listCallParticipants, but the local user's row is appended last when
     * createSelfItem returns one.
     */
    public static List<CallParticipantItem> collectCallParticipants(Context context, SipCallItem call) {
        if (context == null) {
            return null;
        }
        if (call == null) {
            return null;
        }
        List<CallParticipantItem> participants = new ArrayList<CallParticipantItem>();
        addParticipants(context, call, participants);
        int otherCallCount = call.getRelatedCallCount();
        for (int i = 0; i < otherCallCount; i++) {
            String otherCallId = call.getRelatedCallId(i);
            SipCallItem otherCall = CmmSIPCallManager.getInstance().getCallItemById(otherCallId);
            if (otherCall != null) {
                addParticipants(context, otherCall, participants);
            }
        }
        CallParticipantItem self = createSelfItem(context, call);
        if (self != null) participants.add(self);
        return participants;
    }


    private static void addParticipants(Context context, SipCallItem callItem, List<CallParticipantItem> participants) {
        if (callItem == null) {
            return;
        }
        String callId = callItem.getCallId();
        // The row's id is the call id, so init can find the call again.
        CallParticipantItem display = new CallParticipantItem(callId);
        display.init(context.getApplicationContext());
        participants.add(display);
        // The supervisor check runs only for a non-empty call id.
        if (!StringUtils.isEmptyOrNull(callId)) {
            if (CmmSIPMonitorManager.getInstance().hasRemoteMonitor(callId)) {
                addSupervisor(callId, participants);
            }
        }
        addConferenceMembers(callItem, participants);
    }

    private static void addSupervisor(String callId, List<CallParticipantItem> participants) {
        MonitorInfo monitorInfo = CallStateManager.getInstance().getMonitorInfo(callId);
        if (monitorInfo == null || monitorInfo.getRemoteInfo() == null) return;
        PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteMonitorInfo = monitorInfo.getRemoteInfo();
        // Monitor type 3 is a barge, so the supervisor is part of the call.
        if (remoteMonitorInfo.getMonitorType() == 3) {
            String name = remoteMonitorInfo.getSupervisorName();
            String number = remoteMonitorInfo.getSupervisorNumber();
            participants.add(new CallParticipantItem(name, number));
        }
    }

    private static void addConferenceMembers(SipCallItem callItem, List<CallParticipantItem> participants) {
        if (callItem == null) return;
        SipConferenceManager conference = SipConferenceManager.getInstance();
        List<PhoneProtos.CmmSIPCallRemoteMemberProto> members = callItem.getRemoteMembers();
        if (members != null && !members.isEmpty()) {
            for (int i = 0; i < members.size(); i++) {
                PhoneProtos.CmmSIPCallRemoteMemberProto p = members.get(i);
                // Anonymous members get an empty number, which is then both formatted and checked
                // for suspicion as empty; spam type 0 is passed because members carry none.
                String number = p.getIsAnonymous() ? "" : p.getNumber();
                CallParticipantItem item = new CallParticipantItem(conference.getRemoteDisplayName(p), PbxUtils.formatPhoneNumber(number));
                item.suspicious = VerifiedIconHelper.isSuspiciousNumber(number, p.getAttestLevel(), 0);
                participants.add(item);
            }
        }
    }
}
