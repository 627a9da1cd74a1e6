/*
 * Gives typed access to the fourteen views of the zm_message_file_integration_send layout: an
 * avatar, a cancel button, two progress bars, four images, two relative layouts, a file-name view
 * stub, a meta-info view, file-size and restriction labels. bind resolves each child by id in a
 * fixed order and returns a holder only when all fourteen are found; otherwise it throws, naming
 * the first missing id. inflate adds the layout to a given parent and then binds that parent, so
 * both entry points end in bind. The holder keeps no state beyond these final references.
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

public final class ZmMessageFileIntegrationSendBinding implements ViewBinding {
    /**
     * Set from the view handed to bind and returned by getRoot; when created through inflate it is
     * the parent container.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final Button btnCancel;
    /**
     * Both downloadPercent and progressBar1 are ProgressBars, and bind requires both, so a layout
     * missing either one fails to bind.
     */
    @NonNull
    public final ProgressBar downloadPercent;
    @NonNull
    public final ImageView imgFileIcon;
    @NonNull
    public final ImageView imgFileStatus;
    @NonNull
    public final ImageView imgStatus;
    @NonNull
    public final RelativeLayout panelContent;
    @NonNull
    public final MaxWidthRelativeLayout panelMessage;
    @NonNull
    public final ProgressBar progressBar1;
    /**
     * A reference to the stub, not to what it inflates; once ViewStub.inflate runs, the stub is
     * replaced in its parent and this field stops referring to a displayed view.
     */
    @NonNull
    public final ViewStub subFileName;
    @NonNull
    public final CommMsgMetaInfoView subMsgMetaView;
    @NonNull
    public final TextView txtFileSize;
    /**
     * Bound from the id zm_message_restriction; renaming the field does not change which view is
     * found.
     */
    @NonNull
    public final TextView zmMessageRestriction;
    @NonNull
    public final ImageView zmMmStarred;

    /**
     * Private, so callers cannot build a holder with arbitrary views; bind is the only caller and
     * passes only non-null lookups.
     */
    private ZmMessageFileIntegrationSendBinding(@NonNull View rootView, @NonNull AvatarView avatarView, @NonNull Button btnCancel, @NonNull ProgressBar downloadPercent, @NonNull ImageView imgFileIcon, @NonNull ImageView imgFileStatus, @NonNull ImageView imgStatus, @NonNull RelativeLayout panelContent, @NonNull MaxWidthRelativeLayout panelMessage, @NonNull ProgressBar progressBar1, @NonNull ViewStub subFileName, @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull TextView txtFileSize, @NonNull TextView zmMessageRestriction, @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.btnCancel = btnCancel;
        this.downloadPercent = downloadPercent;
        this.imgFileIcon = imgFileIcon;
        this.imgFileStatus = imgFileStatus;
        this.imgStatus = imgStatus;
        this.panelContent = panelContent;
        this.panelMessage = panelMessage;
        this.progressBar1 = progressBar1;
        this.subFileName = subFileName;
        this.subMsgMetaView = subMsgMetaView;
        this.txtFileSize = txtFileSize;
        this.zmMessageRestriction = zmMessageRestriction;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup is guarded by the previous one's null check, giving fourteen nested levels; the
     * constructor is reached only from the innermost.
     */
    @NonNull
    public static ZmMessageFileIntegrationSendBinding bind(@NonNull View view) {
        // id always holds the id of the latest lookup, so when one fails it names the culprit. For
        // example, if imgStatus is absent, five lookups succeed, id stays R.id.imgStatus and the
        // remaining eight views are never searched.
        int id = R.id.avatarView;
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
                            id = R.id.imgStatus;
                            ImageView imgStatus = (ImageView)ViewBindings.findChildViewById(view, id);
                            if (imgStatus != null) {
                                id = R.id.panelContent;
                                RelativeLayout panelContent = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                if (panelContent != null) {
                                    id = R.id.panelMessage;
                                    // The view under this id must be a MaxWidthRelativeLayout or a
                                    // subclass; a plain RelativeLayout here would fail the cast
                                    // with ClassCastException.
                                    MaxWidthRelativeLayout panelMessage = (MaxWidthRelativeLayout)ViewBindings.findChildViewById(view, id);
                                    if (panelMessage != null) {
                                        id = R.id.progressBar1;
                                        ProgressBar progressBar1 = (ProgressBar)ViewBindings.findChildViewById(view, id);
                                        if (progressBar1 != null) {
                                            id = R.id.subFileName;
                                            ViewStub subFileName = (ViewStub)ViewBindings.findChildViewById(view, id);
                                            if (subFileName != null) {
                                                id = R.id.subMsgMetaView;
                                                CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView)ViewBindings.findChildViewById(view, id);
                                                if (subMsgMetaView != null) {
                                                    id = R.id.txtFileSize;
                                                    TextView txtFileSize = (TextView)ViewBindings.findChildViewById(view, id);
                                                    if (txtFileSize != null) {
                                                        id = R.id.zm_message_restriction;
                                                        TextView zmMessageRestriction = (TextView)ViewBindings.findChildViewById(view, id);
                                                        if (zmMessageRestriction != null) {
                                                            id = R.id.zm_mm_starred;
                                                            ImageView zmMmStarred = (ImageView)ViewBindings.findChildViewById(view, id);
                                                            if (zmMmStarred != null) {
                                                                // Arguments must follow the constructor's parameter
                                                                // order. Several share a type (two ProgressBars,
                                                                // four ImageViews, two TextViews), so a swap would
                                                                // still compile and bind the wrong view to a field.
                                                                return new ZmMessageFileIntegrationSendBinding(view, avatarView, btnCancel, downloadPercent, imgFileIcon, imgFileStatus, imgStatus, panelContent, panelMessage, progressBar1, subFileName, subMsgMetaView, txtFileSize, zmMessageRestriction, zmMmStarred);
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
            }
        }

        // Reached only after some lookup returned null; the message carries that view's resource
        // name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ZmMessageFileIntegrationSendBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, hence the explicit check before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so bind searches parent,
        // and getRoot later returns parent.
        inflater.inflate(R.layout.zm_message_file_integration_send, parent);
        return bind(parent);
    }
}
