/*
 * Models one intercom user row in the shared-line list, and builds and binds its view. The item
 * wraps an IntercomUserWrapper. Binding looks up the user's buddy record by JID through the
 * messenger module and picks a display name. It then shows presence, avatar, an intercom call
 * button and a more-options button according to what that lookup and the line manager return. Taps
 * on the row and on its buttons all go to the shared-line listener, together with the view and the
 * adapter position.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.view.AvatarView;

import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zphone.server.SipLineManager;

public class SharedLineUserItem2 extends AbstractSharedLineItem implements AbstractSharedLineItem.BuddyProvider{
    private IntercomUserWrapper intercomUser;

    public SharedLineUserItem2(IntercomUserWrapper intercomUser) {
        this.intercomUser = intercomUser;
    }

    @Override
    public void bindViewHolder(@NonNull BaseViewHolder viewHolder, List<Object> payloads) {
        if (viewHolder instanceof UserViewHolder) {
            ((UserViewHolder)viewHolder).bindItem(this);
        }
    }

    @Override
    public int getViewType() {
        return AbstractSharedLineItem.SharedLineItemType.ITEM_INTERCOM_CALL_USER.ordinal();
    }

    public IntercomUserWrapper getIntercomUser() {
        return intercomUser;
    }

    @Override
    public String getBuddyJid() {
        // An item without a user reports an empty JID rather than null.
        return intercomUser != null ? intercomUser.getJid() : "";
    }

    /** Like ItemGroup, a row without its own id uses its item key as description. */
    @Override
    public String getDescription() {
        return getItemKey();
    }

    @Override
    public String getItemKey() {
        // The user's id is the key; without a user, toString supplies the key.
        return intercomUser != null ? intercomUser.getId() : toString();
    }

    @NonNull
    public static BaseViewHolder createViewHolder(@NonNull ViewGroup parent,
                                                  AbstractSharedLineItem.SharedLineItemListener listener) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.zm_shared_line_user_item, parent, false);
        return new UserViewHolder(view, listener);
    }

    private static class UserViewHolder extends BaseViewHolder {

        private PresenceStateView presenceView;
        private TextView nameText;
        private TextView statusText;
        private ZMPrismButton fastDialButton;
        private ZMPrismButton intercomCallButton;
        private View bottomDivider;
        private AvatarView avatarView;
        private ZMPrismButton moreOptionsButton;

        public UserViewHolder(View itemView,
                              final AbstractSharedLineItem.SharedLineItemListener listener) {
            super(itemView);
            // One listener serves the row and all three buttons, and the receiver tells them apart
            // by the view passed in. The position is read at tap time, so it follows later moves
            // in the list.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            };

            itemView.setOnClickListener(onClickListener);
            presenceView = itemView.findViewById(R.id.presenceStateView);
            presenceView.reset();
            nameText = itemView.findViewById(R.id.tv_user_name);
            statusText = itemView.findViewById(R.id.tv_user_status);
            fastDialButton = itemView.findViewById(R.id.iv_fast_dial);
            fastDialButton.setOnClickListener(onClickListener);

            intercomCallButton = itemView.findViewById(R.id.iv_intercom_call);
            intercomCallButton.setOnClickListener(onClickListener);

            bottomDivider = itemView.findViewById(R.id.bottom_divider);
            // The divider and the more-options button start hidden; bindItem decides both for each
            // bound user.
            bottomDivider.setVisibility(View.GONE);

            avatarView = itemView.findViewById(R.id.avatarView);
            moreOptionsButton = itemView.findViewById(R.id.iv_more_options);
            moreOptionsButton.setOnClickListener(onClickListener);
            moreOptionsButton.setVisibility(View.GONE);
        }

        public void bindItem(SharedLineUserItem2 item) {
            Context context = itemView.getContext();
            // Nothing is bound when there is no context or no user, so the row keeps whatever it
            // showed last.
            if (context == null) return;
            IntercomUserWrapper intercomUser = item.getIntercomUser();
            if (intercomUser == null) return;
            String jid = intercomUser.getJid();
            ZmBuddyMetaInfo metaInfo = null;
            String displayName = null;
            // The buddy lookup runs only for a non-empty JID. Without one, metaInfo stays null and
            // the row shows no presence.
            if (!StringUtils.isEmptyOrNull(jid)) {
                metaInfo = MessengerModule.getInstance().getBuddyProvider().getBuddyByJid(jid);
                displayName = metaInfo != null ? metaInfo.getScreenName() : null;
            }
            // The name is chosen in order: buddy screen name, then the user's own name, then the
            // number. For example, a user with no JID and no name is shown by number.
            if (StringUtils.isEmptyOrNull(displayName)) {
                displayName = intercomUser.getName();
            }
            if (StringUtils.isEmptyOrNull(displayName)) {
                displayName = intercomUser.getNumber();
            }

            nameText.setText(displayName);

            // The intercom call button shows only when the line manager has a line whose id equals
            // this user's id.
            intercomCallButton.setVisibility(SipLineManager.getInstance().getLineById(intercomUser.getId()) != null ? View.VISIBLE : View.GONE);

            bottomDivider.setVisibility(View.VISIBLE);

            bindPresence(metaInfo);
            // More options are offered only for users with a JID.
            moreOptionsButton.setVisibility(!StringUtils.isEmptyOrNull(jid) ? View.VISIBLE : View.GONE);
        }

        private void bindPresence(ZmBuddyMetaInfo metaInfo) {
            // Without buddy info, the avatar uses the default image and the presence and status
            // views are hidden. With buddy info, the status text is read from the presence view
            // after setState, so setState must run first.
            if (metaInfo == null) {
                avatarView.setAvatarInfo(new AvatarView.AvatarInfo(0, true)
                        .setDefaultImage(R.drawable.zm_no_avatar, null));
                presenceView.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            } else {
                presenceView.setState(metaInfo);
                avatarView.setAvatarInfo(ChatAppHelper.getAvatarInfo(metaInfo));
                statusText.setText(presenceView.getTxtDeviceTypeText());
                presenceView.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
            }
        }
    }
}
