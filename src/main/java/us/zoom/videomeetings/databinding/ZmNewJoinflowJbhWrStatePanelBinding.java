/*
 * Wraps an inflated waiting-room state panel layout and exposes its child views as final fields,
 * so callers reach them without their own findViewById calls. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id, wraps three
 * included sub-layouts in their own binding objects, and then calls the private constructor. If
 * any lookup fails, no binding is returned; an exception names the first missing id in lookup
 * order. Instances hold only view references and keep no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.slide.ZmSlidingPanel;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

/**
 * Suppresses warnings for public view fields that callers may never read.
 */
@SuppressWarnings("unused")
public final class ZmNewJoinflowJbhWrStatePanelBinding implements ViewBinding {
    /**
     * The top-level view returned by getRoot; bind sets it to the same object as newJoinFlowView.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancelLeaveMeeting;

    @NonNull
    public final ZMCommonTextView btnHostSign;

    @NonNull
    public final ImageView btnLeave;

    @NonNull
    public final AppCompatImageView btnNjfMore;

    /**
     * Binding for an included sub-layout, created by handing the found include root to that
     * binding's own bind.
     */
    @NonNull
    public final ZmNewJoinflowDefaultBinding joinflowDefault;

    @NonNull
    public final ZmNewJoinflowImagelogoBinding joinflowLogo;

    @NonNull
    public final ZmNewJoinflowVideoBinding joinflowVideo;

    @NonNull
    public final Group leaveCancelGroup;

    @NonNull
    public final LinearLayout meetingState;

    @NonNull
    public final ZMCommonTextView meetingTime;

