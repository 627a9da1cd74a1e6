/*
 * Group row for one shared line whose children are the calls on that line. Name, extension and
 * line type are read fresh from the line manager on each request, using the stored lineId.
 * Whenever the row's position changes or a child is added or inserted, the selected flag moves to
 * the last child only. UserViewHolder renders the row along one of three branches: the current
 * user's own notes row, a group line, or another person's line.
 */
package us.zoom.zphone.zpbx.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.SipLineInfo;
import us.zoom.zphone.zpbx.SipUserInfo;

/**
 * A row for one shared line, whose children are the calls on that line. The lineId is its
 * identity: equals and getItemKey both use it.
 */
public class SharedLineUserItem extends ItemGroup<SharedLineCallItem> implements AbstractSharedLineItem.BuddyProvider {
    /**
     * Also the key for every line-manager lookup and for the intercom check in the holder.
     */
    private String lineId;
    private String buddyJid;
    /**
     * True for the row that stands for the current user; in bindItem it takes priority over
     * isGroup.
     */
    private boolean myNotes;
    private boolean isGroup;

    /**
     * The jid and group flag are copied once here, while name, extension and line type are looked
     * up again on every request.
     */
    public SharedLineUserItem(SipUserInfo sipUserInfo, boolean myNotes) {
        this.lineId = sipUserInfo.getUserId();
        this.buddyJid = sipUserInfo.getJid();
        this.myNotes = myNotes;
        this.isGroup = sipUserInfo.isGroup();
    }

    /**
     * Marks only the final child as selected and clears the flag on all the others. For example,
     * with three calls, children 0 and 1 become false and child 2 becomes true. A null or empty
     * child list is left untouched.
     */
    private void updateDividers() {
        if (children == null || children.size() <= 0) {
            return;
        }
        int size = children.size();
        for (int i = 0; i < size; i++) {
            SharedLineCallItem item = children.get(i);
            if (i == size -1) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
    }

    @Override
    public int getViewType() {
        return AbstractSharedLineItem.SharedLineItemType.ITEM_SHARED_LINE_USER.ordinal();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SharedLineUserItem) {
            return StringUtils.isSameString(this.lineId, ((SharedLineUserItem)obj).lineId);
        }
        return false;
    }

    public String getSipNumber() {
        SipUserInfo userInfo = getSharedLine();
        // Null when the line manager no longer knows this lineId.
        if (userInfo == null) {
            return null;
        }
        return userInfo.getExtension();
    }

    @Override
    public String getBuddyJid() {
        return buddyJid;
    }

    public int getLineType() {
        SipUserInfo userInfo = getSharedLine();
        if (userInfo == null) {
            // 0 is the fallback line type when the line cannot be found.
            return 0;
        }
        return userInfo.getLineType();
    }

    public @Nullable SipUserInfo getSharedLine() {
        // Looked up on every call rather than cached, so callers see the current line data.
        return SipLineManager.getInstance().getUserInfo(this.lineId);
    }

    public String getLineId() {
        return lineId;
    }

    public String getDisplayName() {
        SipUserInfo userInfo = getSharedLine();
        if (userInfo == null) {
            return null;
        }
        return userInfo.getUserName();
    }

    public boolean isMyNotes() {
        return myNotes;
    }

