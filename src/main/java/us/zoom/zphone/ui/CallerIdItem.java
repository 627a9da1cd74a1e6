/*
 * Turns the state of phone calls, conference nodes, monitor sessions and line calls into lists of
 * caller-id rows. Each row has a name as its label, an optional formatted number as its sub-label,
 * and a flag for a verified number. The public static builders start from a call, a call id, a
 * participant list, a line call or a monitor item. They gather the remote parties through private
 * helpers that all append to one shared output list, and usually finish with a row for the local
 * user built by buildYouItem. Rows are drawn through getView, which reuses a recycled row view
 * when it has the right type.
 */
package us.zoom.zphone.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.interfaces.LabeledItem;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.conference.ConferenceNode;
import us.zoom.zphone.zpbx.conference.SipConferenceManager;
import us.zoom.zphone.zpbx.monitor.AgentMonitorItem;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.monitor.MonitorAgent;
import us.zoom.zphone.zpbx.monitor.MonitorInfo;
import us.zoom.zphone.zpbx.SipLineCallItem;
import us.zoom.zphone.zpbx.ui.util.VerifiedIconHelper;

public class CallerIdItem implements LabeledItem, IZMListItemView {

    /**
     * label holds the name; subLabel holds the number text or null, and null is what marks an
     * entry as special.
     */
    private String label;
    private String subLabel;
    private boolean attested;

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Returns the number line, not the name; the name comes from getLabel.
     */
    @Override
    public String getName() {
        return subLabel;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    /**
     * Sets both lines at once and turns an empty or null number into null, so isSpecial and
     * isEnabled see a single form of "no number". E.g. ("Ann", "") gives label "Ann" and subLabel
     * null, which is special but enabled, while ("", "") gives an entry that isEnabled reports as
     * false.
     */
    public void setNameAndNumber(Context context, String name, String formattedNumber) {
        init(context);

        this.label = name;
        if (TextUtils.isEmpty(formattedNumber)) {
            subLabel = null;
        } else {
            subLabel = formattedNumber;
        }
    }

    /**
     * Nothing to load; the builders fill each item before it is shown.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * An entry without a number (an anonymous party): it has no number details to show.
     */
    public boolean isSpecial() {
        return subLabel == null;
    }

    /**
     * An entry can be picked while it shows a name or a number.
     */
    public boolean isEnabled() {
        return !TextUtils.isEmpty(label) || subLabel != null;
    }

    public boolean isAttested() {
        return attested;
    }

    public void setAttested(boolean attested) {
        this.attested = attested;
    }

    /**
     * Returns null for a null call or context. Otherwise the list has the peer row first, then
     * conference or other party rows, then the local user's row last.
     */
    public static List<CallerIdItem> buildCallerIds(Context context, @Nullable SipCallItem call) {
        if (call == null) {
            return null;
        }
        if (context == null) {
            return null;
        }
        List<CallerIdItem> list = new ArrayList<>();

        addCallerIdsForCall(context, call, list);
        CallerIdItem youItem = buildYouItem(context, call);
        if (youItem != null) {
            list.add(youItem);
        }
        return list;
    }

    /**
     * Rows are appended in this order: emergency, then the monitor party, then the remote members.
     */
    private static void addCallerIds(Context context, SipCallItem zoomCall, List<CallerIdItem> outList) {
        addEmergencyItem(context, zoomCall.getEmergencyInfo(), outList);
        addMonitorIds(context, zoomCall, outList);
        addRemoteMemberIds(context, zoomCall, outList);
    }

    /**
     * Adds at most one monitor-related row. When the monitor manager reports info for this call,
     * the call-state monitor data wins unless its type is 4; otherwise the row comes from the
     * monitor item looked up by the call's monitor id. Without such info, only a remote monitor
     * entry of type 3 yields a row, built from the supervisor's name and number.
     */
    private static void addMonitorIds(Context context, SipCallItem zoomCall, List<CallerIdItem> outList) {
        if (zoomCall == null) {
            return;
        }
        PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteMonitorInfo;
        if (CmmSIPMonitorManager.getInstance().hasMonitorInfo(zoomCall)) {
            MonitorInfo monitorInfo = CallStateManager.getInstance().getMonitorInfo(zoomCall.getSessionId());
            if (monitorInfo != null) {
                MonitorInfo.CallMonitorData callMonitorData = monitorInfo.getCallInfo();
                if (callMonitorData != null && callMonitorData.getMonitorType() != 4) {
                    CallerIdItem item = new CallerIdItem();
                    item.setNameAndNumber(context, callMonitorData.getDisplayName(), callMonitorData.getFormattedNumber());
                    outList.add(item);
                    // Returning here keeps the monitor-id lookup below from adding a second row.
                    return;
                }
            }

            PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfoProto = zoomCall.getMonitorInfo();
            if (monitorInfoProto == null) {
                return;
            }

            final AgentMonitorItem monitorItem = CmmSIPMonitorManager.getInstance().getMonitorItemById(monitorInfoProto.getMonitorId());
            if (monitorItem != null) {
                CallerIdItem item = new CallerIdItem();
                item.setNameAndNumber(context, monitorItem.getDisplayName(), monitorItem.getNumberInfo());
                outList.add(item);
            }

        } else {
            MonitorInfo monitorInfo = CallStateManager.getInstance().getMonitorInfo(zoomCall.getSessionId());
            if (monitorInfo == null) {
                return;
            }

            remoteMonitorInfo = monitorInfo.getRemoteInfo();
            if (remoteMonitorInfo == null || remoteMonitorInfo.getMonitorType() != 3) {
                return;
            }

            CallerIdItem item = new CallerIdItem();
            item.setNameAndNumber(context, remoteMonitorInfo.getSupervisorName(), remoteMonitorInfo.getSupervisorNumber());
            outList.add(item);
        }
    }

    /**
     * Adds one row per remote member, in list order; a null or empty list adds nothing.
     */
    private static void addRemoteMemberIds(Context context, SipCallItem zoomCall, List<CallerIdItem> outList) {
        if (zoomCall == null) {
            return;
        }
        SipConferenceManager manager = SipConferenceManager.getInstance();
        List<PhoneProtos.CmmSIPCallRemoteMemberProto> list = zoomCall.getRemoteMembers();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                PhoneProtos.CmmSIPCallRemoteMemberProto proto = list.get(i);
                CallerIdItem item = new CallerIdItem();
                // Anonymous members get an empty number, so neither the shown number nor the
                // attestation check uses their real number.
                String number = proto.getIsAnonymous() ? "" : proto.getNumber();
                item.setNameAndNumber(context, manager.getRemoteDisplayName(proto), PbxUtils.formatPhoneNumber(number));
                // Spam type is passed as 0, so attestation depends only on the raw number and the
                // member's attest level.
                item.setAttested(VerifiedIconHelper.isVerifiable(number, proto.getAttestLevel(), 0));
                outList.add(item);
            }
        }
    }

    /**
     * The peer row always comes first. For a merged call the rows of each merged call follow;
     * otherwise the call's own conference or party rows follow.
     */
    private static void addCallerIdsForCall(Context context, SipCallItem zoomCall, List<CallerIdItem> outList) {
        addPeerCallerId(context, zoomCall, outList);

        boolean isPark = zoomCall.isInMergedCall();
        if (isPark) {
            int state = zoomCall.getState();
            CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
            for (int i = 0; i < state; i++) {
                String callId = zoomCall.getParameter(i);
                // Ids that match no live call add nothing.
                SipCallItem mergedCall = callManager.getCallItemById(callId);
                if (mergedCall != null) {
                    addConferenceNodeIds(context, mergedCall, outList);
                }
            }

        } else {
            addConferenceNodeIds(context, zoomCall, outList);
        }
    }

    /**
     * The label is the caller display name from the call manager. The sub-label is the host name,
     * or the localized anonymous text when the call is anonymous. Attestation is checked on that
     * sub-label value together with the peer attest level and spam type.
     */
    private static void addPeerCallerId(Context context, SipCallItem zoomCall, List<CallerIdItem> outList) {
        if (zoomCall == null) {
            return;
        }

        CallerIdItem item = new CallerIdItem();
        String number = CmmSIPCallManager.getInstance().getCallerDisplayName(context, zoomCall);
        String displayName = zoomCall.isAnonymous() ? context.getString(R.string.zm_sip_anonymous_display_name_778065) : zoomCall.getHostName();
        item.setNameAndNumber(context, number, displayName);

        item.setAttested(VerifiedIconHelper.isVerifiable(displayName, zoomCall.getPeerAttestLevel(), zoomCall.getSpamCallType()));
        outList.add(item);
    }

    /**
     * A call with a conference node lists its participants; any other call falls back to the
     * emergency, monitor and remote-member rows.
     */
    private static void addConferenceNodeIds(Context context, SipCallItem zoomCall, List<CallerIdItem> outList) {
        ConferenceNode node = zoomCall.getConferenceNode();
        if (node != null) {
            addConferenceParticipants(context,node.getPList(), outList);
        } else {
            addCallerIds(context, zoomCall, outList);
        }
    }

    /**
     * Adds a row only when the safety-team call type is 2 and the begin time is positive; e.g.
     * type 2 with begin time 0 adds nothing. The national number becomes the label and the
     * emergency number the sub-label.
     */
    private static void addEmergencyItem(Context context,  PhoneProtos.CmmSIPCallEmergencyInfo info, List<CallerIdItem> outList) {

        if (info == null) {
            return;
        }
        if (info.getEmSafetyTeamCallType() != 2) {
            return;
        }

        if (info.getEmBegintime() <= 0) {
            return;
        }
        CallerIdItem item = new CallerIdItem();
        item.setNameAndNumber(context, info.getEmNationalNumber(), info.getEmNumber());
        outList.add(item);

    }

    /**
     * Skips the participant flagged as the local user, since callers add their own "you" row.
     * Names come from the conference manager, numbers are formatted, and attestation uses the raw
     * number with spam type 0.
     */
    private static void addConferenceParticipants(Context context,  List<PhoneProtos.ConferenceParticipantProto> participants, List<CallerIdItem> outList) {

        if (participants == null || participants.size() <= 0) {
            return;
        }

        SipConferenceManager manager = SipConferenceManager.getInstance();
        for (int i = 0; i < participants.size(); i++) {
            PhoneProtos.ConferenceParticipantProto participant = participants.get(i);
            if (participant.getIsmyself()) {
                continue;
            }
            CallerIdItem item = new CallerIdItem();
            String displayName = manager.getParticipantDisplayName(participant);
            String number = participant.getNumber();
            item.setNameAndNumber(context, displayName, PbxUtils.formatPhoneNumber(number));
            item.setAttested(VerifiedIconHelper.isVerifiable(number, participant.getAttestLevel(), 0));
            outList.add(item);
        }

    }

    /**
     * Reuses convertView when it is already a caller-id row view and rebinds it to this item. Any
     * other view type is ignored and a new row view is created.
     */
    @Override
    public CallItemCallerIdListItemView getView(Context context, int index, View convertView, ViewGroup parent, IZMListItemView.OnActionListener listener) {
        if (convertView instanceof CallItemCallerIdListItemView) {
            CallItemCallerIdListItemView view = (CallItemCallerIdListItemView) convertView;
            view.bind(this, listener);

            return view;
        }

        CallItemCallerIdListItemView itemView = new CallItemCallerIdListItemView(context);

        itemView.bind(this, listener);
        return itemView;
    }

    /**
     * callId is a call id. Returns null for an empty id or a null context. Otherwise it returns a
     * list of conference participants followed by the local user row; the list can be empty,
     * because an unknown id gives no node and no you row.
     */
    public static List<CallerIdItem> buildCallerIdsByNumber(Context context, String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return null;
        }
        if (context == null) {
            return null;
        }

        SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(callId);

        ConferenceNode node = null;

        List<CallerIdItem> list = new ArrayList<>();
        if (call != null) {
            node = call.getConferenceNode();
        }
        if (node != null) {
            addConferenceParticipants(context, node.getPList(), list);
        }

        CallerIdItem youItem = buildYouItem(context, call);
        if (youItem != null) {
            list.add(youItem);
        }

        return list;
    }

    /**
     * Returns null for a null context or a null or empty participant list. The other participants
     * keep their list order, and the self entry, if any, is moved to the end under the localized
     * "you" label.
     */
    public static List<CallerIdItem> buildParticipantItems(Context context, List<PhoneProtos.ConferenceParticipantProto> participants) {
        if (context == null || participants == null || participants.size() == 0) {
            return null;
        }
        PhoneProtos.ConferenceParticipantProto myself = null;
        SipConferenceManager manager = SipConferenceManager.getInstance();
        List<CallerIdItem> list = new ArrayList<>();
        for (PhoneProtos.ConferenceParticipantProto participant : participants) {
            if (participant.getIsmyself()) {
                myself = participant;
                continue;
            }
            String name = participant.getName();
            String number = participant.getNumber();
            // The display name and formatted number replace the raw values only when at least one
            // of them is present. When both are empty the raw values stay and the row has no
            // number, so isEnabled reports false.
            if (!StringUtils.isEmptyOrNull(name) || !StringUtils.isEmptyOrNull(number)) {
                name = manager.getParticipantDisplayName(participant);
                number = participant.getIsAnonymous() ? "" : PbxUtils.formatPhoneNumber(participant.getNumber());
            }
            CallerIdItem item = new CallerIdItem();
            // Fields are set directly, bypassing setNameAndNumber; the null check below keeps the
            // rule that an empty number becomes null.
            item.label = name;
            if (!StringUtils.isEmptyOrNull(number)) {
                item.subLabel = number;
            }
            list.add(item);
        }
        if (myself != null) {
            String label = context.getString(R.string.zm_pbx_you_100064, myself.getName());
            CallerIdItem item = new CallerIdItem();
            item.label = label;

            // The self number is stored as given, so an empty string here leaves subLabel non-null
            // and the row not special.
            item.subLabel = myself.getNumber();
            list.add(item);
        }

        return list;
    }

    /**
     * Returns null for a null call or context. The name stays "" when the main service is
     * unavailable, so the label is then the template filled with an empty name.
     */
    public static CallerIdItem buildYouItem(Context context, SipCallItem call) {
        if (call == null || context == null) {
            return null;
        }
        String myname = "";
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            myname = mainService.getMyName();
        }
        String label = context.getString(R.string.zm_pbx_you_100064, myname);
        CallerIdItem item = new CallerIdItem();
        item.setNameAndNumber(context, label, CmmSIPCallManager.getInstance().getDisplayNumber(context, call));
        return item;
    }

    public static List<CallerIdItem> buildContactItems(Context context, SipLineCallItem callItem) {
        if (context == null) {
            return null;
        }

        if (callItem == null) {
            return null;
        }

        // When a linked local call still exists, the whole list comes from buildCallerIds and the
        // line data below is not used.
        String zoomCallId = callItem.getRelatedLocalCallId();
        if (!TextUtils.isEmpty(zoomCallId)) {

            SipCallItem zoomCall = CmmSIPCallManager.getInstance().getCallItemById(zoomCallId);
            if (zoomCall != null) {
                return buildCallerIds(context, zoomCall);
            }
        }

        List<CallerIdItem> list = new ArrayList<>();
        String peerName = callItem.getPeerDisplayName();
        String peerNumber = callItem.getPeerNumber();
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        // A contact matched by the peer number replaces the peer name with its non-empty screen
        // name, unless isEnableFxo is true for the line.
        ZmBuddyMetaInfo buddy = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoByNumber(peerNumber);
        if (buddy != null && !callItem.isEnableFxo()) {
            String name = buddy.getScreenName();
            if (!StringUtils.isEmptyOrNull(name)) {
                peerName = name;
            }
        }
        CallerIdItem item = new CallerIdItem();
        item.setNameAndNumber(context, peerName, callItem.getPeerNumberFormatted());
        // Attestation uses the raw peer number, not the formatted one shown.
        item.setAttested(VerifiedIconHelper.isVerifiable(callItem.getPeerNumber(), callItem.getPeerAttestLevel(), 0));
        list.add(item);

        CallerIdItem youItem = null;
        // The you row built from the linked call is tried first. When there is no id or no
        // matching call, the owner's name and formatted number from the line call are used, with a
        // contact screen name preferred when one is found.
        if (!TextUtils.isEmpty(zoomCallId)) {
            SipCallItem zoomCall = callManager.getCallItemById(zoomCallId);
            youItem = buildYouItem(context, zoomCall);
        }

        if (youItem == null) {
            String number = callItem.getOwnerNumber();
            String name = callItem.getDisplayOwnerName();
            ZmBuddyMetaInfo metaInfo = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoByNumber(number);
            if (metaInfo != null) {
                String screenName = metaInfo.getScreenName();
                if (!StringUtils.isEmptyOrNull(screenName)) {
                    name = screenName;
                }
            }

            youItem = new CallerIdItem();
            youItem.setNameAndNumber(context, name, callItem.getOwnerNumberFormatted());
        }
        list.add(youItem);
        return list;
    }

    /**
     * Returns null only for a null item. Rows are the customer (name replaced by a contact screen
     * name when found), then the monitored agent when known, then the local user when the monitor
     * id maps to the call id of an existing call.
     */
    public static List<CallerIdItem> buildMonitorItems(Context context, @Nullable AgentMonitorItem item) {
        if (item == null) {
            return null;
        }

        List<CallerIdItem> list = new ArrayList<>();

        String name = item.getDisplayName();
        String number = item.getCustomerNumber();
        ZmBuddyMetaInfo metaInfo = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoByNumber(number);
        if (metaInfo != null) {
            String screenName = metaInfo.getScreenName();
            if (!StringUtils.isEmptyOrNull(screenName)) {
                name = screenName;
            }
        }

        CallerIdItem idItem = new CallerIdItem();
        idItem.setNameAndNumber(context, name, item.getNumberInfo());
        // Attestation uses the raw customer number, not the number info that is shown.
        idItem.setAttested(VerifiedIconHelper.isVerifiable(number, item.getCustomerAttestLevel(), 0));
        list.add(idItem);

        MonitorAgent monitorAgent = CmmSIPMonitorManager.getInstance().getAgent(item.getAgentId());
        if (monitorAgent != null) {
            String monitorAgentNumber = monitorAgent.getExtensionNumber();
            String monitorAgentName = monitorAgent.getAgentName();
            ZmBuddyMetaInfo metaInfo1 = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoByNumber(monitorAgentNumber);
            if (metaInfo1 != null) {
                String screenName = metaInfo1.getScreenName();
                if (!StringUtils.isEmptyOrNull(screenName)) {
                    monitorAgentName = screenName;
                }
            }
            CallerIdItem idItem1 = new CallerIdItem();
            // The agent's extension number is shown unformatted.
            idItem1.setNameAndNumber(context, monitorAgentName, monitorAgentNumber);
            list.add(idItem1);
        }

        String parkAndPick = CmmSIPMonitorManager.getInstance().getCallSidForMonitor(item.getMonitorId());

        if (!TextUtils.isEmpty(parkAndPick)) {
            SipCallItem zoomCall = CmmSIPCallManager.getInstance().getCallItemById(parkAndPick);
            CallerIdItem youItem = buildYouItem(context, zoomCall);
            if (youItem != null) {
                list.add(youItem);
            }
        }

        return list;
    }

}
