/*
 * Binds the tablet meeting control panel layout to typed fields, so callers can reach its child
 * views without repeating lookups. Callers get an instance from inflate, which inflates the layout
 * resource and passes the result to bind, or they call bind directly on a view that is already
 * inflated. bind resolves each required child by resource ID, stops at the first one that is
 * absent and throws with that ID's name. Otherwise it hands every view to the private constructor,
 * which stores them in final fields. The root must be a ConstraintLayout, and it backs both
 * getRoot and mainControlConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.confapp.meeting.reaction.ZmBulletEmojiView;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionSendingPanel;
import com.belrozo.videobox.confapp.meeting.reaction.floating.ZmOldFloatingReactionView;
import com.belrozo.videobox.conference.ui.view.ZmTabletMeetingBottomControlLayout;

import us.zoom.component.businessline.meeting.feature.reaction.boom.view.ZmBoomReactionView;
import us.zoom.meeting.advisory.view.AdvisoryMessageDisplayContainer;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

public final class ZmConfControlViewPanelTabletBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy and the value returned by getRoot; bind passes the same object
     * for mainControlConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdvisoryMessageDisplayContainer advisoryMessageCenterContainer;
    @NonNull
    public final ZMTextButton appsIndicator;
    @NonNull
    public final CardView appsIndicatorContainer;
    /**
     * A ConstraintLayout helper rather than a visible widget, yet it is still required: bind fails
     * if no view under the root carries its ID.
     */
    @NonNull
    public final Barrier barrier2;
    @NonNull
    public final ZmBoomReactionView boomReactionView;
    @NonNull
    public final ZmTabletMeetingBottomControlLayout bottomControlPanel;
    @NonNull
    public final Button btnBackToCall;
    @NonNull
    public final Button btnCancelLeaveMeeting;
    @NonNull
    public final ZMTextButton btnControlCamera;
    @NonNull
    public final FrameLayout btnShareCamera;
    @NonNull
    public final ZmBulletEmojiView bulletEmojiView;
    @NonNull
    public final ConstraintLayout constraintLayoutBottomContainer;
    @NonNull
    public final ZmOldFloatingReactionView floatingReactionView;
    @NonNull
    public final ImageView imgAudioConnect;
    @NonNull
    public final AppCompatImageView ivToolbarExpand;
    /**
     * A ConstraintLayout Group, so by the library's rules a visibility change on it applies to
     * every view it references.
     */
    @NonNull
    public final Group leaveCancelGroup;
    /**
     * Not found by ID: bind assigns the root view itself here, so this is the same instance as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout mainControlConstraintLayout;
    @NonNull
    public final ConstraintLayout nonDriveMode;
    @NonNull
    public final Space notifySpace;
    @NonNull
    public final ConstraintLayout panelAudioConnecting;
    @NonNull
    public final View placehoder;
    @NonNull
    public final LinearLayout switchCameraForTabletCameraShare;
    @NonNull
    public final ZMTipLayer tipLayer;
    @NonNull
    public final ZMCommonTextView txtAudioConnect;
    @NonNull
    public final ZMCommonTextView txtAudioShareInfo;
    @NonNull
    public final ZMCommonTextView txtInBackstageHint;
    @NonNull
    public final ZMCommonTextView txtStartingRecord;
    @NonNull
    public final ZMCommonTextView txtVideoBroadcastingHint;
    @NonNull
    public final ZmEmojiReactionSendingPanel webinarEmojiSendingPanel;
    @NonNull
    public final AppCompatImageView zappEntrance;

    /**
     * Reachable only through bind, which has null-checked every lookup result before the call; the
     * constructor just stores each reference.
     */
    private ZmConfControlViewPanelTabletBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdvisoryMessageDisplayContainer advisoryMessageCenterContainer,
            @NonNull ZMTextButton appsIndicator, @NonNull CardView appsIndicatorContainer,
            @NonNull Barrier barrier2, @NonNull ZmBoomReactionView boomReactionView,
            @NonNull ZmTabletMeetingBottomControlLayout bottomControlPanel,
            @NonNull Button btnBackToCall, @NonNull Button btnCancelLeaveMeeting,
            @NonNull ZMTextButton btnControlCamera, @NonNull FrameLayout btnShareCamera,
            @NonNull ZmBulletEmojiView bulletEmojiView,
            @NonNull ConstraintLayout constraintLayoutBottomContainer, 
            @NonNull ZmOldFloatingReactionView floatingReactionView,
            @NonNull ImageView imgAudioConnect, @NonNull AppCompatImageView ivToolbarExpand,
            @NonNull Group leaveCancelGroup, @NonNull ConstraintLayout mainControlConstraintLayout,
            @NonNull ConstraintLayout nonDriveMode, @NonNull Space notifySpace,
            @NonNull ConstraintLayout panelAudioConnecting, @NonNull View placehoder,
            @NonNull LinearLayout switchCameraForTabletCameraShare, @NonNull ZMTipLayer tipLayer,
            @NonNull ZMCommonTextView txtAudioConnect, @NonNull ZMCommonTextView txtAudioShareInfo,
            @NonNull ZMCommonTextView txtInBackstageHint, @NonNull ZMCommonTextView txtStartingRecord,
            @NonNull ZMCommonTextView txtVideoBroadcastingHint,
            @NonNull ZmEmojiReactionSendingPanel webinarEmojiSendingPanel,
            @NonNull AppCompatImageView zappEntrance) {
        this.rootView = rootView;
        this.advisoryMessageCenterContainer = advisoryMessageCenterContainer;
        this.appsIndicator = appsIndicator;
        this.appsIndicatorContainer = appsIndicatorContainer;
        this.barrier2 = barrier2;
        this.boomReactionView = boomReactionView;
        this.bottomControlPanel = bottomControlPanel;
        this.btnBackToCall = btnBackToCall;
        this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
        this.btnControlCamera = btnControlCamera;
        this.btnShareCamera = btnShareCamera;
        this.bulletEmojiView = bulletEmojiView;
        this.constraintLayoutBottomContainer = constraintLayoutBottomContainer;
        this.floatingReactionView = floatingReactionView;
        this.imgAudioConnect = imgAudioConnect;
        this.ivToolbarExpand = ivToolbarExpand;
        this.leaveCancelGroup = leaveCancelGroup;
        this.mainControlConstraintLayout = mainControlConstraintLayout;
        this.nonDriveMode = nonDriveMode;
        this.notifySpace = notifySpace;
        this.panelAudioConnecting = panelAudioConnecting;
        this.placehoder = placehoder;
        this.switchCameraForTabletCameraShare = switchCameraForTabletCameraShare;
        this.tipLayer = tipLayer;
        this.txtAudioConnect = txtAudioConnect;
        this.txtAudioShareInfo = txtAudioShareInfo;
        this.txtInBackstageHint = txtInBackstageHint;
        this.txtStartingRecord = txtStartingRecord;
        this.txtVideoBroadcastingHint = txtVideoBroadcastingHint;
        this.webinarEmojiSendingPanel = webinarEmojiSendingPanel;
        this.zappEntrance = zappEntrance;
    }

    /**
     * Satisfies ViewBinding by returning the ConstraintLayout that bind received, so callers add
     * or remove the whole panel through it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the inflater applies none of the root's layout
     * attributes, and the caller must add getRoot to a container.
     */
    @NonNull
    public static ZmConfControlViewPanelTabletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfControlViewPanelTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while forcing attachment off lets the inflater build layout parameters
        // for the root from parent. The explicit step below does the attaching, so the view handed
        // to bind is always the inflated root and not the parent.
        View view = inflater.inflate(R.layout.zm_conf_control_view_panel_tablet, parent, false);
        // When attachToParent is true, parent must be non-null; with null, addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding happens after attachment, so if a view is missing, the inflated view has already
        // been added to parent when the exception is thrown.
        return bind(view);
    }

    /**
     * Works on any view whose hierarchy holds the required IDs, not only one inflated from this
     * layout; a child of the wrong class fails with ClassCastException, because each lookup result
     * is cast to the declared type of its local.
     */
    @NonNull
    public static ZmConfControlViewPanelTabletBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // The labeled block is the single failure exit: any break skips the constructor and falls
        // through to the throw after the block, while a full pass returns from inside it. Example:
        // if nonDriveMode is absent, id was last set to R.id.nonDriveMode, so the message names
        // that ID and the views after it are never looked up.
        missingId: {
            // Lookups run in the same order as the fields, and only the first absent ID is
            // reported even when several are missing.
            id = R.id.advisoryMessageCenterContainer;
            AdvisoryMessageDisplayContainer advisoryMessageCenterContainer =
                    ViewBindings.findChildViewById(rootView, id);
            // findChildViewById returns null rather than throwing when no view under the root has
            // the ID, which is why each result is tested.
            if (advisoryMessageCenterContainer == null) {
                break missingId;
            }

            id = R.id.apps_indicator;
            ZMTextButton appsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (appsIndicator == null) {
                break missingId;
            }

            id = R.id.apps_indicator_container;
            CardView appsIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (appsIndicatorContainer == null) {
                break missingId;
            }

            id = R.id.barrier2;
            Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
            if (barrier2 == null) {
                break missingId;
            }

            id = R.id.boomReactionView;
            ZmBoomReactionView boomReactionView = ViewBindings.findChildViewById(rootView, id);
            if (boomReactionView == null) {
                break missingId;
            }

            id = R.id.bottomControlPanel;
            ZmTabletMeetingBottomControlLayout bottomControlPanel =
                    ViewBindings.findChildViewById(rootView, id);
            if (bottomControlPanel == null) {
                break missingId;
            }

            id = R.id.btn_back_to_call;
            Button btnBackToCall = ViewBindings.findChildViewById(rootView, id);
            if (btnBackToCall == null) {
                break missingId;
            }

            id = R.id.btnCancelLeaveMeeting;
            Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelLeaveMeeting == null) {
                break missingId;
            }

            id = R.id.btnControlCamera;
            ZMTextButton btnControlCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnControlCamera == null) {
                break missingId;
            }

            id = R.id.btnShareCamera;
            FrameLayout btnShareCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnShareCamera == null) {
                break missingId;
            }

            id = R.id.bulletEmojiView;
            ZmBulletEmojiView bulletEmojiView = ViewBindings.findChildViewById(rootView, id);
            if (bulletEmojiView == null) {
                break missingId;
            }

            id = R.id.constraintLayoutBottomContainer;
            ConstraintLayout constraintLayoutBottomContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutBottomContainer == null) {
                break missingId;
            }

            id = R.id.floatingReactionView;
            ZmOldFloatingReactionView floatingReactionView = ViewBindings.findChildViewById(rootView, id);
            if (floatingReactionView == null) {
                break missingId;
            }

            id = R.id.imgAudioConnect;
            ImageView imgAudioConnect = ViewBindings.findChildViewById(rootView, id);
            if (imgAudioConnect == null) {
                break missingId;
            }

            id = R.id.ivToolbarExpand;
            AppCompatImageView ivToolbarExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarExpand == null) {
                break missingId;
            }

            id = R.id.leaveCancelGroup;
            Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
            if (leaveCancelGroup == null) {
                break missingId;
            }

            // This is the root itself, not a descendant, so no lookup or null check applies and id
            // keeps the leaveCancelGroup value. The cast throws ClassCastException if the root is
            // not a ConstraintLayout.
            ConstraintLayout mainControlConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.nonDriveMode;
            ConstraintLayout nonDriveMode = ViewBindings.findChildViewById(rootView, id);
            if (nonDriveMode == null) {
                break missingId;
            }

            id = R.id.notifySpace;
            Space notifySpace = ViewBindings.findChildViewById(rootView, id);
            if (notifySpace == null) {
                break missingId;
            }

            id = R.id.panelAudioConnecting;
            ConstraintLayout panelAudioConnecting = ViewBindings.findChildViewById(rootView, id);
            if (panelAudioConnecting == null) {
                break missingId;
            }

            // Typed as plain View, so a widget of any class carrying this ID satisfies the lookup.
            id = R.id.placehoder;
            View placehoder = ViewBindings.findChildViewById(rootView, id);
            if (placehoder == null) {
                break missingId;
            }

            id = R.id.switchCameraForTabletCameraShare;
            LinearLayout switchCameraForTabletCameraShare = ViewBindings.findChildViewById(rootView, id);
            if (switchCameraForTabletCameraShare == null) {
                break missingId;
            }

            id = R.id.tipLayer;
            ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
            if (tipLayer == null) {
                break missingId;
            }

            id = R.id.txtAudioConnect;
            ZMCommonTextView txtAudioConnect = ViewBindings.findChildViewById(rootView, id);
            if (txtAudioConnect == null) {
                break missingId;
            }

            id = R.id.txtAudioShareInfo;
            ZMCommonTextView txtAudioShareInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtAudioShareInfo == null) {
                break missingId;
            }

            id = R.id.txtInBackstageHint;
            ZMCommonTextView txtInBackstageHint = ViewBindings.findChildViewById(rootView, id);
            if (txtInBackstageHint == null) {
                break missingId;
            }

            id = R.id.txtStartingRecord;
            ZMCommonTextView txtStartingRecord = ViewBindings.findChildViewById(rootView, id);
            if (txtStartingRecord == null) {
                break missingId;
            }

            id = R.id.txtVideoBroadcastingHint;
            ZMCommonTextView txtVideoBroadcastingHint = ViewBindings.findChildViewById(rootView, id);
            if (txtVideoBroadcastingHint == null) {
                break missingId;
            }

            id = R.id.webinarEmojiSendingPanel;
            ZmEmojiReactionSendingPanel webinarEmojiSendingPanel =
                    ViewBindings.findChildViewById(rootView, id);
            if (webinarEmojiSendingPanel == null) {
                break missingId;
            }

            id = R.id.zapp_entrance;
            AppCompatImageView zappEntrance = ViewBindings.findChildViewById(rootView, id);
            if (zappEntrance == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the root is cast again for the rootView
            // parameter, so the binding receives the same object twice.
            return new ZmConfControlViewPanelTabletBinding((ConstraintLayout) rootView, advisoryMessageCenterContainer,
                    appsIndicator, appsIndicatorContainer, barrier2, boomReactionView,
                    bottomControlPanel, btnBackToCall, btnCancelLeaveMeeting, btnControlCamera,
                    btnShareCamera, bulletEmojiView, constraintLayoutBottomContainer,
                    floatingReactionView, imgAudioConnect, ivToolbarExpand, leaveCancelGroup,
                    mainControlConstraintLayout, nonDriveMode, notifySpace, panelAudioConnecting,
                    placehoder, switchCameraForTabletCameraShare, tipLayer, txtAudioConnect,
                    txtAudioShareInfo, txtInBackstageHint, txtStartingRecord, txtVideoBroadcastingHint,
                    webinarEmojiSendingPanel, zappEntrance);
        }
        // getResourceName turns the numeric ID into its package:type/entry name; if the view's
        // resources do not know the ID, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals the absent required view to callers; no binding is
        // returned, partial or otherwise.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
