/*
 * Gives typed access to a received-picture message layout: avatar, picture and its background,
 * download progress, status and starred icons, file panel, metadata view and two view stubs.
 * inflate adds the layout's views straight into the caller's parent and binds against that parent,
 * so the root is the supplied container. bind resolves each of the twelve child views by ID, then
 * either builds the binding or throws, naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessagePicReceiveBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final MaxWidthRelativeLayout filePanel;

    @NonNull
    public final TextView fileUnavailableTextView;

    @NonNull
    public final RelativeLayout imgBackground;

    @NonNull
    public final ZMGifView imgPic;

    @NonNull
    public final ImageView imgStatus;

    /**
     * A ViewStub, like stubFileDisplay. When it is inflated the stub is removed from the
     * hierarchy, and the new view is returned by ViewStub.inflate, so this reference no longer
     * points into the layout.
     */
    @NonNull
    public final ViewStub messageHeader;

    @NonNull
    public final LinearLayout panelProgress;

    @NonNull
    public final ProgressBar progressBarDownload;

    @NonNull
    public final ViewStub stubFileDisplay;

    @NonNull
    public final CommMsgMetaInfoView subMsgMetaView;

    @NonNull
    public final ImageView zmMmStarred;

    /**
     * Private, so instances come only from bind, after every reference has been found; nothing
     * here re-checks them.
     */
    private ZmMessagePicReceiveBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
            @NonNull MaxWidthRelativeLayout filePanel, @NonNull TextView fileUnavailableTextView,
            @NonNull RelativeLayout imgBackground, @NonNull ZMGifView imgPic,
            @NonNull ImageView imgStatus, @NonNull ViewStub messageHeader,
            @NonNull LinearLayout panelProgress, @NonNull ProgressBar progressBarDownload,
            @NonNull ViewStub stubFileDisplay, @NonNull CommMsgMetaInfoView subMsgMetaView,
            @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.filePanel = filePanel;
        this.fileUnavailableTextView = fileUnavailableTextView;
        this.imgBackground = imgBackground;
        this.imgPic = imgPic;
        this.imgStatus = imgStatus;
        this.messageHeader = messageHeader;
        this.panelProgress = panelProgress;
        this.progressBarDownload = progressBarDownload;
        this.stubFileDisplay = stubFileDisplay;
        this.subMsgMetaView = subMsgMetaView;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMessagePicReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit check because the NonNull annotation is not enforced at run time; a null fails
        // here, naming the parameter, rather than inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this inflate call attaches the layout's views to parent itself.
        inflater.inflate(R.layout.zm_message_pic_receive, parent);
        // parent is bound instead of a new root, so all lookups search the container that now
        // holds the inflated views.
        return bind(parent);
    }

    @NonNull
    public static ZmMessagePicReceiveBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a break leaves it naming the view that was not
        // found. For example, if only panelProgress is absent, the eight earlier lookups succeed
        // and the error names R.id.panelProgress.
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.file_panel;
            MaxWidthRelativeLayout filePanel = ViewBindings.findChildViewById(rootView, id);
            if (filePanel == null) {
                break missingId;
            }

            id = R.id.file_unavailable_text_view;
            TextView fileUnavailableTextView = ViewBindings.findChildViewById(rootView, id);
            if (fileUnavailableTextView == null) {
                break missingId;
            }

            id = R.id.imgBackground;
            RelativeLayout imgBackground = ViewBindings.findChildViewById(rootView, id);
            if (imgBackground == null) {
                break missingId;
            }

            id = R.id.imgPic;
            ZMGifView imgPic = ViewBindings.findChildViewById(rootView, id);
            if (imgPic == null) {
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

            id = R.id.panelProgress;
            LinearLayout panelProgress = ViewBindings.findChildViewById(rootView, id);
            if (panelProgress == null) {
                break missingId;
            }

            id = R.id.progressBarDownload;
            ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
            if (progressBarDownload == null) {
                break missingId;
            }

            // Stubs are looked up by ID like ordinary views and pass the same null check before
            // the binding is built.
            id = R.id.stub_file_display;
            ViewStub stubFileDisplay = ViewBindings.findChildViewById(rootView, id);
            if (stubFileDisplay == null) {
                break missingId;
            }

            id = R.id.subMsgMetaView;
            CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
            if (subMsgMetaView == null) {
                break missingId;
            }

            id = R.id.zm_mm_starred;
            ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
            if (zmMmStarred == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order. imgStatus and zmMmStarred
            // are both ImageView, and messageHeader and stubFileDisplay are both ViewStub, so
            // swapping either pair would still compile but bind the wrong views.
            return new ZmMessagePicReceiveBinding(rootView, avatarView, filePanel,
                    fileUnavailableTextView, imgBackground, imgPic, imgStatus, messageHeader,
                    panelProgress, progressBarDownload, stubFileDisplay, subMsgMetaView,
                    zmMmStarred);
        }
        // getResourceName yields the package:type/entry form of the failing ID so the thrown
        // message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
