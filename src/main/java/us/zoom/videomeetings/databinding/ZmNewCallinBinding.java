/*
 * Turns the incoming-call layout into typed view references. inflate builds the views from the
 * layout resource, can attach the root, and calls bind. bind looks up fourteen children by id,
 * reuses the root itself as a fifteenth field, and wraps the bottom-bar child in a nested
 * ZmNewCallinUiBottomBarBinding. The accept and decline buttons are therefore reached through
 * panelBottomBar, not through fields of this class. bind either fills every field or throws, so no
 * field of a returned instance is null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ZmCallInPreview;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Holds the views of one inflated tree; the fields are final and set once in the private
 * constructor.
 */
public final class ZmNewCallinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnMinimize;

    @NonNull
    public final AvatarView hostAvatarView;

    @NonNull
    public final LinearLayout inviteInfoPanel;

    @NonNull
    public final LinearLayout joinUserAvatarPanel;

    /**
     * Same object as rootView: bind assigns the root here rather than searching for it by id.
     */
    @NonNull
    public final ConstraintLayout newConfStateCallConnecting;

    @NonNull
    public final ConstraintLayout normalPanel;

    @NonNull
    public final LinearLayout panelBottom;

    /**
     * Nested binding over the child with id panelBottomBar; its own fields give the accept and
     * decline buttons and the bar's root.
     */
    @NonNull
    public final ZmNewCallinUiBottomBarBinding panelBottomBar;

    @NonNull
    public final ZmCallInPreview panelSurfaceHolder;

    @NonNull
    public final LinearLayout topbar;

    @NonNull
    public final TextView txSendMessage;

    @NonNull
    public final ZMCommonTextView txtCallerName;

    @NonNull
    public final ZMCommonTextView txtJoined;

    @NonNull
    public final ZMCommonTextView txtMsgCalling;

    /**
     * Filled from the id unlock_msg, so the field name and the id are spelled differently.
     */
    @NonNull
    public final TextView unlockMsg;

    /**
     * Private, so the only way to get an instance is through bind after every lookup has
     * succeeded.
     */
    private ZmNewCallinBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView btnMinimize, @NonNull AvatarView hostAvatarView,
            @NonNull LinearLayout inviteInfoPanel, @NonNull LinearLayout joinUserAvatarPanel,
            @NonNull ConstraintLayout newConfStateCallConnecting,
            @NonNull ConstraintLayout normalPanel, @NonNull LinearLayout panelBottom,
            @NonNull ZmNewCallinUiBottomBarBinding panelBottomBar,
            @NonNull ZmCallInPreview panelSurfaceHolder, @NonNull LinearLayout topbar,
            @NonNull TextView txSendMessage, @NonNull ZMCommonTextView txtCallerName,
            @NonNull ZMCommonTextView txtJoined, @NonNull ZMCommonTextView txtMsgCalling,
            @NonNull TextView unlockMsg) {
        this.rootView = rootView;
        this.btnMinimize = btnMinimize;
        this.hostAvatarView = hostAvatarView;
        this.inviteInfoPanel = inviteInfoPanel;
        this.joinUserAvatarPanel = joinUserAvatarPanel;
        this.newConfStateCallConnecting = newConfStateCallConnecting;
        this.normalPanel = normalPanel;
        this.panelBottom = panelBottom;
        this.panelBottomBar = panelBottomBar;
        this.panelSurfaceHolder = panelSurfaceHolder;
        this.topbar = topbar;
        this.txSendMessage = txSendMessage;
        this.txtCallerName = txtCallerName;
        this.txtJoined = txtJoined;
        this.txtMsgCalling = txtMsgCalling;
        this.unlockMsg = unlockMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNewCallinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNewCallinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens in the next step, so
        // attachToParent true needs a non-null parent, or addView is called on null.
        View root = inflater.inflate(R.layout.zm_new_callin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmNewCallinBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is not found.
        int id;
        // Lookups run in field order, and each one writes its id first. The first child that is
        // not found leaves its id here for the exception; children after it are not searched.
        missingId: {
            id = R.id.btnMinimize;
            // findChildViewById is generic, so a view of the wrong type under this id throws
            // ClassCastException at the assignment, not the missing-view error. The same holds for
            // each typed lookup below.
            AppCompatImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
            if (btnMinimize == null) {
                break missingId;
            }

            id = R.id.hostAvatarView;
            AvatarView hostAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (hostAvatarView == null) {
                break missingId;
            }

            id = R.id.inviteInfoPanel;
            LinearLayout inviteInfoPanel = ViewBindings.findChildViewById(rootView, id);
            if (inviteInfoPanel == null) {
                break missingId;
            }

            id = R.id.joinUserAvatarPanel;
            LinearLayout joinUserAvatarPanel = ViewBindings.findChildViewById(rootView, id);
            if (joinUserAvatarPanel == null) {
                break missingId;
            }

            // Not searched: findChildViewById looks only below rootView and would not match the
            // root's own id. The root is cast and reused instead, which needs it to be a
            // ConstraintLayout. id is left unchanged, so a later missing view still reports its
            // own id.
            ConstraintLayout newConfStateCallConnecting = (ConstraintLayout) rootView;

            id = R.id.normalPanel;
            ConstraintLayout normalPanel = ViewBindings.findChildViewById(rootView, id);
            if (normalPanel == null) {
                break missingId;
            }

            id = R.id.panelBottom;
            LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
            if (panelBottom == null) {
                break missingId;
            }

            id = R.id.panelBottomBar;
            // Fetched as a plain View because the nested bind does the typing: it casts this child
            // to LinearLayout.
            View panelBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (panelBottomBar == null) {
                break missingId;
            }
            // Runs the nested lookups for btnAccept and btnDecline inside the bottom bar. If
            // either is missing, the nested bind throws its own NullPointerException naming that
            // inner id, before panelSurfaceHolder or any later view is checked here.
            ZmNewCallinUiBottomBarBinding binding_panelBottomBar = ZmNewCallinUiBottomBarBinding.bind(panelBottomBar);

            id = R.id.panelSurfaceHolder;
            ZmCallInPreview panelSurfaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (panelSurfaceHolder == null) {
                break missingId;
            }

            id = R.id.topbar;
            LinearLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.txSendMessage;
            TextView txSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (txSendMessage == null) {
                break missingId;
            }

            id = R.id.txtCallerName;
            ZMCommonTextView txtCallerName = ViewBindings.findChildViewById(rootView, id);
            if (txtCallerName == null) {
                break missingId;
            }

            id = R.id.txtJoined;
            ZMCommonTextView txtJoined = ViewBindings.findChildViewById(rootView, id);
            if (txtJoined == null) {
                break missingId;
            }

            id = R.id.txtMsgCalling;
            ZMCommonTextView txtMsgCalling = ViewBindings.findChildViewById(rootView, id);
            if (txtMsgCalling == null) {
                break missingId;
            }

            // The resource id is unlock_msg; a missing view here is reported under that name.
            id = R.id.unlock_msg;
            TextView unlockMsg = ViewBindings.findChildViewById(rootView, id);
            if (unlockMsg == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Neighbours share types, for
            // example three ZMCommonTextView in a row, so swapping two would still compile but put
            // views in the wrong fields.
            return new ZmNewCallinBinding((ConstraintLayout) rootView, btnMinimize, hostAvatarView,
                    inviteInfoPanel, joinUserAvatarPanel, newConfStateCallConnecting, normalPanel,
                    panelBottom, binding_panelBottomBar, panelSurfaceHolder, topbar, txSendMessage,
                    txtCallerName, txtJoined, txtMsgCalling, unlockMsg);
        }
        // Example: if txtJoined is absent, id still holds R.id.txtJoined. The message then ends
        // with its full name in package:id/txtJoined form, and txtMsgCalling and unlock_msg are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
