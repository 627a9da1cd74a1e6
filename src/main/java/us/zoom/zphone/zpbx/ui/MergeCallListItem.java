/*
 * List row for one SIP call, keyed by its call id and shown through MergeSelectCallListItemView.
 * init must run before the getters mean anything. It fills the display label, the on-hold text,
 * the mergeable and spam flags and, once, the buddy info, all from manager singletons. getView
 * reuses a matching convert view and binds this item to it.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.uicommon.interfaces.IdentifiableItem;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.ui.IZMListItemView;
import us.zoom.zphone.zpbx.conference.SipConferenceManager;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.ui.util.VerifiedIconHelper;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zphone.PbxFeatureOptions;

public class MergeCallListItem implements IdentifiableItem, IZMListItemView {
    private String callId;
    private String label;
    /**
     * Returned by getName, so the item's name is the on-hold string rather than the caller.
     */
    private String holdText;
    private boolean mergeable;
    private boolean spam;
    private ZmBuddyMetaInfo buddyMetaInfo;

    public MergeCallListItem(String id) {
        callId = id;
    }

    @Override
    public String getId() {
        return callId;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getName() {
        return holdText;
    }

    public ZmBuddyMetaInfo getBuddyMetaInfo() {
        return buddyMetaInfo;
    }

    public boolean isSpam() {
        return spam;
    }

    /**
     * Whether current call can be merged
     */
    public boolean canMerge() {
        return mergeable;
    }

    @Override
    public void init(Context context) {
        CmmSIPCallManager cmmSIPCallMgr = CmmSIPCallManager.getInstance();
        SipCallItem callItem = cmmSIPCallMgr.getCallItemById(callId);
        // The peer call is fetched so that monitoring on either side of the call blocks merging.
        SipCallItem peerCall = cmmSIPCallMgr.getPeerCall(callItem, false);

        label = cmmSIPCallMgr.getDisplayName(callItem);
        holdText = context.getString(R.string.zm_sip_call_on_hold_61381);

        // True if this call is a conference moderator call or the current call is the moderator
        // call.
        boolean iamModearator = SipConferenceManager.getInstance()
                .isConferenceModerator(callItem)
                || SipConferenceManager.getInstance().isModeratorCallId(
                        CmmSIPCallManager.getInstance().getCurrentCallId());

        boolean isMonitored = CmmSIPMonitorManager.getInstance().isInMonitorType(callItem) || CmmSIPMonitorManager.getInstance().isInMonitorType(peerCall);
        // Needs both the merge and conference features, no monitoring on this call or its peer,
        // and either moderator status or a conference with no participants; with both features on,
        // nothing monitored, no moderator status but participants present, the result is false.
        mergeable = us.zoom.zphone.PBXFeatureUtils.isMergeCallEnabled()
                && us.zoom.zphone.PBXFeatureUtils.isConferenceCallEnabled()
                && !isMonitored
                && (iamModearator || !SipConferenceManager.getInstance().hasAnyParticipants());

        if (callItem != null) {
            // The lookup runs only while no buddy info is held, so later init calls keep the first
            // match.
            if (buddyMetaInfo == null) {
                PhoneProtos.CmmSIPCallRedirectInfoProto redirectProto = callItem.getRedirectInfo();
                String redirectFrom = redirectProto == null ? null : redirectProto.getDisplayNumber();
                // Maps the number the call was redirected from to a buddy JID; with no redirect
                // info the number passed is null.
                String buddyJid = ZMPhoneSearchHelper.getInstance().getZoomBuddyJidByNumber(redirectFrom);
                ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
                ZoomBuddy buddy = messenger == null ? null : messenger.getBuddyWithJID(buddyJid);
                // With no messenger or no buddy for that JID, buddyMetaInfo stays null and the
                // next init tries again.
                if (buddy != null) {
                    buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
                }
            }

            // The spam flag comes from the verified-icon check on the peer number, attestation
            // level and spam call type; it stays false when the call item is missing.
            spam = VerifiedIconHelper.isVerifiable(callItem.getPeerNumber(),
                    callItem.getPeerAttestLevel(), callItem.getSpamCallType());
        }


    }

    @Override
    public boolean isSelected() {
        // Rows never show as selected.
        return false;
    }

    @Override
    public MergeSelectCallListItemView getView(Context context, int viewType, View convertView,
                                         ViewGroup parent, IZMListItemView.OnActionListener callbacks) {
        MergeSelectCallListItemView itemView;
        // Reuses the recycled view only if it has the right class; otherwise a new one is created.
        if (convertView instanceof MergeSelectCallListItemView) {
            itemView = (MergeSelectCallListItemView) convertView;
        } else {
            itemView = new MergeSelectCallListItemView(context);
        }
        itemView.bindItem(this, callbacks);
        return itemView;
    }
}
