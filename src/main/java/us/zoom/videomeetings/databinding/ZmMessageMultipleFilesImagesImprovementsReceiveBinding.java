/*
 * Binds a received-message layout for multiple files and images that is rooted at a LinearLayout
 * and exposes seventeen public view fields, one of which is the root itself. Unlike the
 * merge-style bindings, inflate creates a standalone root and attaches it to a parent only when
 * asked. bind then finds the other sixteen views by ID under that root, in a fixed order, and
 * throws on the first one that is missing. Two of those views, messageHeader and
 * stubFileCardContainer, are ViewStubs, and the binding holds the stubs rather than their inflated
 * content.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.MessageMultiFileImprovementsLayout;
import us.zoom.zmsg.view.mm.message.MessageMultiImageImprovementsLayout;
import us.zoom.zmsg.view.mm.message.MessageRestrictionFileImprovementsLayout;
import us.zoom.zmsg.view.mm.message.WhiteboardPreviewLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageMultipleFilesImagesImprovementsReceiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ImageView imgStatus;

    /**
     * Holds the stub itself. Content inflated from it must be taken from the stub's inflate return
     * value, because the stub leaves the hierarchy once it is inflated.
     */
    @NonNull
    public final ViewStub messageHeader;

    @NonNull
    public final LinearLayout messageIndicatorsLayout;

    @NonNull
    public final LinearLayout messageLayout;

    @NonNull
    public final MessageMultiFileImprovementsLayout multiFileLayout;

    @NonNull
    public final MessageMultiImageImprovementsLayout multiLayout;

    @NonNull
    public final AdaptWidthLinearLayout panelLinkPreview;

    /**
     * Same object as rootView; no ID lookup fills this field.
     */
    @NonNull
    public final LinearLayout panelMsgLayout;

    @NonNull
    public final LinearLayout panelTextMessage;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final MessageRestrictionFileImprovementsLayout restrictionFileLayout;

    /**
     * Like messageHeader, this is a ViewStub reference rather than the file card content it may
     * later produce.
     */
    @NonNull
    public final ViewStub stubFileCardContainer;

    @NonNull
    public final CommMsgMetaInfoView subMsgMetaView;

    @NonNull
    public final CommonEmojiTextView subtxtMessage;

    @NonNull
    public final WhiteboardPreviewLayout whiteboardPreviewLayout;

    @NonNull
    public final ImageView zmMmStarred;

    private ZmMessageMultipleFilesImagesImprovementsReceiveBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView avatarView, @NonNull ImageView imgStatus,
            @NonNull ViewStub messageHeader, @NonNull LinearLayout messageIndicatorsLayout,
            @NonNull LinearLayout messageLayout,
            @NonNull MessageMultiFileImprovementsLayout multiFileLayout,
            @NonNull MessageMultiImageImprovementsLayout multiLayout,
            @NonNull AdaptWidthLinearLayout panelLinkPreview, @NonNull LinearLayout panelMsgLayout,
            @NonNull LinearLayout panelTextMessage, @NonNull ProgressBar progressBar1,
            @NonNull MessageRestrictionFileImprovementsLayout restrictionFileLayout,
            @NonNull ViewStub stubFileCardContainer, @NonNull CommMsgMetaInfoView subMsgMetaView,
            @NonNull CommonEmojiTextView subtxtMessage,
            @NonNull WhiteboardPreviewLayout whiteboardPreviewLayout,
            @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgStatus = imgStatus;
        this.messageHeader = messageHeader;
        this.messageIndicatorsLayout = messageIndicatorsLayout;
        this.messageLayout = messageLayout;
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
        this.whiteboardPreviewLayout = whiteboardPreviewLayout;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root LinearLayout, which is also the object in panelMsgLayout.
        return rootView;
    }

    @NonNull
    public static ZmMessageMultipleFilesImagesImprovementsReceiveBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so the error raised after the labelled block
        // names the first view that was missing.
        int id;
        // Sixteen lookups run in order and the first null breaks out. For example, if multiLayout
        // is missing, id is R.id.multiLayout and panelLinkPreview onward is never searched.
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

            // The resource ID uses underscores while the field name is camelCase. If this view is
            // missing, the ID's resource name, not the field name, appears in the error message.
            id = R.id.message_indicators_layout;
            LinearLayout messageIndicatorsLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageIndicatorsLayout == null) {
                break missingId;
            }

            id = R.id.messageLayout;
            LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.multiFileLayout;
            MessageMultiFileImprovementsLayout multiFileLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiFileLayout == null) {
                break missingId;
            }

            id = R.id.multiLayout;
            MessageMultiImageImprovementsLayout multiLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiLayout == null) {
                break missingId;
            }

            id = R.id.panelLinkPreview;
            AdaptWidthLinearLayout panelLinkPreview = ViewBindings.findChildViewById(rootView, id);
            if (panelLinkPreview == null) {
                break missingId;
            }

            // This step is not a lookup: the root is cast and reused, and id is left unchanged. A
            // root that is not a LinearLayout throws ClassCastException here, after the first
            // eight lookups have succeeded.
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
            MessageRestrictionFileImprovementsLayout restrictionFileLayout = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.whiteboardPreviewLayout;
            WhiteboardPreviewLayout whiteboardPreviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (whiteboardPreviewLayout == null) {
                break missingId;
            }

            id = R.id.zm_mm_starred;
            ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
            if (zmMmStarred == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the root is cast again for the
            // constructor.
            return new ZmMessageMultipleFilesImagesImprovementsReceiveBinding((LinearLayout) rootView,
                    avatarView, imgStatus, messageHeader, messageIndicatorsLayout, messageLayout,
                    multiFileLayout, multiLayout, panelLinkPreview, panelMsgLayout,
                    panelTextMessage, progressBar1, restrictionFileLayout, stubFileCardContainer,
                    subMsgMetaView, subtxtMessage, whiteboardPreviewLayout, zmMmStarred);
        }
        // getResourceName maps the int ID to its resource name, so the message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmMessageMultipleFilesImagesImprovementsReceiveBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMessageMultipleFilesImagesImprovementsReceiveBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attach is false lets the parent's type produce layout params for
        // the root without adding it. The root is added on the next lines only when the caller
        // asks for it.
        View root = inflater.inflate(R.layout.zm_message_multiple_files_images_improvements_receive, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since it is dereferenced here.
            parent.addView(root);
        }
        // Binds the new root rather than parent, so lookups search only this layout's own views.
        return bind(root);
    }
}
