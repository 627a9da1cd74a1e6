/*
 * Row model for a held call, identified only by its call id, whose display data are computed in
 * init from the call manager. init sets the label from the call's display name, builds a status
 * line, resolves the redirect party's contact info when possible, and sets the verified-number
 * flag. It then marks the item loaded, and getView binds the result into a hold-call row view.
 */
package us.zoom.zphone.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.interfaces.IdentifiableItem;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.zpbx.ui.util.VerifiedIconHelper;

public class HoldCallItem implements IdentifiableItem, IZMListItemView {

    private String label;
    private String callId;
    /**
     * loaded becomes true only at the end of init or through setLoaded, so it tells whether the
     * fields below have been computed.
     */
    private boolean loaded;
    private ZmBuddyMetaInfo buddyInfo;
    private String statusText;
    private boolean attested;

    public HoldCallItem(@Nullable String callId) {
        this.callId = callId;
    }

    /**
     * Returns the status line, not a name.
     */
    @Override
    public String getName() {
        return statusText;
    }

    public ZmBuddyMetaInfo getBuddyInfo() {
        return buddyInfo;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isAttested() {
        return attested;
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
    public boolean isSelected() {
        return false;
    }

    /**
     * Can run more than once. label and attested are recomputed each time, while buddyInfo is
     * resolved only while it is still null.
     */
    @Override
    public void init(Context context) {
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        SipCallItem call = callManager.getCallItemById(callId);
        label = callManager.getCallDisplayName(call);

        // A joinable meeting takes precedence over any hold or redirect text.
        if (callManager.canJoinMeeting(callId)) {
            statusText = context.getString(R.string.zm_sip_tap_to_join_meeting_693522);
        } else {
            String name = null;
            int type = 0;
            PhoneProtos.CmmSIPCallRedirectInfoProto redirectInfo = null;
            if (call != null) {
                type = call.getThirdpartyType();
                redirectInfo = call.getRedirectInfo();
            }
            // The redirect party's name comes first from a contact lookup by the redirect display
            // number, then from the name carried in the redirect info.
            if (redirectInfo != null) {
                name = ZMPhoneSearchHelper.getInstance().getDisplayNameByNumber(redirectInfo.getDisplayNumber(), false);
            }
            if (StringUtils.isEmptyOrNull(name)) {
                name = redirectInfo != null ? redirectInfo.getDisplayName() : null;
            }

            // Type 0 or no name gives the plain on-hold text. E.g. type 2 with a resolved name
            // gives the on-hold text combined with that name in the queue template.
            if (StringUtils.isEmptyOrNull(name) || type == 0) {
                statusText = context.getString(R.string.zm_sip_call_on_hold_61381);
            } else {
                // Third-party type decides which redirect source is shown
                switch (type) {
                    // Any type not listed below leaves statusText as it was before this call.
                    case 4:
                        statusText = context.getString(R.string.zm_sip_call_transfer_61383, context.getString(R.string.zm_sip_call_on_hold_61381), name);
                        break;
                    case 2:
                    case 5:
                        statusText = context.getString(R.string.zm_sip_call_queue_61383, context.getString(R.string.zm_sip_call_on_hold_61381), name);
                        break;
                    case 1:
                    case 3:
                        statusText = context.getString(R.string.zm_sip_call_assistant_61383, context.getString(R.string.zm_sip_call_on_hold_61381), name);
                        break;
                    case 6:
                        statusText = context.getString(R.string.zm_sip_forward_from_128889, context.getString(R.string.zm_sip_call_on_hold_61381), name);
                        break;
                }
            }
        }

        if (call != null) {
            if (buddyInfo == null) {
                PhoneProtos.CmmSIPCallRedirectInfoProto redirectInfo = call.getRedirectInfo();
                String number = redirectInfo == null ? null : redirectInfo.getDisplayNumber();
                String jid = ZMPhoneSearchHelper.getInstance().getJidByNumber(number);
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                ZoomBuddy buddy = null;
                // The buddy lookup runs only when the messenger is available. When no buddy
                // matches, buddyInfo stays null and a later init tries again.
                if (zoomMessenger != null) {
                    buddy = zoomMessenger.getBuddyWithJID(jid);
                }
                if (buddy != null) {
                    buddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
                }
            }
            // Attestation uses the peer number, peer attest level and spam type of the call.
            attested = VerifiedIconHelper.isVerifiable(call.getPeerNumber(),
                    call.getPeerAttestLevel(), call.getSpamCallType());
        }

        setLoaded(true);
    }

    /**
     * Reuses a recycled hold-call row view and rebinds it; otherwise a new row view is created.
     */
    @Override
    public HoldCallListItemView getView(Context context, int index, View convertView, ViewGroup parent, IZMListItemView.OnActionListener listener) {

        if (convertView instanceof HoldCallListItemView) {
            HoldCallListItemView view = (HoldCallListItemView) convertView;
            view.bind(this, listener);

            return view;
        }

        HoldCallListItemView itemView = new HoldCallListItemView(context);

        itemView.bind(this, listener);
        return itemView;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
