/*
 * Binds the zm_conf_state_call_connecting layout, whose root is a ConstraintLayout, and exposes
 * seven views of it as typed fields, among them an AvatarView and two ZMCommonTextView instances.
 * inflate builds the tree, optionally attaches it, and hands the root to bind. bind looks up six
 * descendants by id in declaration order and throws on the first one absent. One field,
 * confStateCallConnecting, is the root itself and not a descendant.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmConfStateCallConnectingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final Button btnEndCall;

    /**
     * Same object as rootView and getRoot(); bind sets it from the cast root instead of finding it
     * by id.
     */
    @NonNull
    public final ConstraintLayout confStateCallConnecting;

    @NonNull
    public final LinearLayout panelBottomBar;

    @NonNull
    public final LinearLayout panelTitleCenter;

    @NonNull
    public final ZMCommonTextView txtMsgCalling;

    @NonNull
    public final ZMCommonTextView txtScreenName;

    private ZmConfStateCallConnectingBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatarView, @NonNull Button btnEndCall,
            @NonNull ConstraintLayout confStateCallConnecting,
            @NonNull LinearLayout panelBottomBar, @NonNull LinearLayout panelTitleCenter,
            @NonNull ZMCommonTextView txtMsgCalling, @NonNull ZMCommonTextView txtScreenName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.btnEndCall = btnEndCall;
        this.confStateCallConnecting = confStateCallConnecting;
        this.panelBottomBar = panelBottomBar;
        this.panelTitleCenter = panelTitleCenter;
        this.txtMsgCalling = txtMsgCalling;
        this.txtScreenName = txtScreenName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmConfStateCallConnectingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfStateCallConnectingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only supplies layout params, and the attach
        // step follows separately so the layout root is what bind receives.
        View root = inflater.inflate(R.layout.zm_conf_state_call_connecting, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmConfStateCallConnectingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatarView;
            // The found view must be an AvatarView; a view of another class under this id fails
            // the implicit cast with ClassCastException, not with the missing-view exception.
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.btnEndCall;
            Button btnEndCall = ViewBindings.findChildViewById(rootView, id);
            if (btnEndCall == null) {
                break missingId;
            }

            // Taken straight from the root because findChildViewById does not examine the view it
            // is given. The cast does not touch id, so a later failure still reports the right
            // name.
            ConstraintLayout confStateCallConnecting = (ConstraintLayout) rootView;

            id = R.id.panelBottomBar;
            LinearLayout panelBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (panelBottomBar == null) {
                break missingId;
            }

            id = R.id.panelTitleCenter;
            LinearLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleCenter == null) {
                break missingId;
            }

            id = R.id.txtMsgCalling;
            ZMCommonTextView txtMsgCalling = ViewBindings.findChildViewById(rootView, id);
            if (txtMsgCalling == null) {
                break missingId;
            }

            id = R.id.txtScreenName;
            ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            // The root is cast twice, once here for rootView and once above for
            // confStateCallConnecting; both give the same object.
            return new ZmConfStateCallConnectingBinding((ConstraintLayout) rootView, avatarView,
                    btnEndCall, confStateCallConnecting, panelBottomBar, panelTitleCenter,
                    txtMsgCalling, txtScreenName);
        }
        // For example, if txtMsgCalling is missing, id still holds R.id.txtMsgCalling, the message
        // ends in :id/txtMsgCalling, and txtScreenName is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
