/*
 * Holds typed references to the views of the zm_sip_in_call_out layout, so callers reach its
 * buttons, panels, text fields and stub without doing their own lookups. A caller either inflates
 * the layout through one of the two inflate methods, which both end in bind, or hands an already
 * inflated root straight to bind. bind looks up each required child by resource ID in a fixed
 * order and wraps the panelTips child in its own ZmSnackbarToastBinding. It builds the instance
 * only when every lookup succeeds; the first absent ID aborts with a NullPointerException that
 * names it. All fields are final and set once in the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMMMConnectAlertView;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zphone.zpbx.ui.SipInCallOutPanelView;

/**
 * Instances come only from bind, since the constructor is private, so every public field is
 * non-null for the life of an instance.
 */
public final class ZmSipInCallOutBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind casts the passed view to RelativeLayout, so a
     * root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnEndCall;

    @NonNull
    public final TextView btnHideKeyboard;

    @NonNull
    public final ImageView btnMinimize;

    @NonNull
    public final ImageView btnOneMore;

    @NonNull
    public final ConstraintLayout linearOneDialState;

    @NonNull
    public final LinearLayout linearTop;

    @NonNull
    public final RelativeLayout mainTopLayout;

    @NonNull
    public final View midOfLinearTop;

    @NonNull
    public final View midOfPanelInCall;

    @NonNull
    public final IMPresenceStateView onePresenceStateView;

    @NonNull
    public final ConstraintLayout panelCallBtns;

    @NonNull
    public final IMMMConnectAlertView panelConnectionAlert;

    /**
     * Refers to the ViewStub itself, not to its content; once a ViewStub is inflated it replaces
     * itself in its parent, so after that this field points to a detached view.
     */
    @NonNull
    public final ViewStub panelEmergencyInfoStub;

    @NonNull
    public final SipInCallOutPanelView panelInCall;

    @NonNull
    public final ConstraintLayout panelMain;

    @NonNull
    public final RelativeLayout panelOneBuddy;

    @NonNull
    public final FrameLayout panelPopFragments;

    @NonNull
    public final ZMAlertView panelSipError;

    /**
     * Not a raw view: bind wraps the child with ID panelTips in a nested binding, so the views
     * inside the tips panel are reached through this object.
     */
    @NonNull
    public final ZmSnackbarToastBinding panelTips;

    @NonNull
    public final RelativeLayout rlOneBuddyName;

    @NonNull
    public final TextView txtOneBuddyName;

    @NonNull
    public final TextView txtOneDialState;

    @NonNull
    public final TextView txtOneE911DialState;

    @NonNull
    public final TextView txtRegisterSipNo;

    /**
     * Only stores its arguments; all lookups, null checks and casts happen in bind before this
     * runs.
     */
    private ZmSipInCallOutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnEndCall,
            @NonNull TextView btnHideKeyboard, @NonNull ImageView btnMinimize,
            @NonNull ImageView btnOneMore, @NonNull ConstraintLayout linearOneDialState,
            @NonNull LinearLayout linearTop, @NonNull RelativeLayout mainTopLayout,
            @NonNull View midOfLinearTop, @NonNull View midOfPanelInCall,
            @NonNull IMPresenceStateView onePresenceStateView,
            @NonNull ConstraintLayout panelCallBtns,
            @NonNull IMMMConnectAlertView panelConnectionAlert,
            @NonNull ViewStub panelEmergencyInfoStub, @NonNull SipInCallOutPanelView panelInCall,
            @NonNull ConstraintLayout panelMain, @NonNull RelativeLayout panelOneBuddy,
            @NonNull FrameLayout panelPopFragments, @NonNull ZMAlertView panelSipError,
            @NonNull ZmSnackbarToastBinding panelTips, @NonNull RelativeLayout rlOneBuddyName,
            @NonNull TextView txtOneBuddyName, @NonNull TextView txtOneDialState,
            @NonNull TextView txtOneE911DialState, @NonNull TextView txtRegisterSipNo) {
        this.rootView = rootView;
        this.btnEndCall = btnEndCall;
        this.btnHideKeyboard = btnHideKeyboard;
        this.btnMinimize = btnMinimize;
        this.btnOneMore = btnOneMore;
        this.linearOneDialState = linearOneDialState;
        this.linearTop = linearTop;
        this.mainTopLayout = mainTopLayout;
        this.midOfLinearTop = midOfLinearTop;
        this.midOfPanelInCall = midOfPanelInCall;
        this.onePresenceStateView = onePresenceStateView;
        this.panelCallBtns = panelCallBtns;
        this.panelConnectionAlert = panelConnectionAlert;
        this.panelEmergencyInfoStub = panelEmergencyInfoStub;
        this.panelInCall = panelInCall;
        this.panelMain = panelMain;
        this.panelOneBuddy = panelOneBuddy;
        this.panelPopFragments = panelPopFragments;
        this.panelSipError = panelSipError;
        this.panelTips = panelTips;
        this.rlOneBuddyName = rlOneBuddyName;
        this.txtOneBuddyName = txtOneBuddyName;
        this.txtOneDialState = txtOneDialState;
        this.txtOneE911DialState = txtOneE911DialState;
        this.txtRegisterSipNo = txtRegisterSipNo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ZmSipInCallOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipInCallOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it, while false keeps inflate
        // returning the layout's own root rather than parent, which is what bind needs.
        View root = inflater.inflate(R.layout.zm_sip_in_call_out, parent, false);
        // Attachment is done by hand here; if attachToParent is true, parent must not be null, or
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a root that is already inflated; it only finds and checks views and never creates
     * any.
     */
    @NonNull
    public static ZmSipInCallOutBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it still names the view that
        // was missing.
        int id;
        // Labeled block: any failed lookup breaks out to the error path below and skips the
        // constructor, while full success returns from inside the block.
        missingId: {
            id = R.id.btnEndCall;
            // findChildViewById searches the root's children for the ID and yields null when none
            // matches; the result is cast to the declared type, so a view with this ID but another
            // class fails with a ClassCastException.
            ImageView btnEndCall = ViewBindings.findChildViewById(rootView, id);
            if (btnEndCall == null) {
                break missingId;
            }

            id = R.id.btnHideKeyboard;
            TextView btnHideKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (btnHideKeyboard == null) {
                break missingId;
            }

            id = R.id.btnMinimize;
            ImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
            if (btnMinimize == null) {
                break missingId;
            }

            id = R.id.btnOneMore;
            ImageView btnOneMore = ViewBindings.findChildViewById(rootView, id);
            if (btnOneMore == null) {
                break missingId;
            }

            id = R.id.linearOneDialState;
            ConstraintLayout linearOneDialState = ViewBindings.findChildViewById(rootView, id);
            if (linearOneDialState == null) {
                break missingId;
            }

            id = R.id.linearTop;
            LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
            if (linearTop == null) {
                break missingId;
            }

            id = R.id.mainTopLayout;
            RelativeLayout mainTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainTopLayout == null) {
                break missingId;
            }

            id = R.id.midOfLinearTop;
            View midOfLinearTop = ViewBindings.findChildViewById(rootView, id);
            if (midOfLinearTop == null) {
                break missingId;
            }

            id = R.id.midOfPanelInCall;
            View midOfPanelInCall = ViewBindings.findChildViewById(rootView, id);
            if (midOfPanelInCall == null) {
                break missingId;
            }

            id = R.id.onePresenceStateView;
            IMPresenceStateView onePresenceStateView = ViewBindings.findChildViewById(rootView, id);
            if (onePresenceStateView == null) {
                break missingId;
            }

            id = R.id.panelCallBtns;
            ConstraintLayout panelCallBtns = ViewBindings.findChildViewById(rootView, id);
            if (panelCallBtns == null) {
                break missingId;
            }

            id = R.id.panelConnectionAlert;
            IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
            if (panelConnectionAlert == null) {
                break missingId;
            }

            id = R.id.panelEmergencyInfoStub;
            ViewStub panelEmergencyInfoStub = ViewBindings.findChildViewById(rootView, id);
            if (panelEmergencyInfoStub == null) {
                break missingId;
            }

            id = R.id.panelInCall;
            SipInCallOutPanelView panelInCall = ViewBindings.findChildViewById(rootView, id);
            if (panelInCall == null) {
                break missingId;
            }

            id = R.id.panelMain;
            ConstraintLayout panelMain = ViewBindings.findChildViewById(rootView, id);
            if (panelMain == null) {
                break missingId;
            }

            id = R.id.panelOneBuddy;
            RelativeLayout panelOneBuddy = ViewBindings.findChildViewById(rootView, id);
            if (panelOneBuddy == null) {
                break missingId;
            }

            id = R.id.panelPopFragments;
            FrameLayout panelPopFragments = ViewBindings.findChildViewById(rootView, id);
            if (panelPopFragments == null) {
                break missingId;
            }

            id = R.id.panelSipError;
            ZMAlertView panelSipError = ViewBindings.findChildViewById(rootView, id);
            if (panelSipError == null) {
                break missingId;
            }

            id = R.id.panelTips;
            // Looked up as a plain View, because here only its presence matters; its inner views
            // are handled by the nested binding below.
            View panelTips = ViewBindings.findChildViewById(rootView, id);
            if (panelTips == null) {
                break missingId;
            }
            // Hands the found panelTips view to ZmSnackbarToastBinding.bind as that binding's
            // root; this call runs before the remaining IDs below are checked.
            ZmSnackbarToastBinding binding_panelTips = ZmSnackbarToastBinding.bind(panelTips);

            id = R.id.rlOneBuddyName;
            RelativeLayout rlOneBuddyName = ViewBindings.findChildViewById(rootView, id);
            if (rlOneBuddyName == null) {
                break missingId;
            }

            id = R.id.txtOneBuddyName;
            TextView txtOneBuddyName = ViewBindings.findChildViewById(rootView, id);
            if (txtOneBuddyName == null) {
                break missingId;
            }

            id = R.id.txtOneDialState;
            TextView txtOneDialState = ViewBindings.findChildViewById(rootView, id);
            if (txtOneDialState == null) {
                break missingId;
            }

            id = R.id.txtOneE911DialState;
            TextView txtOneE911DialState = ViewBindings.findChildViewById(rootView, id);
            if (txtOneE911DialState == null) {
                break missingId;
            }

            id = R.id.txtRegisterSipNo;
            TextView txtRegisterSipNo = ViewBindings.findChildViewById(rootView, id);
            if (txtRegisterSipNo == null) {
                break missingId;
            }

            // Reached only when all 24 child lookups succeeded.
            return new ZmSipInCallOutBinding((RelativeLayout) rootView, btnEndCall, btnHideKeyboard,
                    btnMinimize, btnOneMore, linearOneDialState, linearTop, mainTopLayout,
                    midOfLinearTop, midOfPanelInCall, onePresenceStateView, panelCallBtns,
                    panelConnectionAlert, panelEmergencyInfoStub, panelInCall, panelMain,
                    panelOneBuddy, panelPopFragments, panelSipError, binding_panelTips,
                    rlOneBuddyName, txtOneBuddyName, txtOneDialState, txtOneE911DialState,
                    txtRegisterSipNo);
        }
        // Turns the failed integer ID into its full resource name for the message; since lookups
        // run in a fixed order, only the first missing view is reported even when several are
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
