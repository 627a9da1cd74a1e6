/*
 * Binds a meeting chat card message layout that is merged into a caller-supplied parent, and
 * exposes fourteen required views. These include a header ViewStub, avatar and member panels,
 * meeting title, date and time texts, and a more-count text. inflate adds the layout to the parent
 * and then passes that parent to bind, which finds each view by ID in a fixed order and throws on
 * the first one that is absent. Because the bound root is the parent, getRoot returns the caller's
 * container rather than a root view owned by the layout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageMeetingChatCardItemBinding implements ViewBinding {
    /**
     * Plain View type, since the root is whatever view bind received, which is the parent when the
     * binding is created through inflate.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ImageView imgStatus;

    /**
     * Holds the ViewStub itself, not the view it may later inflate into. Once a stub is inflated
     * it leaves the hierarchy, so inflated content must be reached through the value returned by
     * the stub's inflate call.
     */
    @NonNull
    public final ViewStub messageHeader;

    @NonNull
    public final RelativeLayout panelAvatar;

    @NonNull
    public final LinearLayout panelAvatars;

    @NonNull
    public final LinearLayout panelMeetingChat;

    @NonNull
    public final LinearLayout panelMembers;

    @NonNull
    public final CommMsgMetaInfoView subMsgMetaView;

    @NonNull
    public final ZMCommonTextView txtMeetingDate;

    @NonNull
    public final ZMCommonTextView txtMeetingTime;

    @NonNull
    public final ZMCommonTextView txtMeetingTitle;

    @NonNull
    public final ZMCommonTextView txtMoreCount;

    @NonNull
    public final TextView viewMeetingChat;

    @NonNull
    public final ImageView zmMmStarred;

    private ZmMessageMeetingChatCardItemBinding(@NonNull View rootView,
            @NonNull AvatarView avatarView, @NonNull ImageView imgStatus,
            @NonNull ViewStub messageHeader, @NonNull RelativeLayout panelAvatar,
            @NonNull LinearLayout panelAvatars, @NonNull LinearLayout panelMeetingChat,
            @NonNull LinearLayout panelMembers, @NonNull CommMsgMetaInfoView subMsgMetaView,
            @NonNull ZMCommonTextView txtMeetingDate, @NonNull ZMCommonTextView txtMeetingTime,
            @NonNull ZMCommonTextView txtMeetingTitle, @NonNull ZMCommonTextView txtMoreCount,
            @NonNull TextView viewMeetingChat, @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgStatus = imgStatus;
        this.messageHeader = messageHeader;
        this.panelAvatar = panelAvatar;
        this.panelAvatars = panelAvatars;
        this.panelMeetingChat = panelMeetingChat;
        this.panelMembers = panelMembers;
        this.subMsgMetaView = subMsgMetaView;
        this.txtMeetingDate = txtMeetingDate;
        this.txtMeetingTime = txtMeetingTime;
        this.txtMeetingTitle = txtMeetingTitle;
        this.txtMoreCount = txtMoreCount;
        this.viewMeetingChat = viewMeetingChat;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view given to bind, so after inflate it is the parent container.
        return rootView;
    }

    @NonNull
    public static ZmMessageMeetingChatCardItemBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up. After a break it still names the view that was
        // not found, and the error message below depends on that.
        int id;
        // Each lookup that returns null breaks out of the labelled block and skips the rest. For
        // example, a missing txtMeetingTime leaves id at R.id.txtMeetingTime, and txtMeetingTitle
        // through zm_mm_starred are never searched.
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.imgStatus;
            ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }

            id = R.id.messageHeader;
            ViewStub messageHeader = ViewBindings.findChildViewById(rootView, id);
            if (messageHeader == null) {
                break missingId;
            }

            id = R.id.panelAvatar;
            RelativeLayout panelAvatar = ViewBindings.findChildViewById(rootView, id);
            if (panelAvatar == null) {
                break missingId;
            }

            id = R.id.panelAvatars;
            LinearLayout panelAvatars = ViewBindings.findChildViewById(rootView, id);
            if (panelAvatars == null) {
                break missingId;
            }

            id = R.id.panelMeetingChat;
            LinearLayout panelMeetingChat = ViewBindings.findChildViewById(rootView, id);
            if (panelMeetingChat == null) {
                break missingId;
            }

            id = R.id.panelMembers;
            LinearLayout panelMembers = ViewBindings.findChildViewById(rootView, id);
            if (panelMembers == null) {
                break missingId;
            }

            id = R.id.subMsgMetaView;
            CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
            if (subMsgMetaView == null) {
                break missingId;
            }

            id = R.id.txtMeetingDate;
            ZMCommonTextView txtMeetingDate = ViewBindings.findChildViewById(rootView, id);
            if (txtMeetingDate == null) {
                break missingId;
            }

            id = R.id.txtMeetingTime;
            ZMCommonTextView txtMeetingTime = ViewBindings.findChildViewById(rootView, id);
            if (txtMeetingTime == null) {
                break missingId;
            }

            id = R.id.txtMeetingTitle;
            ZMCommonTextView txtMeetingTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtMeetingTitle == null) {
                break missingId;
            }

            id = R.id.txtMoreCount;
            ZMCommonTextView txtMoreCount = ViewBindings.findChildViewById(rootView, id);
            if (txtMoreCount == null) {
                break missingId;
            }

            id = R.id.viewMeetingChat;
            TextView viewMeetingChat = ViewBindings.findChildViewById(rootView, id);
            if (viewMeetingChat == null) {
                break missingId;
            }

            id = R.id.zm_mm_starred;
            ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
            if (zmMmStarred == null) {
                break missingId;
            }

            // All fourteen lookups succeeded, so the binding is built with no null fields.
            return new ZmMessageMeetingChatCardItemBinding(rootView, avatarView, imgStatus,
                    messageHeader, panelAvatar, panelAvatars, panelMeetingChat, panelMembers,
                    subMsgMetaView, txtMeetingDate, txtMeetingTime, txtMeetingTitle, txtMoreCount,
                    viewMeetingChat, zmMmStarred);
        }
        // getResourceName converts the int ID into a readable resource name, so the exception
        // identifies which required view is missing from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmMessageMeetingChatCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // NonNull is only an annotation, so a null parent is still possible at runtime; it is
        // rejected here before the inflater touches it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a parent and no attach flag, the inflater attaches the layout's views directly to
        // parent. bind then searches parent's children for every required ID.
        inflater.inflate(R.layout.zm_message_meeting_chat_card_item, parent);
        return bind(parent);
    }
}
