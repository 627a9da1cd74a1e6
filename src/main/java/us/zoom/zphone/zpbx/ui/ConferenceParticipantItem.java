/*
 * Turns a conference's participant protos into rows that extend CallParticipantItem with a call
 * id, barge permission, an action flag and a hold state. collectCallParticipants reads the
 * participants from the call's conference node and fills in missing names from the conference
 * manager. buildParticipantItems does the same from a given list, with simpler rules. Both skip
 * the local user's proto and end with the self row. getView adds a click handler that sends the
 * call id, member id and item type to a MemberActionListener.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.ui.IZMListItemView;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.conference.ConferenceNode;
import us.zoom.zphone.zpbx.conference.ConferenceParticipant;
import us.zoom.zphone.zpbx.conference.SipConferenceManager;
import us.zoom.zphone.zpbx.ui.util.VerifiedIconHelper;

public class ConferenceParticipantItem extends CallParticipantItem {
    /**
     * Set by the builders to the call the row belongs to; buildParticipantItems leaves it empty
     * when no call is given.
     */
    public String callId;
    public boolean canBarge;
    private boolean actionable;
    private boolean onHold;
    public ConferenceParticipantItem(String memberId) {
        super(memberId);
    }

    public ConferenceParticipantItem(String name, String number) {
        super(name, number);
    }

    /**
     * Here hasId reports barge permission, not whether a member id exists.
     */
    @Override
    public boolean hasId() {
        return this.canBarge;
    }

    /**
     * Returns null when the context, call or conference node is missing, or when the participant
     * list is null or empty.
     */
    public static List<CallParticipantItem> collectCallParticipants(Context context, SipCallItem currentCall) {
        if (context == null) {
            return null;
        }
        if (currentCall == null) {
            return null;
        }
        ConferenceNode conferenceNode = currentCall.getConferenceNode();
        if (conferenceNode == null) {
            return null;
        }
        List<PhoneProtos.ConferenceParticipantProto> participantProtos = conferenceNode.getPList();
        if (participantProtos == null || participantProtos.isEmpty()) {
            return null;
        }
        String callId = currentCall.getCallId();
        boolean isModerator = SipConferenceManager.getInstance().isConferenceModerator(currentCall);
        List<CallParticipantItem> participants = new ArrayList<CallParticipantItem>();
        SipConferenceManager conferenceManager = SipConferenceManager.getInstance();
        for (int i = 0; i < participantProtos.size(); i++) {
            PhoneProtos.ConferenceParticipantProto proto = participantProtos.get(i);
            if (proto.getIsmyself()) continue;
            String name = proto.getName();
            String number = proto.getNumber();
            if (StringUtils.isEmptyOrNull(name) && StringUtils.isEmptyOrNull(number)) {
                // Fall back to the member info known to the conference manager.
                ConferenceParticipant multiCasterParticipant = conferenceManager.findMember(callId, proto.getMemberId());
                if (multiCasterParticipant != null && multiCasterParticipant.getSipEntity() != null) {
                    name = multiCasterParticipant.getSipEntity().getDisplayName();
                    number = multiCasterParticipant.getSipEntity().getNumber();
                }
                // A participant with neither name nor number, even after the fallback, gets no
                // row.
                if (StringUtils.isEmptyOrNull(name) && StringUtils.isEmptyOrNull(number)) continue;
            } else {
                // When either field is present, the name comes from the conference manager and
                // anonymous members get an empty number; the fallback path above leaves its number
                // unformatted.
                name = conferenceManager.getParticipantDisplayName(proto);
                number = proto.getIsAnonymous() ? "" : PbxUtils.formatPhoneNumber(proto.getNumber());
            }
            // A row can barge when it has a member id and the user moderates, or whenever barge is
            // allowed on the call, whatever the member.
            boolean canBarge = (StringUtils.isEmptyOrNull(proto.getMemberId()) == false && isModerator) || SipConferenceManager.getInstance().isBargeAllowed(callId);
            // The action button shows only when the feature is on, the member has an id, the user
            // moderates and the member is not being dialed in a rolling call.
            boolean actionable = us.zoom.zphone.PBXFeatureUtils.isConferenceMemberActionEnabled()
                    && !StringUtils.isEmptyOrNull(proto.getMemberId())
                    && isModerator
                    && !proto.getIsRollingCallDialing();
            ConferenceParticipantItem p = new ConferenceParticipantItem(proto.getMemberId());
            p.displayName = name;
            // A member still being dialed shows a calling string instead of a number. Otherwise
            // the number is set only when it is non-empty, so an empty one leaves the field null.
            if (proto.getIsRollingCallDialing()) {
                p.number = context.getString(R.string.zm_msg_audio_calling);
            } else if (!StringUtils.isEmptyOrNull(number)) {
                p.number = number;
            }
            // Suspicion uses the raw proto number, even for anonymous members whose shown number
            // was blanked.
            p.suspicious = VerifiedIconHelper.isSuspiciousNumber(proto.getNumber(), proto.getAttestLevel(), 0);
            p.callId = callId;
            p.canBarge = canBarge;
            p.actionable = actionable;
            p.onHold = proto.getIshold();
            participants.add(p);
        }
        CallParticipantItem self = createSelfItem(context, currentCall);
        if (self != null) participants.add(self);
        return participants;
    }

    public String getCallId() {
        return this.callId;
    }

    public boolean isOnHold(){
        return onHold;
    }

    @Override
    public boolean isShowAction() {
        return actionable;
    }

    @Override
    public View getView(Context context, int i, View view, ViewGroup viewGroup, OnActionListener listener) {
        // The parent reuses or creates the view and binds this item to it.
        View itemView = super.getView(context, i, view, viewGroup, listener);
        // The click handler is attached only for a MemberActionListener; with any other listener,
        // this method sets no click handler on the button.
        if (itemView instanceof SIPConferenceItemView && listener instanceof MemberActionListener) {
            SIPConferenceItemView itemV = (SIPConferenceItemView) itemView;
            itemV.setIvActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberActionListener listener2 = (MemberActionListener) listener;
                    // participantId holds the member id, and getItemType gives 7.
                    listener2.onMemberAction(callId, participantId, getItemType());
                }
            });
        }
        return itemView;
    }

    /**
     * Returns null for a null context or list. With a null call the call id is empty, nobody
     * counts as moderator so no row can barge, and createSelfItem adds no self row.
     */
    public static List<CallParticipantItem> buildParticipantItems(Context context, List<PhoneProtos.ConferenceParticipantProto> participantProtos, SipCallItem currentCall) {
        if (context == null || participantProtos == null) {
            return null;
        }
        boolean isModerator = false;
        String callId = "";
        if (currentCall != null) {
            callId = currentCall.getCallId();
            isModerator = SipConferenceManager.getInstance().isConferenceModerator(currentCall);
        }
        List<CallParticipantItem> participants = new ArrayList<CallParticipantItem>();
        SipConferenceManager conferenceManager = SipConferenceManager.getInstance();
        for (int i = 0; i < participantProtos.size(); i++) {
            PhoneProtos.ConferenceParticipantProto proto = participantProtos.get(i);
            if (proto.getIsmyself()) continue;
            String name = conferenceManager.getParticipantDisplayName(proto);
            // Unlike collectCallParticipants, anonymous numbers are not blanked, there is no name
            // fallback, and the action and hold flags stay false.
            String number = PbxUtils.formatPhoneNumber(proto.getNumber());
            boolean canBarge = (StringUtils.isEmptyOrNull(proto.getMemberId()) == false && isModerator);
            ConferenceParticipantItem p = new ConferenceParticipantItem(proto.getMemberId());
            p.displayName = name;
            if (!StringUtils.isEmptyOrNull(number)) {
                p.number = number;
            }
            p.suspicious = VerifiedIconHelper.isSuspiciousNumber(proto.getNumber(), proto.getAttestLevel(), 0);
            p.callId = callId;
            p.canBarge = canBarge;
            participants.add(p);
        }
        CallParticipantItem self = createSelfItem(context, currentCall);
        if (self != null) participants.add(self);
        return participants;
    }

    /**
     * Empty, so the fields set by the builders are not replaced by a call lookup on the member id.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Type 7 is also what getAction returns and what onMemberAction receives.
     */
    @Override
    public int getItemType() {
        return 7;
    }
}
