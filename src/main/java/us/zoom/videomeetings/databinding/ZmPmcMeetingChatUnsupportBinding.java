/*
 * Holds typed references to nine child views of one layout resource: an AvatarView, a ViewStub, a
 * ConstraintLayout, a ProgressBar, a CommMsgMetaInfoView, two TextViews, a plain View and an
 * ImageView. Its single inflate overload adds the layout's content straight into a required parent
 * and then binds that parent. The parent therefore becomes the root this binding reports. bind
 * resolves all nine children in a fixed order and throws on the first missing id, so a returned
 * instance has every field non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmPmcMeetingChatUnsupportBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class because it is whatever view bind received, which
     * after inflate is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AvatarView avatarView;

    /**
     * Held as the unexpanded ViewStub; the view it inflates into is not captured by this binding.
     */
    @NonNull
    public final ViewStub messageHeader;

    @NonNull
    public final ConstraintLayout panelTextMessage;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final CommMsgMetaInfoView subMsgMetaView;

    @NonNull
    public final TextView unsupportMessageContent;

    @NonNull
    public final TextView unsupportViewInTeamchat;

    @NonNull
    public final View verticalBar;

    @NonNull
    public final ImageView zmMmStarred;

    private ZmPmcMeetingChatUnsupportBinding(@NonNull View rootView,
            @NonNull AvatarView avatarView, @NonNull ViewStub messageHeader,
            @NonNull ConstraintLayout panelTextMessage, @NonNull ProgressBar progressBar1,
            @NonNull CommMsgMetaInfoView subMsgMetaView,
            @NonNull TextView unsupportMessageContent,
            @NonNull TextView unsupportViewInTeamchat, @NonNull View verticalBar,
            @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.messageHeader = messageHeader;
        this.panelTextMessage = panelTextMessage;
        this.progressBar1 = progressBar1;
        this.subMsgMetaView = subMsgMetaView;
        this.unsupportMessageContent = unsupportMessageContent;
        this.unsupportViewInTeamchat = unsupportViewInTeamchat;
        this.verticalBar = verticalBar;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPmcMeetingChatUnsupportBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The layout is added straight into parent, and parent then becomes the root, so there is
        // no null-parent form. The check fails early with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the inflated views become parent's
        // descendants. Its return value is ignored, and parent itself is bound.
        inflater.inflate(R.layout.zm_pmc_meeting_chat_unsupport, parent);
        return bind(parent);
    }

    @NonNull
    public static ZmPmcMeetingChatUnsupportBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id last tried, so the exception names the first of the nine views,
        // in this order, that is absent. For example, if only zm_mm_starred is missing, eight
        // lookups succeed and R.id.zm_mm_starred is reported.
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.messageHeader;
            ViewStub messageHeader = ViewBindings.findChildViewById(rootView, id);
            if (messageHeader == null) {
                break missingId;
            }

            id = R.id.panel_textMessage;
            ConstraintLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (panelTextMessage == null) {
                break missingId;
            }

            id = R.id.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.subMsgMetaView;
            CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
            if (subMsgMetaView == null) {
                break missingId;
            }

            id = R.id.unsupportMessageContent;
            TextView unsupportMessageContent = ViewBindings.findChildViewById(rootView, id);
            if (unsupportMessageContent == null) {
                break missingId;
            }

            id = R.id.unsupportViewInTeamchat;
            TextView unsupportViewInTeamchat = ViewBindings.findChildViewById(rootView, id);
            if (unsupportViewInTeamchat == null) {
                break missingId;
            }

            id = R.id.verticalBar;
            View verticalBar = ViewBindings.findChildViewById(rootView, id);
            if (verticalBar == null) {
                break missingId;
            }

            id = R.id.zm_mm_starred;
            ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
            if (zmMmStarred == null) {
                break missingId;
            }

            // There is no cast here, since the root is kept as a plain View; bind therefore
            // accepts any view type as its root.
            return new ZmPmcMeetingChatUnsupportBinding(rootView, avatarView, messageHeader,
                    panelTextMessage, progressBar1, subMsgMetaView, unsupportMessageContent,
                    unsupportViewInTeamchat, verticalBar, zmMmStarred);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