    /**
     * Not looked up by id. bind casts the root itself, so it is always the same instance as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout newJoinFlowView;

    @NonNull
    public final LinearLayout panelCenterView;

    @NonNull
    public final ConstraintLayout panelDescriptionView;

    @NonNull
    public final View placeMoreTip;

    @NonNull
    public final View placehoder;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final ConstraintLayout right;

    @NonNull
    public final ZmSlidingPanel slidingPanel;

    @NonNull
    public final LinearLayout statusTxt;

    @NonNull
    public final ZMTipLayer tipLayerForNJFMode;

    @NonNull
    public final ConstraintLayout topbar;

    @NonNull
    public final ZMCommonTextView txtChatCount;

    @NonNull
    public final ZMCommonTextView txtMeetingToipc;

    @NonNull
    public final ZMCommonTextView txtWRTitle;

    @NonNull
    public final ZMCommonTextView txtWaiting;

    /**
     * Private, so bind is the only way to create an instance. Every field is therefore set only
     * after all lookups have returned non-null.
     */
    private ZmNewJoinflowJbhWrStatePanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCancelLeaveMeeting, @NonNull ZMCommonTextView btnHostSign,
            @NonNull ImageView btnLeave, @NonNull AppCompatImageView btnNjfMore,
            @NonNull ZmNewJoinflowDefaultBinding joinflowDefault,
            @NonNull ZmNewJoinflowImagelogoBinding joinflowLogo,
            @NonNull ZmNewJoinflowVideoBinding joinflowVideo, @NonNull Group leaveCancelGroup,
            @NonNull LinearLayout meetingState, @NonNull ZMCommonTextView meetingTime,
            @NonNull ConstraintLayout newJoinFlowView, @NonNull LinearLayout panelCenterView,
            @NonNull ConstraintLayout panelDescriptionView, @NonNull View placeMoreTip,
            @NonNull View placehoder, @NonNull ProgressBar progressBar1,
            @NonNull ConstraintLayout right, @NonNull ZmSlidingPanel slidingPanel,
            @NonNull LinearLayout statusTxt, @NonNull ZMTipLayer tipLayerForNJFMode,
            @NonNull ConstraintLayout topbar, @NonNull ZMCommonTextView txtChatCount,
            @NonNull ZMCommonTextView txtMeetingToipc, @NonNull ZMCommonTextView txtWRTitle,
            @NonNull ZMCommonTextView txtWaiting) {
        this.rootView = rootView;
        this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
        this.btnHostSign = btnHostSign;
        this.btnLeave = btnLeave;
        this.btnNjfMore = btnNjfMore;
        this.joinflowDefault = joinflowDefault;
        this.joinflowLogo = joinflowLogo;
        this.joinflowVideo = joinflowVideo;
        this.leaveCancelGroup = leaveCancelGroup;
        this.meetingState = meetingState;
        this.meetingTime = meetingTime;
        this.newJoinFlowView = newJoinFlowView;
        this.panelCenterView = panelCenterView;
        this.panelDescriptionView = panelDescriptionView;
        this.placeMoreTip = placeMoreTip;
        this.placehoder = placehoder;
        this.progressBar1 = progressBar1;
        this.right = right;
        this.slidingPanel = slidingPanel;
        this.statusTxt = statusTxt;
        this.tipLayerForNJFMode = tipLayerForNJFMode;
        this.topbar = topbar;
        this.txtChatCount = txtChatCount;
        this.txtMeetingToipc = txtMeetingToipc;
        this.txtWRTitle = txtWRTitle;
        this.txtWaiting = txtWaiting;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The inflated panel's root, which callers attach or pass to a container when the panel is
        // shown.
        return rootView;
    }

    @NonNull
    public static ZmNewJoinflowJbhWrStatePanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNewJoinflowJbhWrStatePanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets LayoutInflater build layout params that
        // suit the parent, while the attach step is done separately below. bind then receives the
        // layout's own root and not the parent.
        View root = inflater.inflate(R.layout.zm_new_joinflow_jbh_wr_state_panel, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so a missing child still fails after the view has
            // already joined the parent.
            parent.addView(root);
        }
        // The lookups and the error for a missing view are all done in bind, so both entry points
        // fail the same way.
        return bind(root);
    }

    @NonNull
    public static ZmNewJoinflowJbhWrStatePanelBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error below.
        int id;
        // Each step assigns id before its lookup. When a lookup returns null, the break leaves id
        // set to that view's id for the message after the block. Lookups run in a fixed order, so
        // only the first missing view is reported.
        missingId: {
            id = R.id.btnCancelLeaveMeeting;
            // ViewBindings.findChildViewById searches the root's descendants for the id. The
            // result is typed by assignment, so a view whose class does not match the field fails
            // with a cast error rather than the missing-view message.
            Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelLeaveMeeting == null) {
                break missingId;
            }

            id = R.id.btnHostSign;
            ZMCommonTextView btnHostSign = ViewBindings.findChildViewById(rootView, id);
            if (btnHostSign == null) {
                break missingId;
            }

            id = R.id.btnLeave;
            ImageView btnLeave = ViewBindings.findChildViewById(rootView, id);
            if (btnLeave == null) {
                break missingId;
            }

            id = R.id.btnNjfMore;
            AppCompatImageView btnNjfMore = ViewBindings.findChildViewById(rootView, id);
            if (btnNjfMore == null) {
                break missingId;
            }

            id = R.id.joinflowDefault;
            // Looked up as a plain View because the included layout's root is wrapped by its own
            // binding instead of being stored directly.
            View joinflowDefault = ViewBindings.findChildViewById(rootView, id);
            if (joinflowDefault == null) {
                break missingId;
            }
            // Delegates the include's children to ZmNewJoinflowDefaultBinding. Any check it makes
            // is done on the found include view, not on this panel's root.
            ZmNewJoinflowDefaultBinding joinflowDefaultBinding = ZmNewJoinflowDefaultBinding.bind(joinflowDefault);

            id = R.id.joinflowLogo;
            View joinflowLogo = ViewBindings.findChildViewById(rootView, id);
            if (joinflowLogo == null) {
                break missingId;
            }
            // Same pattern as joinflowDefault: the include's root is found here and its children
            // are resolved by ZmNewJoinflowImagelogoBinding.
            ZmNewJoinflowImagelogoBinding joinflowLogoBinding = ZmNewJoinflowImagelogoBinding.bind(joinflowLogo);

            id = R.id.joinflowVideo;
            View joinflowVideo = ViewBindings.findChildViewById(rootView, id);
            if (joinflowVideo == null) {
                break missingId;
            }
            // Same include pattern, resolved by ZmNewJoinflowVideoBinding. This is the last of the
            // three nested bindings the constructor needs.
            ZmNewJoinflowVideoBinding joinflowVideoBinding = ZmNewJoinflowVideoBinding.bind(joinflowVideo);

            id = R.id.leaveCancelGroup;
            Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
            if (leaveCancelGroup == null) {
                break missingId;
            }

            id = R.id.meetingState;
            LinearLayout meetingState = ViewBindings.findChildViewById(rootView, id);
            if (meetingState == null) {
                break missingId;
            }

            id = R.id.meetingTime;
            ZMCommonTextView meetingTime = ViewBindings.findChildViewById(rootView, id);
            if (meetingTime == null) {
                break missingId;
            }

            // The root is reused without a lookup, so this step cannot trigger the missing-id
            // path. If the root is not a ConstraintLayout, the cast throws ClassCastException
            // instead.
            ConstraintLayout newJoinFlowView = (ConstraintLayout) rootView;

            id = R.id.panelCenterView;
            LinearLayout panelCenterView = ViewBindings.findChildViewById(rootView, id);
            if (panelCenterView == null) {
                break missingId;
            }

            id = R.id.panelDescriptionView;
            ConstraintLayout panelDescriptionView = ViewBindings.findChildViewById(rootView, id);
            if (panelDescriptionView == null) {
                break missingId;
            }

            id = R.id.placeMoreTip;
            View placeMoreTip = ViewBindings.findChildViewById(rootView, id);
            if (placeMoreTip == null) {
                break missingId;
            }

            id = R.id.placehoder;
            View placehoder = ViewBindings.findChildViewById(rootView, id);
            if (placehoder == null) {
                break missingId;
            }

            id = R.id.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.right;
            ConstraintLayout right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            // The Java field is slidingPanel, but the layout id is sliding_panel. A rename in the
            // layout must update this constant, not the field name.
            id = R.id.sliding_panel;
            ZmSlidingPanel slidingPanel = ViewBindings.findChildViewById(rootView, id);
            if (slidingPanel == null) {
                break missingId;
            }

            id = R.id.statusTxt;
            LinearLayout statusTxt = ViewBindings.findChildViewById(rootView, id);
            if (statusTxt == null) {
                break missingId;
            }

            id = R.id.tipLayerForNJFMode;
            ZMTipLayer tipLayerForNJFMode = ViewBindings.findChildViewById(rootView, id);
            if (tipLayerForNJFMode == null) {
                break missingId;
            }

            id = R.id.topbar;
            ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.txtChatCount;
            ZMCommonTextView txtChatCount = ViewBindings.findChildViewById(rootView, id);
            if (txtChatCount == null) {
                break missingId;
            }

            // The id keeps the spelling txtMeetingToipc, which must match the layout resource
            // exactly for the lookup to succeed.
            id = R.id.txtMeetingToipc;
            ZMCommonTextView txtMeetingToipc = ViewBindings.findChildViewById(rootView, id);
            if (txtMeetingToipc == null) {
                break missingId;
            }

            id = R.id.txtWRTitle;
            ZMCommonTextView txtWRTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtWRTitle == null) {
                break missingId;
            }

            id = R.id.txtWaiting;
            ZMCommonTextView txtWaiting = ViewBindings.findChildViewById(rootView, id);
            if (txtWaiting == null) {
                break missingId;
            }

            // This is reached only after all required lookups have succeeded. The root is cast a
            // second time here for the rootView field, so rootView and newJoinFlowView share one
            // object.
            return new ZmNewJoinflowJbhWrStatePanelBinding((ConstraintLayout) rootView,
                    btnCancelLeaveMeeting, btnHostSign, btnLeave, btnNjfMore, joinflowDefaultBinding,
                    joinflowLogoBinding, joinflowVideoBinding, leaveCancelGroup, meetingState,
                    meetingTime, newJoinFlowView, panelCenterView, panelDescriptionView,
                    placeMoreTip, placehoder, progressBar1, right, slidingPanel, statusTxt,
                    tipLayerForNJFMode, topbar, txtChatCount, txtMeetingToipc, txtWRTitle,
                    txtWaiting);
        }
        // getResourceName turns the saved int id into a "package:type/entry" string. For example,
        // a missing txtWaiting reports an id entry named txtWaiting instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException to mark a required view that was absent. Callers get
        // either a fully populated binding or this exception, never a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
