/*
 * Gives typed access to the nine views of the zm_message_file_send layout: an avatar, status and
 * star images, a width-limited message panel, a progress bar, a meta-info view, a restriction
 * label and two view stubs. bind finds each child by id in a fixed order and builds the holder
 * only when all nine are present; at the first absent view it throws with that view's resource
 * name. inflate attaches the layout to a parent and then binds that parent, so both entry points
 * end in bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageFileSendBinding implements ViewBinding {
    /**
     * Set from the argument of bind and returned by getRoot; when created through inflate it is
     * the parent container.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final ImageView imgStatus;
    @NonNull
    public final MaxWidthRelativeLayout panelMessage;
    @NonNull
    public final ProgressBar progressBar1;
    /**
     * A stub reference; ViewStub.inflate swaps the stub out of its parent, after which this field
     * no longer refers to a displayed view.
     */
    @NonNull
    public final ViewStub stubFileDisplay;
    @NonNull
    public final CommMsgMetaInfoView subMsgMetaView;
    /**
     * Same rule as stubFileDisplay: the field keeps the stub, not its inflated content.
     */
    @NonNull
    public final ViewStub videoLayout;
    @NonNull
    public final TextView zmMessageRestriction;
    @NonNull
    public final ImageView zmMmStarred;

    /**
     * Private, so every instance comes from bind with all nine references already null-checked.
     */
    private ZmMessageFileSendBinding(@NonNull View rootView, @NonNull AvatarView avatarView, @NonNull ImageView imgStatus, @NonNull MaxWidthRelativeLayout panelMessage, @NonNull ProgressBar progressBar1, @NonNull ViewStub stubFileDisplay, @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull ViewStub videoLayout, @NonNull TextView zmMessageRestriction, @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgStatus = imgStatus;
        this.panelMessage = panelMessage;
        this.progressBar1 = progressBar1;
        this.stubFileDisplay = stubFileDisplay;
        this.subMsgMetaView = subMsgMetaView;
        this.videoLayout = videoLayout;
        this.zmMessageRestriction = zmMessageRestriction;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup is nested inside the previous one's null check, so the first missing child ends
     * the search and skips the constructor.
     */
    @NonNull
    public static ZmMessageFileSendBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the failing id survives the fall-through. If
        // zm_message_restriction is absent, for example, seven lookups succeed, id stays
        // R.id.zm_message_restriction and zm_mm_starred is never searched.
        int id = R.id.avatarView;
        AvatarView avatarView = (AvatarView)ViewBindings.findChildViewById(view, id);
        if (avatarView != null) {
            id = R.id.imgStatus;
            ImageView imgStatus = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imgStatus != null) {
                id = R.id.panelMessage;
                MaxWidthRelativeLayout panelMessage = (MaxWidthRelativeLayout)ViewBindings.findChildViewById(view, id);
                if (panelMessage != null) {
                    id = R.id.progressBar1;
                    ProgressBar progressBar1 = (ProgressBar)ViewBindings.findChildViewById(view, id);
                    if (progressBar1 != null) {
                        id = R.id.stub_file_display;
                        ViewStub stubFileDisplay = (ViewStub)ViewBindings.findChildViewById(view, id);
                        if (stubFileDisplay != null) {
                            id = R.id.subMsgMetaView;
                            CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView)ViewBindings.findChildViewById(view, id);
                            if (subMsgMetaView != null) {
                                id = R.id.videoLayout;
                                ViewStub videoLayout = (ViewStub)ViewBindings.findChildViewById(view, id);
                                if (videoLayout != null) {
                                    id = R.id.zm_message_restriction;
                                    TextView zmMessageRestriction = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (zmMessageRestriction != null) {
                                        id = R.id.zm_mm_starred;
                                        ImageView zmMmStarred = (ImageView)ViewBindings.findChildViewById(view, id);
                                        if (zmMmStarred != null) {
                                            // Arguments follow the constructor's parameter order;
                                            // imgStatus and zmMmStarred share a type, as do
                                            // stubFileDisplay and videoLayout, so swapping either
                                            // pair would still compile.
                                            return new ZmMessageFileSendBinding(view, avatarView, imgStatus, panelMessage, progressBar1, stubFileDisplay, subMsgMetaView, videoLayout, zmMessageRestriction, zmMmStarred);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only reached after a failed lookup; getResourceName turns the numeric id into the name
        // used in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ZmMessageFileSendBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, so bind is run on parent, and
        // getRoot later returns it.
        inflater.inflate(R.layout.zm_message_file_send, parent);
        return bind(parent);
    }
}
