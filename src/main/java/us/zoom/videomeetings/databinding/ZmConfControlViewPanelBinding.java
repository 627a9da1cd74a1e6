/*
 * Binds the meeting control panel layout to typed, final fields covering its bottom control bars,
 * reaction views, audio-connecting panel, hint texts and ConstraintLayout helpers. inflate builds
 * the view tree from the layout resource and passes its root to bind; bind can also be called on
 * an existing tree. bind looks up thirty required views by ID in a fixed order, stops at the first
 * one that is missing and throws a NullPointerException naming it. Only when every lookup succeeds
 * does it call the private constructor. The root ConstraintLayout is stored twice, as rootView and
 * as mainControlConstraintLayout, and both refer to one object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.belrozo.videobox.conference.ui.view.ZmMobileMeetingBottomControlLayout;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMobileMeetingBottomControlLayout;

import us.zoom.component.businessline.meeting.feature.reaction.boom.view.ZmBoomReactionView;
import us.zoom.meeting.advisory.view.AdvisoryMessageDisplayContainer;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

public final class ZmConfControlViewPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot and filled by casting the view given to bind, so the layout's top-level
     * element must be a ConstraintLayout or bind throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdvisoryMessageDisplayContainer advisoryMessageCenterContainer;

    /**
     * A ConstraintLayout Barrier; views constrained to it follow the edge of the views it
     * references. Like every other field here, it is required, so bind fails if its ID is absent.
     */
    @NonNull
    public final Barrier advisoryMessageCenterContainerBarrier;

    /**
     * The ID is apps_indicator in snake case, while the field is camel case, so an error message
     * would show apps_indicator rather than appsIndicator.
     */
    @NonNull
    public final ZMTextButton appsIndicator;

    /**
     * A CardView found under its own ID, apps_indicator_container; it is a separate view from
     * appsIndicator, not derived from it.
     */
    @NonNull
    public final CardView appsIndicatorContainer;

    @NonNull
    public final Barrier barrier2;

    @NonNull
    public final ZmBoomReactionView boomReactionView;

    /**
     * Required together with bottomControlPanelNew: bind fails if either one is absent, so the
     * layout must contain both.
     */
    @NonNull
    public final ZmMobileMeetingBottomControlLayout bottomControlPanel;

    @NonNull
    public final ZmRecycleMobileMeetingBottomControlLayout bottomControlPanelNew;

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

    /**
     * A nested ConstraintLayout found by ID among the descendants, unlike
     * mainControlConstraintLayout, which is the root itself; nonDriveMode and panelAudioConnecting
     * are found the same way.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutBottomContainer;

    @NonNull
    public final ZmOldFloatingReactionView floatingReactionView;

    @NonNull
    public final ImageView imgAudioConnect;

    @NonNull
    public final AppCompatImageView ivToolbarExpand;

    /**
     * A ConstraintLayout Group; setting visibility on it applies to every view it references in
     * the layout.
     */
    @NonNull
    public final Group leaveCancelGroup;

    /**
     * The same object as rootView, assigned from the cast root in bind instead of being looked up.
     */
    @NonNull
    public final ConstraintLayout mainControlConstraintLayout;

    @NonNull
    public final ConstraintLayout nonDriveMode;

    @NonNull
    public final Space notifySpace;

    @NonNull
    public final ConstraintLayout panelAudioConnecting;

    /**
     * The field and its ID share the spelling placehoder. R.id takes its names from the layout, so
     * both must change together or the lookup stops compiling.
     */
    @NonNull
    public final View placehoder;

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
     * Private, so bind is the only way to build an instance; it stores views that bind has already
     * located and null-checked.
     */
    private ZmConfControlViewPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdvisoryMessageDisplayContainer advisoryMessageCenterContainer,
            @NonNull Barrier advisoryMessageCenterContainerBarrier,
            @NonNull ZMTextButton appsIndicator, @NonNull CardView appsIndicatorContainer,
            @NonNull Barrier barrier2, @NonNull ZmBoomReactionView boomReactionView,
            @NonNull ZmMobileMeetingBottomControlLayout bottomControlPanel,
            @NonNull ZmRecycleMobileMeetingBottomControlLayout bottomControlPanelNew,
            @NonNull Button btnBackToCall, @NonNull Button btnCancelLeaveMeeting,
            @NonNull ZMTextButton btnControlCamera, @NonNull FrameLayout btnShareCamera,
            @NonNull ZmBulletEmojiView bulletEmojiView,
            @NonNull ConstraintLayout constraintLayoutBottomContainer,
            @NonNull ZmOldFloatingReactionView floatingReactionView, @NonNull ImageView imgAudioConnect,
            @NonNull AppCompatImageView ivToolbarExpand, @NonNull Group leaveCancelGroup,
            @NonNull ConstraintLayout mainControlConstraintLayout,
            @NonNull ConstraintLayout nonDriveMode, @NonNull Space notifySpace,
            @NonNull ConstraintLayout panelAudioConnecting, @NonNull View placehoder,
            @NonNull ZMTipLayer tipLayer, @NonNull ZMCommonTextView txtAudioConnect,
            @NonNull ZMCommonTextView txtAudioShareInfo, @NonNull ZMCommonTextView txtInBackstageHint,
            @NonNull ZMCommonTextView txtStartingRecord, @NonNull ZMCommonTextView txtVideoBroadcastingHint,
            @NonNull ZmEmojiReactionSendingPanel webinarEmojiSendingPanel,
            @NonNull AppCompatImageView zappEntrance) {
        this.rootView = rootView;
        this.advisoryMessageCenterContainer = advisoryMessageCenterContainer;
        this.advisoryMessageCenterContainerBarrier = advisoryMessageCenterContainerBarrier;
        this.appsIndicator = appsIndicator;
        this.appsIndicatorContainer = appsIndicatorContainer;
        this.barrier2 = barrier2;
        this.boomReactionView = boomReactionView;
        this.bottomControlPanel = bottomControlPanel;
        this.bottomControlPanelNew = bottomControlPanelNew;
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
        this.tipLayer = tipLayer;
        this.txtAudioConnect = txtAudioConnect;
        this.txtAudioShareInfo = txtAudioShareInfo;
        this.txtInBackstageHint = txtInBackstageHint;
        this.txtStartingRecord = txtStartingRecord;
        this.txtVideoBroadcastingHint = txtVideoBroadcastingHint;
        this.webinarEmojiSendingPanel = webinarEmojiSendingPanel;
        this.zappEntrance = zappEntrance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmConfControlViewPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached and gets no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfControlViewPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that LayoutInflater can create layout parameters suited to
        // it. attachToRoot is false, so the returned view is the layout root, and adding it to
        // parent happens below only on request.
        View root = inflater.inflate(R.layout.zm_conf_control_view_panel, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose type is ConstraintLayout and whose descendants carry every required
     * ID. It returns a binding when all are found, and otherwise throws naming the first absent
     * one.
     */
    @NonNull
    public static ZmConfControlViewPanelBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so when a break leaves this labeled block, id still
        // holds the ID that failed. Views after it in this order are never checked.
        missingId: {
            id = R.id.advisoryMessageCenterContainer;
            // findChildViewById searches the descendants of rootView and returns a generic type. A
            // view with this ID but a different class throws ClassCastException at this assignment
            // instead of being reported as missing.
            AdvisoryMessageDisplayContainer advisoryMessageCenterContainer = ViewBindings.findChildViewById(rootView, id);
            if (advisoryMessageCenterContainer == null) {
                break missingId;
            }

            id = R.id.advisoryMessageCenterContainerBarrier;
            Barrier advisoryMessageCenterContainerBarrier = ViewBindings.findChildViewById(rootView, id);
            if (advisoryMessageCenterContainerBarrier == null) {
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
            ZmMobileMeetingBottomControlLayout bottomControlPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomControlPanel == null) {
                break missingId;
            }

            id = R.id.bottomControlPanelNew;
            ZmRecycleMobileMeetingBottomControlLayout bottomControlPanelNew = ViewBindings.findChildViewById(rootView, id);
            if (bottomControlPanelNew == null) {
                break missingId;
            }

            // The resource ID is btn_back_to_call; only the field name is camel case.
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
            ConstraintLayout constraintLayoutBottomContainer = ViewBindings.findChildViewById(rootView, id);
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

            // The root serves as this field, so no lookup or null check is needed. The cast fails
            // with ClassCastException if the root is not a ConstraintLayout.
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

            id = R.id.placehoder;
            View placehoder = ViewBindings.findChildViewById(rootView, id);
            if (placehoder == null) {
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
            ZmEmojiReactionSendingPanel webinarEmojiSendingPanel = ViewBindings.findChildViewById(rootView, id);
            if (webinarEmojiSendingPanel == null) {
                break missingId;
            }

            // The resource ID is zapp_entrance. As the last lookup, its failure is reported only
            // after the twenty-nine views before it were all found.
            id = R.id.zapp_entrance;
            AppCompatImageView zappEntrance = ViewBindings.findChildViewById(rootView, id);
            if (zappEntrance == null) {
                break missingId;
            }

            // Reached only when all thirty lookups have found a view. The arguments must follow
            // the constructor's parameter order; several share a type, such as the five
            // ZMCommonTextView and three looked-up ConstraintLayout views, so a swap would still
            // compile but bind the wrong view to a field.
            return new ZmConfControlViewPanelBinding((ConstraintLayout) rootView,
                    advisoryMessageCenterContainer, advisoryMessageCenterContainerBarrier,
                    appsIndicator, appsIndicatorContainer, barrier2, boomReactionView,
                    bottomControlPanel, bottomControlPanelNew, btnBackToCall, btnCancelLeaveMeeting,
                    btnControlCamera, btnShareCamera, bulletEmojiView,
                    constraintLayoutBottomContainer, floatingReactionView, imgAudioConnect,
                    ivToolbarExpand, leaveCancelGroup, mainControlConstraintLayout, nonDriveMode,
                    notifySpace, panelAudioConnecting, placehoder, tipLayer, txtAudioConnect,
                    txtAudioShareInfo, txtInBackstageHint, txtStartingRecord,
                    txtVideoBroadcastingHint, webinarEmojiSendingPanel, zappEntrance);
        }
        // Converts the ID held in id into its resource name. For example, if nonDriveMode is
        // absent, the leaveCancelGroup check and the root cast have already passed, id holds
        // R.id.nonDriveMode, and the message ends with that ID in package:id/nonDriveMode form.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers are not forced to catch it, and a layout
        // missing a required view surfaces as a failure at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
