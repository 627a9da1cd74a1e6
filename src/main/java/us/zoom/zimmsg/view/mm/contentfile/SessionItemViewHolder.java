/*
 * Fills one chat-session list row from a ChatListItem. The constructor looks up the child views
 * once, and bind is called each time a row is shown. bind picks an avatar by session kind and sets
 * the title with its accessibility text. It then shows the draft or subtitle, the unread dot or
 * count badge, the time, and the star bell or E2E flag. Account flags and muted state are gathered
 * into a BriefInfoTitleItem as bind runs and are pushed to the title view at the end. If the
 * messenger is unavailable, bind returns before touching any view.
 */
package us.zoom.zimmsg.view.mm.contentfile;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.widget.view.ZMEllipsisTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.MessageUtil;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.mm.BriefInfoAccount;
import us.zoom.zmsg.view.mm.BriefInfoTitleItem;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * Binds one ChatListItem to a session-list row. Every child view is looked up by id and may be
 * absent from the layout, so each use is null-guarded.
 */
public class SessionItemViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    private Context context;

    @Nullable
    private AvatarView avatarView;

    @Nullable
    private ZmSessionBriefInfoTitleView titleView;

    @Nullable
    private ZMEllipsisTextView ellipsisTitleView;

    @Nullable
    private TextView messageView;

    @Nullable
    private TextView timeView;

    @Nullable
    private TextView noteBubbleView;

    @Nullable
    private ImageView e2eFlagView;

    @Nullable
    private ImageView bellView;

    @Nullable
    private View unreadBubbleView;

    /**
     * ellipsisTitleView is taken from the title view, not from the layout, so it stays null
     * whenever sessionListItemTitleView is missing.
     */
    public SessionItemViewHolder(@NonNull View itemView, Context context2) {
        super(itemView);
        this.context = context2;
        this.avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
        this.titleView = (ZmSessionBriefInfoTitleView) itemView.findViewById(R.id.sessionListItemTitleView);
        ZmSessionBriefInfoTitleView zmSessionBriefInfoTitleView = this.titleView;
        if (zmSessionBriefInfoTitleView != null) {
            this.ellipsisTitleView = zmSessionBriefInfoTitleView.getTitleTextView(NavigationServiceImpl.getInstance());
        }
        this.messageView = (TextView) itemView.findViewById(R.id.txtMessage);
        this.timeView = (TextView) itemView.findViewById(R.id.txtTime);
        this.noteBubbleView = (TextView) itemView.findViewById(R.id.txtNoteBubble);
        this.e2eFlagView = (ImageView) itemView.findViewById(R.id.imgE2EFlag);
        this.bellView = (ImageView) itemView.findViewById(R.id.imgBell);
        this.unreadBubbleView = itemView.findViewById(R.id.unreadBubble);
    }

    public void bind(@NonNull ChatListItem item) {
        boolean isMyNotes = MessageUtil.isMyNotesSession(item.getSessionId(), MessengerModule.getInstance());
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        // With no messenger, nothing is bound, so a recycled row keeps whatever its previous item
        // showed.
        if (zoomMessenger == null) {
            return;
        }
        // The contact-requests session id is compared with the item's id several times below: for
        // the avatar, the title description, the unread dot and the badge count.
        String contactRequestsSessionId = zoomMessenger.getContactRequestsSessionID();
        BriefInfoTitleItem titleViewBriefInfo = new BriefInfoTitleItem();
        if (this.avatarView != null) {
            AvatarView.AvatarInfo avatarInfo = null;
            // Avatar branches are tried in order: contact requests, one-to-one with buddy info,
            // then group kinds. A one-to-one item without buddy info matches none of them, so
            // avatarInfo stays null and the default avatar is shown.
            if (StringUtils.isSameString(contactRequestsSessionId, item.getSessionId())) {
                avatarInfo = new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_im_contact_request, null);
            } else if (!item.isGroup() && item.getBuddyMetaInfo() != null) {
                ZmBuddyMetaInfo buddyMetaInfo = item.getBuddyMetaInfo();
                if (buddyMetaInfo != null) {
                    avatarInfo = ChatAppHelper.getAvatarInfo(buddyMetaInfo);
                }
            } else if (item.isGroup()) {
                if (item.isAnnouncement()) {
                    avatarInfo = new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_ic_announcement, null);
                } else if (!item.isChannel()) {
                    if (item.isPmc()) {
                        if (item.isRecurringPmc()) {
                            avatarInfo = new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_ic_pmc_recurring, null);
                        } else {
                            avatarInfo = new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_ic_pmc, null);
                        }
                    } else {
                        avatarInfo = new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_ic_avatar_group, null);
                    }
                } else {
                    // Channels are looked up by session id. They get the private-room icon unless
                    // the group is public or a shared-space open or general channel. If the group
                    // isn't found, the default avatar is used.
                    ZoomGroup zGroup = zoomMessenger.getGroupById(item.getSessionId());
                    if (zGroup != null) {
                        if (!zGroup.isPublicRoom() && !zGroup.isSharedSpaceOpenChannel() && !zGroup.isSharedSpaceGeneralChannel()) {
                            avatarInfo = new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_ic_avatar_private_room, null);
                        } else {
                            avatarInfo = new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_ic_avatar_room, null);
                        }
                    }
                }
            }
            if (avatarInfo == null) {
                this.avatarView.showDefault(0, true);
            } else {
                this.avatarView.show(avatarInfo);
            }
        }
        // The title is bound only when both the view and the title exist; otherwise the recycled
        // row keeps its old title text.
        if (!(this.ellipsisTitleView == null || item.getTitle() == null)) {
            String titleContentDescription = null;
            // My Notes rows format the title through a string resource with middle ellipsizing.
            // This branch sets neither the ellipsis text nor a content description.
            if (isMyNotes) {
                this.ellipsisTitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                if (this.context != null) {
                    this.ellipsisTitleView.setText(this.context.getString(R.string.zm_mm_msg_my_notes_65147, new Object[]{item.getTitle()}));
                }
            } else {
                // One-to-one rows add the buddy's account flags for the title badges and use the
                // plain title as description. Group rows use the plain title only for contact
                // requests and otherwise the group accessibility prefix string.
                if (!item.isGroup()) {
                    ZmBuddyMetaInfo buddyMetaInfo2 = item.getBuddyMetaInfo();
                    if (buddyMetaInfo2 != null) {
                        titleViewBriefInfo.addAccount(new BriefInfoAccount(buddyMetaInfo2.isZoomRoomContact(), buddyMetaInfo2.getIsRobot(), buddyMetaInfo2.isExternalUser(), buddyMetaInfo2.isExternalUserForUi(), buddyMetaInfo2.getAccountStatus()));
                    }
                    titleContentDescription = item.getTitle();
                } else if (TextUtils.equals(contactRequestsSessionId, item.getSessionId())) {
                    titleContentDescription = item.getTitle();
                } else if (this.context != null) {
                    titleContentDescription = this.context.getResources().getString(R.string.zm_accessibility_group_pre_77383, new Object[]{item.getTitle()});
                }
                this.ellipsisTitleView.setEllipsisText(item.getTitle(), 0);
                this.ellipsisTitleView.setContentDescription(titleContentDescription);
            }
        }
        if (this.messageView != null) {
            this.messageView.setVisibility(View.VISIBLE);
            // A draft takes priority over the last-message subtitle, and a null subtitle becomes
            // empty text so old content is cleared.
            if (item.hasDraft()) {
                this.messageView.setText(item.getDraft());
            } else {
                this.messageView.setText(item.getSubtitle() != null ? item.getSubtitle() : "");
            }
        }
        if (this.unreadBubbleView != null) {
            // The dot appears only for group rows with unread messages, no badge count, nothing
            // marked unread, and not the contact-requests session. For example, badge 0, unread 3,
            // marked 0 shows the dot, while badge 2 hides it.
            if (item.getGroupBadgeCount() == 0 && item.getUnreadCount() > 0 && item.getMarkedUnreadCount() <= 0 && item.isGroup() && !TextUtils.equals(contactRequestsSessionId, item.getSessionId())) {
                if (this.context != null) {
                    this.unreadBubbleView.setContentDescription(this.context.getResources().getString(R.string.zm_mm_lbl_new_message_14491));
                }
                this.unreadBubbleView.setVisibility(View.VISIBLE);
            } else {
                this.unreadBubbleView.setVisibility(View.GONE);
            }
        }
        if (this.noteBubbleView != null) {
            // Groups use the badge count and other rows use the unread count, plus marked-unread
            // in both cases. Contact requests use the unread count alone. For example, badge 120
            // plus marked 1 gives 121, shown as "99+".
            int count = (item.isGroup() ? item.getGroupBadgeCount() : item.getUnreadCount()) + item.getMarkedUnreadCount();
            if (TextUtils.equals(contactRequestsSessionId, item.getSessionId())) {
                count = item.getUnreadCount();
            }
            if (count == 0) {
                this.noteBubbleView.setVisibility(View.GONE);
            } else {
                this.noteBubbleView.setText(count > 99 ? "99+" : String.valueOf(count));
                this.noteBubbleView.setVisibility(View.VISIBLE);
                // The real count, not the "99+" text, picks the plural form and is passed as the
                // second format argument after an empty string.
                String bubbleContentDescription = this.context != null ? this.context.getResources().getQuantityString(R.plurals.zm_msg_notification_unread_num_439129, count, new Object[]{"", Integer.valueOf(count)}) : "";
                this.noteBubbleView.setContentDescription(bubbleContentDescription);
            }
        }
        TextView textView3 = this.timeView;
        // Time binding is skipped in the layout editor preview.
        if (textView3 != null && !textView3.isInEditMode()) {
            // A positive timestamp is formatted as a past date and time, and zero or negative
            // clears it. With no context, the text is left unchanged.
            if (item.getTimeStamp() > 0) {
                if (this.context != null) {
                    this.timeView.setText(DateTimeUtils.formatDateAndTimePast(this.context, item.getTimeStamp()));
                }
            } else {
                this.timeView.setText("");
            }
        }
        // For one-to-one rows whose buddy is missing or unknown to the messenger by JID, bind
        // returns here. The E2E flag, bell, title color and brief info are then not updated for
        // that row.
        if (!item.isGroup()) {
            ZmBuddyMetaInfo buddyMetaInfo3 = item.getBuddyMetaInfo();
            if (buddyMetaInfo3 == null || zoomMessenger.getBuddyWithJID(buddyMetaInfo3.getJid()) == null) {
                return;
            }
            ImageView imageView = this.e2eFlagView;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            // The bell shows only for starred sessions that are not channels, and the E2E flag is
            // always hidden for one-to-one rows.
            boolean isStar = MessengerModule.getInstance().isStarSession(buddyMetaInfo3.getJid());
            ImageView imageView2 = this.bellView;
            if (imageView2 != null) {
                imageView2.setVisibility((!isStar || item.isChannel()) ? View.GONE : View.VISIBLE);
            }
        } else {
            // Group rows never show the bell, and the E2E flag follows the item's E2E state.
            ImageView imageView3 = this.bellView;
            if (imageView3 != null) {
                imageView3.setVisibility(View.GONE);
            }
            ImageView imageView4 = this.e2eFlagView;
            if (imageView4 != null) {
                imageView4.setVisibility(item.isE2EChat() ? View.VISIBLE : View.GONE);
            }
        }
        // Muted state drives both the brief info and the title color: secondary when muted,
        // primary otherwise.
        titleViewBriefInfo.setMuted(item.isMuted());
        if (!(this.ellipsisTitleView == null || this.context == null)) {
            this.ellipsisTitleView.setTextColor(ContextCompat.getColor(this.context, item.isMuted() ? R.color.zm_v2_txt_secondary : R.color.zm_v2_txt_primary_color));
        }
        ZmSessionBriefInfoTitleView zmSessionBriefInfoTitleView = this.titleView;
        if (zmSessionBriefInfoTitleView != null) {
            zmSessionBriefInfoTitleView.setBriefInfo(titleViewBriefInfo, false);
        }
    }
}
