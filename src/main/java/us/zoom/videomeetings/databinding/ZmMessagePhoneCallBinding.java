/*
 * Holds typed references to a phone-call message layout's avatar, call-type icon, message panel,
 * preview card container, warning layout and labels. inflate places the layout's views directly
 * inside the caller's parent and binds against that parent. The binding's root is therefore the
 * container the caller supplied, not a newly created view. bind looks up each required child by ID
 * and throws, naming the first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessagePhoneCallBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ImageView imgCallType;

    @NonNull
    public final AdaptWidthLinearLayout noAccessWarningLayout;

    @NonNull
    public final LinearLayout panelMessage;

    @NonNull
    public final FrameLayout previewCardContainer;

    @NonNull
    public final CommMsgMetaInfoView subMsgMetaView;

    @NonNull
    public final TextView txtMessage;

    @NonNull
    public final TextView vmCardDisabledTipLabel;

    private ZmMessagePhoneCallBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
            @NonNull ImageView imgCallType, @NonNull AdaptWidthLinearLayout noAccessWarningLayout,
            @NonNull LinearLayout panelMessage, @NonNull FrameLayout previewCardContainer,
            @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull TextView txtMessage,
            @NonNull TextView vmCardDisabledTipLabel) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgCallType = imgCallType;
        this.noAccessWarningLayout = noAccessWarningLayout;
        this.panelMessage = panelMessage;
        this.previewCardContainer = previewCardContainer;
        this.subMsgMetaView = subMsgMetaView;
        this.txtMessage = txtMessage;
        this.vmCardDisabledTipLabel = vmCardDisabledTipLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMessagePhoneCallBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation alone does not stop a null at run time. This check fails early with a
        // message naming the parameter, before the inflater is reached.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is non-null, this two-argument inflate attaches the inflated views to
        // parent instead of returning a separate tree.
        inflater.inflate(R.layout.zm_message_phone_call, parent);
        // The parent is bound rather than a new root, so every lookup in bind searches under the
        // container that now holds the inflated views.
        return bind(parent);
    }

    @NonNull
    public static ZmMessagePhoneCallBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order, and the first null breaks out with id still set to
        // that view's ID. For example, if preview_card_container is missing, the error names it
        // even when later views are missing too.
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.imgCallType;
            ImageView imgCallType = ViewBindings.findChildViewById(rootView, id);
            if (imgCallType == null) {
                break missingId;
            }

            id = R.id.no_access_warning_layout;
            AdaptWidthLinearLayout noAccessWarningLayout = ViewBindings.findChildViewById(rootView, id);
            if (noAccessWarningLayout == null) {
                break missingId;
            }

            id = R.id.panelMessage;
            LinearLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
            if (panelMessage == null) {
                break missingId;
            }

            id = R.id.preview_card_container;
            FrameLayout previewCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewCardContainer == null) {
                break missingId;
            }

            id = R.id.subMsgMetaView;
            CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
            if (subMsgMetaView == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            id = R.id.vm_card_disabled_tip_label;
            TextView vmCardDisabledTipLabel = ViewBindings.findChildViewById(rootView, id);
            if (vmCardDisabledTipLabel == null) {
                break missingId;
            }

            // rootView is stored as given with no cast, so any View type is accepted as the root.
            return new ZmMessagePhoneCallBinding(rootView, avatarView, imgCallType,
                    noAccessWarningLayout, panelMessage, previewCardContainer, subMsgMetaView,
                    txtMessage, vmCardDisabledTipLabel);
        }
        // Converts the failing numeric ID into its resource name for the exception text; an ID
        // with no name raises Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
