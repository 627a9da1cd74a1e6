/*
 * Wraps the view tree of a sent multi-item message row and holds typed references to its avatar,
 * icons, content panels, text views and file-card stub. The inflate overloads create the tree from
 * R.layout.zm_message_multiple_send and pass its root to bind. bind resolves every required child
 * by ID once, then either returns a fully populated binding or throws, naming the first ID it
 * could not find. All fields are final after construction, so callers read views straight from the
 * binding instead of searching the tree again.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.MessageMultiFileLayout;
import us.zoom.zmsg.view.mm.message.MessageMultiImageLayout;
import us.zoom.zmsg.view.mm.message.MessageRestrictionFileLayout;
import us.zoom.zmsg.view.mm.message.WhiteboardPreviewLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageMultipleSendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final MessageMultiFileLayout multiFileLayout;

    @NonNull
    public final MessageMultiImageLayout multiLayout;

    @NonNull
    public final AdaptWidthLinearLayout panelLinkPreview;

    /**
     * Not looked up by ID: bind fills it with the root view itself, so it and getRoot() return the
     * same object.
     */
    @NonNull
    public final LinearLayout panelMsgLayout;

    @NonNull
    public final LinearLayout panelTextMessage;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final MessageRestrictionFileLayout restrictionFileLayout;

    /**
     * A ViewStub placeholder; once it is inflated the stub removes itself from the hierarchy, so
     * this reference no longer points at a view in the row.
     */
    @NonNull
    public final ViewStub stubFileCardContainer;

    @NonNull
    public final CommMsgMetaInfoView subMsgMetaView;

    @NonNull
    public final CommonEmojiTextView subtxtMessage;

    @NonNull
    public final TextView txtMessageEditTime;

    @NonNull
    public final WhiteboardPreviewLayout whiteboardPreviewLayout;

    @NonNull
    public final TextView zmMessageRestriction;

    @NonNull
    public final ImageView zmMmStarred;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor stores the references without checking them again.
     */
    private ZmMessageMultipleSendBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView avatarView, @NonNull ImageView imgStatus,
            @NonNull MessageMultiFileLayout multiFileLayout,
            @NonNull MessageMultiImageLayout multiLayout,
            @NonNull AdaptWidthLinearLayout panelLinkPreview,
            @NonNull LinearLayout panelMsgLayout, @NonNull LinearLayout panelTextMessage,
            @NonNull ProgressBar progressBar1,
            @NonNull MessageRestrictionFileLayout restrictionFileLayout,
            @NonNull ViewStub stubFileCardContainer,
            @NonNull CommMsgMetaInfoView subMsgMetaView,
            @NonNull CommonEmojiTextView subtxtMessage, @NonNull TextView txtMessageEditTime,
            @NonNull WhiteboardPreviewLayout whiteboardPreviewLayout,
            @NonNull TextView zmMessageRestriction, @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgStatus = imgStatus;
        this.multiFileLayout = multiFileLayout;
        this.multiLayout = multiLayout;
        this.panelLinkPreview = panelLinkPreview;
        this.panelMsgLayout = panelMsgLayout;
        this.panelTextMessage = panelTextMessage;
        this.progressBar1 = progressBar1;
        this.restrictionFileLayout = restrictionFileLayout;
        this.stubFileCardContainer = stubFileCardContainer;
        this.subMsgMetaView = subMsgMetaView;
        this.subtxtMessage = subtxtMessage;
        this.txtMessageEditTime = txtMessageEditTime;
        this.whiteboardPreviewLayout = whiteboardPreviewLayout;
        this.zmMessageRestriction = zmMessageRestriction;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMessageMultipleSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMessageMultipleSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from the parent's type, while adding it is done separately below. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.zm_message_multiple_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMessageMultipleSendBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when one fails it still holds the ID that was being
        // searched for, and the code after the labeled block can report it.
        int id;
        // Each step breaks out of the block on the first null, so the return inside runs only when
        // every lookup has succeeded. For example, if avatarView and imgStatus are found but
        // multiFileLayout is not, id stays R.id.multiFileLayout, and the error names that ID.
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

            id = R.id.multiFileLayout;
            MessageMultiFileLayout multiFileLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiFileLayout == null) {
                break missingId;
            }

            id = R.id.multiLayout;
            MessageMultiImageLayout multiLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiLayout == null) {
                break missingId;
            }

            id = R.id.panelLinkPreview;
            AdaptWidthLinearLayout panelLinkPreview = ViewBindings.findChildViewById(rootView, id);
            if (panelLinkPreview == null) {
                break missingId;
            }

            // The root itself serves as panelMsgLayout, so there is no search and no null check;
            // the cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout panelMsgLayout = (LinearLayout) rootView;

            id = R.id.panel_textMessage;
            LinearLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (panelTextMessage == null) {
                break missingId;
            }

            id = R.id.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.restrictionFileLayout;
            MessageRestrictionFileLayout restrictionFileLayout = ViewBindings.findChildViewById(rootView, id);
            if (restrictionFileLayout == null) {
                break missingId;
            }

            id = R.id.stubFileCardContainer;
            ViewStub stubFileCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (stubFileCardContainer == null) {
                break missingId;
            }

            id = R.id.subMsgMetaView;
            CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
            if (subMsgMetaView == null) {
                break missingId;
            }

            id = R.id.subtxtMessage;
            CommonEmojiTextView subtxtMessage = ViewBindings.findChildViewById(rootView, id);
            if (subtxtMessage == null) {
                break missingId;
            }

            id = R.id.txtMessage_edit_time;
            TextView txtMessageEditTime = ViewBindings.findChildViewById(rootView, id);
            if (txtMessageEditTime == null) {
                break missingId;
            }

            id = R.id.whiteboardPreviewLayout;
            WhiteboardPreviewLayout whiteboardPreviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (whiteboardPreviewLayout == null) {
                break missingId;
            }

            id = R.id.zm_message_restriction;
            TextView zmMessageRestriction = ViewBindings.findChildViewById(rootView, id);
            if (zmMessageRestriction == null) {
                break missingId;
            }

            id = R.id.zm_mm_starred;
            ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
            if (zmMmStarred == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several share a type (two
            // LinearLayouts, two ImageViews, two TextViews), so a swap would still compile but
            // bind the wrong views.
            return new ZmMessageMultipleSendBinding((LinearLayout) rootView, avatarView, imgStatus,
                    multiFileLayout, multiLayout, panelLinkPreview, panelMsgLayout,
                    panelTextMessage, progressBar1, restrictionFileLayout, stubFileCardContainer,
                    subMsgMetaView, subtxtMessage, txtMessageEditTime, whiteboardPreviewLayout,
                    zmMessageRestriction, zmMmStarred);
        }
        // getResourceName turns the numeric ID into its readable package:type/entry name so the
        // message shows which view is absent. It throws Resources.NotFoundException if the ID has
        // no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
