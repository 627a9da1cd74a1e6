/*
 * Gives typed access to the eight views of the zm_message_file_receive layout: an avatar, status
 * and star images, a width-limited message panel, a meta-info view and three view stubs. bind
 * resolves each child by id in a fixed order and returns a holder only when all eight are found,
 * otherwise it throws naming the first missing id. inflate adds the layout to a parent and binds
 * that parent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageFileReceiveBinding implements ViewBinding {
    /**
     * The view given to bind; after inflate it is the parent, so getRoot returns the container
     * rather than a new view.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final ImageView imgStatus;
    @NonNull
    public final ViewStub messageHeader;
    @NonNull
    public final MaxWidthRelativeLayout panelMessage;
    /**
     * Holds the stub itself; after ViewStub.inflate the stub leaves the hierarchy, and the
     * inflated content must be reached some other way.
     */
    @NonNull
    public final ViewStub stubFileDisplay;
    @NonNull
    public final CommMsgMetaInfoView subMsgMetaView;
    /**
     * Another stub reference with the same rule: the field keeps the stub, not the layout it later
     * inflates.
     */
    @NonNull
    public final ViewStub videoLayout;
    @NonNull
    public final ImageView zmMmStarred;

    private ZmMessageFileReceiveBinding(@NonNull View rootView, @NonNull AvatarView avatarView, @NonNull ImageView imgStatus, @NonNull ViewStub messageHeader, @NonNull MaxWidthRelativeLayout panelMessage, @NonNull ViewStub stubFileDisplay, @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull ViewStub videoLayout, @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgStatus = imgStatus;
        this.messageHeader = messageHeader;
        this.panelMessage = panelMessage;
        this.stubFileDisplay = stubFileDisplay;
        this.subMsgMetaView = subMsgMetaView;
        this.videoLayout = videoLayout;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Nested null checks stop at the first missing child; the constructor is reached only when all
     * eight lookups succeed.
     */
    @NonNull
    public static ZmMessageFileReceiveBinding bind(@NonNull View view) {
        // id tracks the latest lookup, so a failure reports the right view. For example, if
        // stub_file_display is absent, four lookups succeed, id stays R.id.stub_file_display and
        // the three later views are never searched.
        int id = R.id.avatarView;
        AvatarView avatarView = (AvatarView)ViewBindings.findChildViewById(view, id);
        if (avatarView != null) {
            id = R.id.imgStatus;
            ImageView imgStatus = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imgStatus != null) {
                id = R.id.messageHeader;
                ViewStub messageHeader = (ViewStub)ViewBindings.findChildViewById(view, id);
                if (messageHeader != null) {
                    id = R.id.panelMessage;
                    MaxWidthRelativeLayout panelMessage = (MaxWidthRelativeLayout)ViewBindings.findChildViewById(view, id);
                    if (panelMessage != null) {
                        id = R.id.stub_file_display;
                        ViewStub stubFileDisplay = (ViewStub)ViewBindings.findChildViewById(view, id);
                        if (stubFileDisplay != null) {
                            id = R.id.subMsgMetaView;
                            CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView)ViewBindings.findChildViewById(view, id);
                            if (subMsgMetaView != null) {
                                id = R.id.videoLayout;
                                ViewStub videoLayout = (ViewStub)ViewBindings.findChildViewById(view, id);
                                if (videoLayout != null) {
                                    id = R.id.zm_mm_starred;
                                    ImageView zmMmStarred = (ImageView)ViewBindings.findChildViewById(view, id);
                                    if (zmMmStarred != null) {
                                        return new ZmMessageFileReceiveBinding(view, avatarView, imgStatus, messageHeader, panelMessage, stubFileDisplay, subMsgMetaView, videoLayout, zmMmStarred);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Turns the failing id into its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ZmMessageFileReceiveBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Annotations do not stop a null at run time, so parent is checked before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent, which is why parent is what gets
        // bound.
        inflater.inflate(R.layout.zm_message_file_receive, parent);
        return bind(parent);
    }
}