    /**
     * The listener passed here receives the clicks of the row and of each of its buttons.
     */
    public static BaseViewHolder createViewHolder(ViewGroup parent, AbstractSharedLineItem.SharedLineItemListener listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_shared_line_user_item, parent, false);
        return new UserViewHolder(view, listener);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, @NonNull List<Object> payloads) {
        // Holders of other types are ignored, and payloads are not consulted: each bind redraws
        // the whole row.
        if (holder instanceof UserViewHolder) {
            ((UserViewHolder)holder).bindItem(this);
        }
    }

    @Override
    public String getItemKey() {
        return this.lineId;
    }

    @Override
    public void onPositionSet(int position) {
        // Any change that can alter which child is last runs the base bookkeeping and then
        // recomputes the selected flags.
        super.onPositionSet(position);
        updateDividers();
    }

    @Override
    public void onItemAdded(SharedLineCallItem item) {
        super.onItemAdded(item);
        updateDividers();
    }

    @Override
    public void onItemInserted(int index, SharedLineCallItem item) {
        super.onItemInserted(index, item);
        updateDividers();
    }

    public static class UserViewHolder extends BaseViewHolder {
        private PresenceStateView presenceView;
        private TextView nameText;
        private TextView statusText;
        private ZMPrismButton fastDialButton;
        private View bottomDivider;
        private ZMPrismButton intercomCallButton;
        private AvatarView avatarView;
        private ZMPrismButton moreOptionsButton;

        public UserViewHolder(View itemView, AbstractSharedLineItem.SharedLineItemListener listener) {
            super(itemView);
            // One listener serves the row and the fast-dial, intercom and more-options buttons.
            // The receiver tells them apart by the clicked view and the adapter position.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        listener.onItemClick(view, getAdapterPosition());
                    }
                }
            };
            itemView.setOnClickListener(clickListener);
            presenceView = itemView.findViewById(R.id.presenceStateView);
            // Reset once at creation; bindItem sets the presence again for each item.
            presenceView.reset();

            nameText = itemView.findViewById(R.id.tv_user_name);
            statusText = itemView.findViewById(R.id.tv_user_status);

            fastDialButton = itemView.findViewById(R.id.iv_fast_dial);
            fastDialButton.setOnClickListener(clickListener);

            intercomCallButton = itemView.findViewById(R.id.iv_intercom_call);
            intercomCallButton.setOnClickListener(clickListener);

            avatarView = itemView.findViewById(R.id.avatarView);

            moreOptionsButton = itemView.findViewById(R.id.iv_more_options);
            moreOptionsButton.setOnClickListener(clickListener);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);
        }

        /**
         * Fetched from the sign service on first need and then reused. If the service is absent it
         * stays null and is fetched again on the next call.
         */
        private SignLoginApp signApp;

        private boolean isSignedInWeb() {
            if (signApp == null) {
                IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
                if (signService != null) {
                    signApp = signService.getLoginApp();
                }
            }
            // False whenever no login app is available.
            return (signApp != null && signApp.isWebSignedOn());
        }

        @SuppressLint("StringFormatMatches")
        public void bindItem(SharedLineUserItem item) {
            // Web sign-in gates both the fast-dial and the intercom buttons.
            boolean webSignedOn = isSignedInWeb();
            // Presence is hidden only for a group line that is not the notes row.
            presenceView.setVisibility(item.isGroup && !item.myNotes ? View.GONE: View.VISIBLE);
            // Fast dial shows only for a non-group, non-notes row while web sign-in is active.
            fastDialButton.setVisibility(item.isGroup || item.myNotes || !webSignedOn ? View.GONE: View.VISIBLE);
            // The row's own bottom divider shows only when no calls sit beneath it.
            bottomDivider.setVisibility(!CollectionUtils.isEmpty(item.getChildren()) ? View.GONE: View.VISIBLE);
            // Intercom shows only when the line manager has an intercom user for this lineId and
            // web sign-in is active.
            intercomCallButton.setVisibility( SipLineManager.getInstance().getIntercomUser(item.getItemKey()) == null || !webSignedOn ? View.GONE : View.VISIBLE);
            String name = item.getDisplayName();
            if (item.myNotes) {
                moreOptionsButton.setVisibility(View.GONE);

                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                // Prefers the current user's name from the main service and falls back to the
                // line's user name when that name is empty or the service is absent.
                String myName = "";
                if (mainService != null) {
                    myName = mainService.getMyName();
                }
                if (StringUtils.isEmptyOrNull(myName)) {
                    myName = name;
                }
                nameText.setText(itemView.getContext().getString(R.string.zm_mm_msg_my_notes_65147, myName));

                ZmBuddyMetaInfo myInfo = null;
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                // Without a messenger, presence comes from the registration result and a default
                // avatar is shown.
                if (null == zoomMessenger) {
                    SipRegResult myRegSipResult = SipLineManager.getInstance().getRegResult();
                    bindPresenceState(myRegSipResult);
                    avatarView.setAvatar(new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_no_avatar, null));
                } else {
                    ZoomBuddy myself = zoomMessenger.getMyself();
                    // A self buddy record supplies both presence and avatar. Without it only the
                    // raw presence values are set, and the avatar falls back to the default.
                    if (myself != null) {
                        myInfo = ZmBuddyMetaInfo.fromZoomBuddy(myself, MessengerModule.getInstance());
                        presenceView.setState(myInfo);
                    } else {
                        presenceView.setPresence(zoomMessenger.getMyPresence(), zoomMessenger.getMyPresenceStatus());
                    }
                    if (myInfo != null) {
                        avatarView.setAvatar(ChatAppHelper.getAvatarInfo(myInfo));
                    } else {
                        avatarView.setAvatar(new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_no_avatar, null));
                    }
                }
                // Show Emergency Call Dialled Status
                SipCallItem myCall = CmmSIPCallManager.getInstance().getCurrentCallItem();
                if (myCall != null) {
                    PhoneProtos.CmmSIPCallEmergencyInfo myEmergencyBean = myCall.getEmergencyInfo();
                    // Safety-team call types 1 and 2 take priority over the ordinary on-call text.
                    // The status names the peer's display name when one exists, otherwise the
                    // emergency number.
                    if (myEmergencyBean != null &&
                            (myEmergencyBean.getEmSafetyTeamCallType() == 1 ||
                            myEmergencyBean.getEmSafetyTeamCallType() == 2)) {
                        String myEmergencyStatus;
                        if (myCall.hasPeerDisplayName()) {
                            myEmergencyStatus = itemView.getContext().getString(R.string.zm_sip_emergency_info_in_line_131441, CmmSIPCallManager.getInstance().getCallDisplayName(myCall));
                        } else {
                            myEmergencyStatus = itemView.getContext().getString(R.string.zm_sip_emergency_info_in_line_131441, myEmergencyBean.getEmNumber());
                        }
                        statusText.setText(myEmergencyStatus);
                    } else {
                        // Any other current call shows the on-call text, unless its status is 10,
                        // which clears the status line.
                        if (myCall.getCallStatus() != 10) {
                            String status1 = itemView.getContext().getString(R.string.zm_sip_sla_on_call_82852, CmmSIPCallManager.getInstance().getCallDisplayName(myCall));
                            statusText.setText(status1);
                        } else {
                            statusText.setText("");
                        }
                    }

                } else {
                    // With no current call the status mirrors the presence view's device-type
                    // text, which is why presence is set earlier in this branch.
                    statusText.setText(presenceView.getTxtDeviceTypeText());
                }
            } else if (item.isGroup) {
                // Group lines do not set the status text; it is hidden below because isGroup holds
                // without myNotes.
                moreOptionsButton.setVisibility(View.GONE);
                nameText.setText(name);
                avatarView.setAvatar(new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_ic_avatar_group, null));
            } else {
                ZmBuddyMetaInfo buddyInfo = null;
                // The buddy lookup needs a jid. The more-options button likewise shows only when
                // the jid is non-empty.
                if (item.getBuddyJid() != null) {
                    buddyInfo = MessengerModule.getInstance().getBuddyHelper().getBuddyByJid(item.getBuddyJid());
                }
                moreOptionsButton.setVisibility(StringUtils.isEmptyOrNull(item.getBuddyJid()) ? View.GONE : View.VISIBLE);
                // Without a buddy record, presence comes from the registration result of the
                // line's first entry, but only when the line itself is known.
                if (buddyInfo == null) {
                    SipUserInfo sharedLineInfo = item.getSharedLine();
                    SipRegResult buddyRegSipResult = null;
                    if (sharedLineInfo != null) {
                        SipLineInfo lineInfo = sharedLineInfo.getLineAt(0);
                        if (lineInfo != null) {
                            buddyRegSipResult = SipLineManager.getInstance().getRegResult(lineInfo.getId());
                        }
                        bindPresenceState(buddyRegSipResult);
                    }
                    avatarView.setAvatar(new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_no_avatar, null));
                } else {
                    presenceView.setState(buddyInfo);
                    avatarView.setAvatar(ChatAppHelper.getAvatarInfo(buddyInfo));
                    // A non-empty screen name replaces the line's user name.
                    if (!StringUtils.isEmptyOrNull(buddyInfo.getScreenName())) {
                        name = buddyInfo.getScreenName();
                    }
                }
                nameText.setText(name);
                statusText.setText(presenceView.getTxtDeviceTypeText());
            }
            if (null != statusText) {
                // Hidden for a group line that is not the notes row, and whenever the status ended
                // up empty, so no blank status line is shown.
                statusText.setVisibility(item.isGroup && !item.myNotes
                        || StringUtils.isEmptyOrNull(statusText.getText()) ? View.GONE : View.VISIBLE);
            }
        }

        private void bindPresenceState(SipRegResult myRegSipResult) {
            // Registration status 3 maps to presence 3; any other status, or a null result, maps
            // to 0. The second presence argument is always 0.
            int presence = myRegSipResult != null &&
                    myRegSipResult.getRegStatus() == 3 ?
                    3 : 0;
            presenceView.setPresence(presence, 0);
        }
    }

}
