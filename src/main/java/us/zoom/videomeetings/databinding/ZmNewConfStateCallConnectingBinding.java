/*
 * Turns the call-connecting layout into typed view references. inflate builds the views from the
 * layout resource, can attach the root, and calls bind. bind finds five children under a
 * ConstraintLayout root and reuses the root itself as the field newConfStateCallConnecting. It
 * either returns a holder with all seven fields set or throws for the first missing child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.newcalling.ZmCallOutPreview;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmNewConfStateCallConnectingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnEndCall;

    @NonNull
    public final AppCompatImageView btnMinimize;

    /**
     * Same object as rootView: bind casts and assigns the root instead of looking it up.
     */
    @NonNull
    public final ConstraintLayout newConfStateCallConnecting;

    @NonNull
    public final LinearLayout panelBottomBar;

    @NonNull
    public final ZmCallOutPreview panelVideoContainer;

    @NonNull
    public final ZMCommonTextView txtMsgCalling;

    @NonNull
    public final ZMCommonTextView txtScreenName;

    /**
     * Private, so an instance exists only once bind has found every child.
     */
    private ZmNewConfStateCallConnectingBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnEndCall, @NonNull AppCompatImageView btnMinimize,
            @NonNull ConstraintLayout newConfStateCallConnecting,
            @NonNull LinearLayout panelBottomBar, @NonNull ZmCallOutPreview panelVideoContainer,
            @NonNull ZMCommonTextView txtMsgCalling, @NonNull ZMCommonTextView txtScreenName) {
        this.rootView = rootView;
        this.btnEndCall = btnEndCall;
        this.btnMinimize = btnMinimize;
        this.newConfStateCallConnecting = newConfStateCallConnecting;
        this.panelBottomBar = panelBottomBar;
        this.panelVideoContainer = panelVideoContainer;
        this.txtMsgCalling = txtMsgCalling;
        this.txtScreenName = txtScreenName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNewConfStateCallConnectingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNewConfStateCallConnectingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. attachToParent true requires a non-null
        // parent, because addView is called on it next.
        View root = inflater.inflate(R.layout.zm_new_conf_state_call_connecting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmNewConfStateCallConnectingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is not found.
        int id;
        // Lookups follow field order and write id before each search; the first null result breaks
        // out with that id, and later children are skipped.
        missingId: {
            id = R.id.btnEndCall;
            Button btnEndCall = ViewBindings.findChildViewById(rootView, id);
            if (btnEndCall == null) {
                break missingId;
            }

            id = R.id.btnMinimize;
            AppCompatImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
            if (btnMinimize == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, so the root is cast rather than
            // searched. This needs a ConstraintLayout root and does not touch id, so a later miss
            // still reports its own id.
            ConstraintLayout newConfStateCallConnecting = (ConstraintLayout) rootView;

            id = R.id.panelBottomBar;
            LinearLayout panelBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (panelBottomBar == null) {
                break missingId;
            }

            // A child of another type under this id makes the generic lookup throw
            // ClassCastException here, not the missing-view error.
            id = R.id.panelVideoContainer;
            ZmCallOutPreview panelVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (panelVideoContainer == null) {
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

            // The order must match the constructor. txtMsgCalling and txtScreenName share a type,
            // so swapping them would compile but mix up the two labels.
            return new ZmNewConfStateCallConnectingBinding((ConstraintLayout) rootView, btnEndCall,
                    btnMinimize, newConfStateCallConnecting, panelBottomBar, panelVideoContainer,
                    txtMsgCalling, txtScreenName);
        }
        // Example: if panelBottomBar is absent, id is R.id.panelBottomBar, and the message names
        // it in package:id/panelBottomBar form; panelVideoContainer and the two labels are not
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
