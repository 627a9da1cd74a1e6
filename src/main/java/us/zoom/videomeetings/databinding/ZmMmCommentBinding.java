/*
 * Binds the comment screen layout: a ZmTrackFrameLayout root and thirty-one required descendants.
 * Among them are alert and banner views, prism buttons, image buttons, text views, a
 * SwipeRefreshLayout, a top bar and two ViewStubs. inflate builds the tree from
 * R.layout.zm_mm_comment, optionally adds it to the parent, and passes it to bind. bind resolves
 * every id in a fixed order and constructs the binding only if all are present; otherwise it
 * throws a NullPointerException naming the first missing id. The binding keeps final references
 * and no other state, so it does not follow later changes to the hierarchy, such as a stub being
 * replaced by its inflated view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.ZmTrackFrameLayout;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.CSEAuthenticationAlertView;
import us.zoom.zmsg.view.mm.ZMScheduledMessageBannerView;

public final class ZmMmCommentBinding implements ViewBinding {
    /**
     * Private and returned by getRoot as a ZmTrackFrameLayout. bind casts the inflated root to
     * that class, so the layout's top element must be one.
     */
    @NonNull
    private final ZmTrackFrameLayout rootView;

    /**
     * One of three ZMAlertView fields, together with panelCSEHint and panelE2EHint. Each is found
     * under its own id, so they are distinct views even though they share a type.
     */
    @NonNull
    public final ZMAlertView alertView;

    @NonNull
    public final ZMPrismButton btnAicPlus;

    @NonNull
    public final ImageView btnCloseReminder;

    @NonNull
    public final ZMPrismButton btnJump;

    @NonNull
    public final ImageButton btnShortcutOne;

    @NonNull
    public final ImageButton btnShortcutTwo;

    @NonNull
    public final CSEAuthenticationAlertView cseAlertView;

    @NonNull
    public final ImageView icExternal;

    @NonNull
    public final ZMKeyboardDetector keyboardDetector;

    @NonNull
    public final FrameLayout panelActions;

    /**
     * Typed as plain View, so only View's API is reachable through this field, whatever class the
     * layout declares under this id.
     */
    @NonNull
    public final View panelActionsSpace;

    @NonNull
    public final LinearLayout panelBottomHint;

    @NonNull
    public final ZMAlertView panelCSEHint;

    @NonNull
    public final ZMAlertView panelE2EHint;

    @NonNull
    public final LinearLayout panelExternalUser;

    @NonNull
    public final LinearLayout panelPersonalNoteReminder;

    @NonNull
    public final ZMScheduledMessageBannerView scheduledMessageBannerView;

    /**
     * Holds the stub itself, not the view it later produces. ViewStub.inflate returns that view
     * and removes the stub from its parent, so a second inflate call fails. Callers must keep the
     * returned view instead of reading this field again.
     */
    @NonNull
    public final ViewStub subCommentsRecyclerView;

    /**
     * The same stub rule as for subCommentsRecyclerView applies: this field stays pointing at the
     * stub after inflation, not at the inflated content.
     */
    @NonNull
    public final ViewStub subConnectionAlert;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtAnnouncement;

    /**
     * Typed as ZMPrismButton rather than TextView. Code that uses it, like txtMarkUnread,
     * txtMention and txtNewMsgMark, gets the button class, and the layout must declare that class
     * under this id.
     */
    @NonNull
    public final ZMPrismButton txtBottomHint;

    @NonNull
    public final TextView txtDisableMsg;

    @NonNull
    public final TextView txtExternalUser;

    @NonNull
    public final ZMPrismButton txtMarkUnread;

    @NonNull
    public final ZMPrismButton txtMention;

    @NonNull
    public final TextView txtMioMsg;

    @NonNull
    public final ZMPrismButton txtNewMsgMark;

    @NonNull
    public final TextView txtReminder;

    @NonNull
    public final TextView txtReminder2;

    /**
     * The arguments are positional, and many share a type: TextView, ZMPrismButton, ZMAlertView,
     * ImageButton, ImageView, LinearLayout and ViewStub each appear more than once. Swapping two
     * same-typed arguments in a call would still compile but bind the wrong views to fields.
     */
    private ZmMmCommentBinding(@NonNull ZmTrackFrameLayout rootView, @NonNull ZMAlertView alertView,
            @NonNull ZMPrismButton btnAicPlus, @NonNull ImageView btnCloseReminder,
            @NonNull ZMPrismButton btnJump, @NonNull ImageButton btnShortcutOne,
            @NonNull ImageButton btnShortcutTwo, @NonNull CSEAuthenticationAlertView cseAlertView,
            @NonNull ImageView icExternal, @NonNull ZMKeyboardDetector keyboardDetector,
            @NonNull FrameLayout panelActions, @NonNull View panelActionsSpace,
            @NonNull LinearLayout panelBottomHint, @NonNull ZMAlertView panelCSEHint,
            @NonNull ZMAlertView panelE2EHint, @NonNull LinearLayout panelExternalUser,
            @NonNull LinearLayout panelPersonalNoteReminder,
            @NonNull ZMScheduledMessageBannerView scheduledMessageBannerView,
            @NonNull ViewStub subCommentsRecyclerView, @NonNull ViewStub subConnectionAlert,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull TextView txtAnnouncement, @NonNull ZMPrismButton txtBottomHint,
            @NonNull TextView txtDisableMsg, @NonNull TextView txtExternalUser,
            @NonNull ZMPrismButton txtMarkUnread, @NonNull ZMPrismButton txtMention,
            @NonNull TextView txtMioMsg, @NonNull ZMPrismButton txtNewMsgMark,
            @NonNull TextView txtReminder, @NonNull TextView txtReminder2) {
        this.rootView = rootView;
        this.alertView = alertView;
        this.btnAicPlus = btnAicPlus;
        this.btnCloseReminder = btnCloseReminder;
        this.btnJump = btnJump;
        this.btnShortcutOne = btnShortcutOne;
        this.btnShortcutTwo = btnShortcutTwo;
        this.cseAlertView = cseAlertView;
        this.icExternal = icExternal;
        this.keyboardDetector = keyboardDetector;
        this.panelActions = panelActions;
        this.panelActionsSpace = panelActionsSpace;
        this.panelBottomHint = panelBottomHint;
        this.panelCSEHint = panelCSEHint;
        this.panelE2EHint = panelE2EHint;
        this.panelExternalUser = panelExternalUser;
        this.panelPersonalNoteReminder = panelPersonalNoteReminder;
        this.scheduledMessageBannerView = scheduledMessageBannerView;
        this.subCommentsRecyclerView = subCommentsRecyclerView;
        this.subConnectionAlert = subConnectionAlert;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.topBar = topBar;
        this.txtAnnouncement = txtAnnouncement;
        this.txtBottomHint = txtBottomHint;
        this.txtDisableMsg = txtDisableMsg;
        this.txtExternalUser = txtExternalUser;
        this.txtMarkUnread = txtMarkUnread;
        this.txtMention = txtMention;
        this.txtMioMsg = txtMioMsg;
        this.txtNewMsgMark = txtNewMsgMark;
        this.txtReminder = txtReminder;
        this.txtReminder2 = txtReminder2;
    }

    @Override
    @NonNull
    public ZmTrackFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes the returned view the layout root, which bind needs. When
        // attachToParent is true, the root is then added to parent as its last child.
        View root = inflater.inflate(R.layout.zm_mm_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmCommentBinding bind(@NonNull View rootView) {
        // id lives outside the labeled block so that, after any break, it still holds the id whose
        // lookup failed, and the error path can name it.
        int id;
        missingId: {
            // Each lookup searches rootView's descendants in the order written. The first null
            // result breaks out, and no later id is searched.
            id = R.id.alertView;
            ZMAlertView alertView = ViewBindings.findChildViewById(rootView, id);
            if (alertView == null) {
                break missingId;
            }

            id = R.id.btnAicPlus;
            ZMPrismButton btnAicPlus = ViewBindings.findChildViewById(rootView, id);
            if (btnAicPlus == null) {
                break missingId;
            }

            id = R.id.btnCloseReminder;
            ImageView btnCloseReminder = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseReminder == null) {
                break missingId;
            }

            id = R.id.btnJump;
            ZMPrismButton btnJump = ViewBindings.findChildViewById(rootView, id);
            if (btnJump == null) {
                break missingId;
            }

            id = R.id.btnShortcutOne;
            ImageButton btnShortcutOne = ViewBindings.findChildViewById(rootView, id);
            if (btnShortcutOne == null) {
                break missingId;
            }

            id = R.id.btnShortcutTwo;
            ImageButton btnShortcutTwo = ViewBindings.findChildViewById(rootView, id);
            if (btnShortcutTwo == null) {
                break missingId;
            }

            // The lookup depends only on the R.id value, not on the field name. Renaming the field
            // leaves the matched view unchanged, while renaming the id in the layout makes this
            // lookup fail.
            id = R.id.cse_alert_view;
            CSEAuthenticationAlertView cseAlertView = ViewBindings.findChildViewById(rootView, id);
            if (cseAlertView == null) {
                break missingId;
            }

            id = R.id.icExternal;
            ImageView icExternal = ViewBindings.findChildViewById(rootView, id);
            if (icExternal == null) {
                break missingId;
            }

            id = R.id.keyboardDetector;
            ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
            if (keyboardDetector == null) {
                break missingId;
            }

            id = R.id.panelActions;
            FrameLayout panelActions = ViewBindings.findChildViewById(rootView, id);
            if (panelActions == null) {
                break missingId;
            }

            id = R.id.panelActionsSpace;
            View panelActionsSpace = ViewBindings.findChildViewById(rootView, id);
            if (panelActionsSpace == null) {
                break missingId;
            }

            id = R.id.panelBottomHint;
            LinearLayout panelBottomHint = ViewBindings.findChildViewById(rootView, id);
            if (panelBottomHint == null) {
                break missingId;
            }

            id = R.id.panelCSEHint;
            ZMAlertView panelCSEHint = ViewBindings.findChildViewById(rootView, id);
            if (panelCSEHint == null) {
                break missingId;
            }

            id = R.id.panelE2EHint;
            ZMAlertView panelE2EHint = ViewBindings.findChildViewById(rootView, id);
            if (panelE2EHint == null) {
                break missingId;
            }

            id = R.id.panelExternalUser;
            LinearLayout panelExternalUser = ViewBindings.findChildViewById(rootView, id);
            if (panelExternalUser == null) {
                break missingId;
            }

            id = R.id.panelPersonalNoteReminder;
            LinearLayout panelPersonalNoteReminder = ViewBindings.findChildViewById(rootView, id);
            if (panelPersonalNoteReminder == null) {
                break missingId;
            }

            id = R.id.scheduled_message_banner_view;
            ZMScheduledMessageBannerView scheduledMessageBannerView = ViewBindings.findChildViewById(rootView, id);
            if (scheduledMessageBannerView == null) {
                break missingId;
            }

            // bind expects both stubs not yet inflated, as they are straight after inflate. Once
            // inflated, a ViewStub leaves the hierarchy, so this lookup would no longer return it.
            id = R.id.subCommentsRecyclerView;
            ViewStub subCommentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (subCommentsRecyclerView == null) {
                break missingId;
            }

            id = R.id.subConnectionAlert;
            ViewStub subConnectionAlert = ViewBindings.findChildViewById(rootView, id);
            if (subConnectionAlert == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txtAnnouncement;
            TextView txtAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (txtAnnouncement == null) {
                break missingId;
            }

            // The generic lookup result is cast to ZMPrismButton on assignment. A view of another
            // class under this id therefore throws ClassCastException here instead of reaching the
            // missing-id path.
            id = R.id.txtBottomHint;
            ZMPrismButton txtBottomHint = ViewBindings.findChildViewById(rootView, id);
            if (txtBottomHint == null) {
                break missingId;
            }

            id = R.id.txtDisableMsg;
            TextView txtDisableMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtDisableMsg == null) {
                break missingId;
            }

            id = R.id.txtExternalUser;
            TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
            if (txtExternalUser == null) {
                break missingId;
            }

            id = R.id.txtMarkUnread;
            ZMPrismButton txtMarkUnread = ViewBindings.findChildViewById(rootView, id);
            if (txtMarkUnread == null) {
                break missingId;
            }

            id = R.id.txtMention;
            ZMPrismButton txtMention = ViewBindings.findChildViewById(rootView, id);
            if (txtMention == null) {
                break missingId;
            }

            id = R.id.txtMioMsg;
            TextView txtMioMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMioMsg == null) {
                break missingId;
            }

            id = R.id.txtNewMsgMark;
            ZMPrismButton txtNewMsgMark = ViewBindings.findChildViewById(rootView, id);
            if (txtNewMsgMark == null) {
                break missingId;
            }

            id = R.id.txtReminder;
            TextView txtReminder = ViewBindings.findChildViewById(rootView, id);
            if (txtReminder == null) {
                break missingId;
            }

            // This is the last of thirty-one lookups. For example, if only txtReminder2 is absent,
            // all thirty earlier lookups succeed, id holds R.id.txtReminder2 at the break, and the
            // exception message names that resource.
            id = R.id.txtReminder2;
            TextView txtReminder2 = ViewBindings.findChildViewById(rootView, id);
            if (txtReminder2 == null) {
                break missingId;
            }

            // The root cast runs only after every child is found. A root of the wrong class
            // therefore surfaces as ClassCastException only when no required child is missing.
            return new ZmMmCommentBinding((ZmTrackFrameLayout) rootView, alertView, btnAicPlus,
                    btnCloseReminder, btnJump, btnShortcutOne, btnShortcutTwo, cseAlertView,
                    icExternal, keyboardDetector, panelActions, panelActionsSpace, panelBottomHint,
                    panelCSEHint, panelE2EHint, panelExternalUser, panelPersonalNoteReminder,
                    scheduledMessageBannerView, subCommentsRecyclerView, subConnectionAlert,
                    swipeRefreshLayout, topBar, txtAnnouncement, txtBottomHint, txtDisableMsg,
                    txtExternalUser, txtMarkUnread, txtMention, txtMioMsg, txtNewMsgMark,
                    txtReminder, txtReminder2);
        }
        // getResourceName converts the numeric id to its package:type/entry name for the message.
        // It throws Resources.NotFoundException instead if the id is not known to the view's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
