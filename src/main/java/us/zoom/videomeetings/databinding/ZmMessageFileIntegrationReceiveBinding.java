/*
 * Gives typed access to the twelve views of the zm_message_file_integration_receive layout, among
 * them a cancel button, a progress bar, file icon and status images, a file-size label, a star
 * image and two view stubs. bind looks each child up by id in a fixed order and builds the holder
 * only when all twelve are present. inflate first adds the layout to a parent and then binds that
 * parent. Fields are final and set once, so a holder keeps pointing at the views found when it was
 * bound.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageFileIntegrationReceiveBinding implements ViewBinding {
    /**
     * Holds whatever view was given to bind; for inflate that is the parent container.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final ProgressBar downloadPercent;
    @NonNull
    public final ImageView imgFileIcon;
    @NonNull
    public final ImageView imgFileStatus;
    /**
     * Refers to the stub itself. ViewStub.inflate replaces the stub in its parent with the
     * inflated layout, so after that call this field no longer points at a view on screen.
     */
    @NonNull
    public final ViewStub messageHeader;
    @NonNull
    public final RelativeLayout panelContent;
    @NonNull
    public final MaxWidthRelativeLayout panelMessage;
    /**
     * Like messageHeader, this is a stub reference; the content it stands for does not exist until
     * the stub is inflated.
     */
    @NonNull
    public final ViewStub subFileName;
    @NonNull
    public final CommMsgMetaInfoView subMsgMetaView;
    @NonNull
    public final TextView txtFileSize;
    @NonNull
    public final ImageView zmMmStarred;

    /**
     * Private, so the only way to get an instance is through bind, which has already null-checked
     * each argument.
     */
    private ZmMessageFileIntegrationReceiveBinding(@NonNull View rootView, @NonNull AvatarView avatarView, @NonNull Button btnCancel, @NonNull ProgressBar downloadPercent, @NonNull ImageView imgFileIcon, @NonNull ImageView imgFileStatus, @NonNull ViewStub messageHeader, @NonNull RelativeLayout panelContent, @NonNull MaxWidthRelativeLayout panelMessage, @NonNull ViewStub subFileName, @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull TextView txtFileSize, @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.btnCancel = btnCancel;
        this.downloadPercent = downloadPercent;
        this.imgFileIcon = imgFileIcon;
        this.imgFileStatus = imgFileStatus;
        this.messageHeader = messageHeader;
        this.panelContent = panelContent;
        this.panelMessage = panelMessage;
        this.subFileName = subFileName;
        this.subMsgMetaView = subMsgMetaView;
        this.txtFileSize = txtFileSize;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmMessageFileIntegrationReceiveBinding bind(@NonNull View view) {
        // The lookups run in declaration order and each success nests the next, so the first null
        // ends the chain with id still set to the missing view's id. For example, if txtFileSize
        // is absent, ten lookups succeed, id stays R.id.txtFileSize and zm_mm_starred is never
        // searched.
        int id = R.id.avatarView;
        // The cast assumes the layout declares this id with a compatible type; otherwise
        // ClassCastException is thrown here rather than the NullPointerException at the end.
        AvatarView avatarView = (AvatarView)ViewBindings.findChildViewById(view, id);
        if (avatarView != null) {
            id = R.id.btnCancel;
            Button btnCancel = (Button)ViewBindings.findChildViewById(view, id);
            if (btnCancel != null) {
                id = R.id.downloadPercent;
                ProgressBar downloadPercent = (ProgressBar)ViewBindings.findChildViewById(view, id);
                if (downloadPercent != null) {
                    id = R.id.imgFileIcon;
                    ImageView imgFileIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                    if (imgFileIcon != null) {
                        id = R.id.imgFileStatus;
                        ImageView imgFileStatus = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (imgFileStatus != null) {
                            id = R.id.messageHeader;
                            ViewStub messageHeader = (ViewStub)ViewBindings.findChildViewById(view, id);
                            if (messageHeader != null) {
                                id = R.id.panelContent;
                                RelativeLayout panelContent = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                if (panelContent != null) {
                                    id = R.id.panelMessage;
                                    MaxWidthRelativeLayout panelMessage = (MaxWidthRelativeLayout)ViewBindings.findChildViewById(view, id);
                                    if (panelMessage != null) {
                                        id = R.id.subFileName;
                                        ViewStub subFileName = (ViewStub)ViewBindings.findChildViewById(view, id);
                                        if (subFileName != null) {
                                            id = R.id.subMsgMetaView;
                                            CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView)ViewBindings.findChildViewById(view, id);
                                            if (subMsgMetaView != null) {
                                                id = R.id.txtFileSize;
                                                TextView txtFileSize = (TextView)ViewBindings.findChildViewById(view, id);
                                                if (txtFileSize != null) {
                                                    // The field zmMmStarred is found through the id
                                                    // zm_mm_starred; the lookup uses the resource id,
                                                    // not the field name.
                                                    id = R.id.zm_mm_starred;
                                                    ImageView zmMmStarred = (ImageView)ViewBindings.findChildViewById(view, id);
                                                    if (zmMmStarred != null) {
                                                        return new ZmMessageFileIntegrationReceiveBinding(view, avatarView, btnCancel, downloadPercent, imgFileIcon, imgFileStatus, messageHeader, panelContent, panelMessage, subFileName, subMsgMetaView, txtFileSize, zmMmStarred);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the failing numeric id into its resource name, so the error names
        // the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ZmMessageFileIntegrationReceiveBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not checked at run time, so a null parent is rejected here
        // before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With two arguments, inflate attaches the new views to parent, so bind must be given
        // parent, and getRoot then returns parent rather than the layout's own top view.
        inflater.inflate(R.layout.zm_message_file_integration_receive, parent);
        return bind(parent);
    }
}
