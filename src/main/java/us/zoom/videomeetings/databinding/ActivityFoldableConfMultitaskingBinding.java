/*
 * Maps the foldable conference layout with multitasking panels onto typed view fields. inflate
 * builds the tree from the activity_foldable_conf_multitasking layout and hands its root to bind,
 * which finds eleven descendants by id in a fixed order and, only after all are found, takes the
 * root itself as zmMeetingLayoutRoot. The root is reachable through both getRoot() and
 * zmMeetingLayoutRoot. A missing view ends the chain with a NullPointerException naming it, so no
 * partly bound object is returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.conference.ui.view.ZmMobileMainControlLayout;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;

import us.zoom.meeting.advisory.view.AdvisoryMessageDisplayContainer;
import us.zoom.meeting.multitasking.controller.ui.ZmMultitaskingViewContainer;
import us.zoom.uicommon.widget.view.ZmFoldableLayout;
import us.zoom.videomeetings.R;

public final class ActivityFoldableConfMultitaskingBinding implements ViewBinding {
    @NonNull
    public final AdvisoryMessageDisplayContainer advisoryMessageCenterContainerInMultitasking;
    @NonNull
    public final ZmMultitaskingViewContainer bottomSheetContainer;
    @NonNull
    public final FrameLayout containerInConf;
    @NonNull
    public final ComposeView dialogLayerForCompose;
    @NonNull
    public final ZmMobileMainControlLayout endLayout;
    @NonNull
    public final ZmFoldableLayout fodableLayout;
    @NonNull
    public final CoordinatorLayout multitaskingRoot;
    @NonNull
    public final ZmThumbnailRenderViewPanel panelThumbnail;
    /**
     * Found by id below the root, so it is a different view from the one getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ZmMainContentLayout startLayout;
    @NonNull
    public final ComposeView tipLayerForCompose;
    /**
     * The same object as the private rootView, set from the root passed to bind.
     */
    @NonNull
    public final ConstraintLayout zmMeetingLayoutRoot;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private; only bind calls it, after every view argument has been found, and it receives the
     * root twice, as rootView and as zmMeetingLayoutRoot.
     */
    private ActivityFoldableConfMultitaskingBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull AdvisoryMessageDisplayContainer advisoryMessageCenterContainerInMultitasking,
                                                    @NonNull ZmMultitaskingViewContainer bottomSheetContainer,
                                                    @NonNull FrameLayout containerInConf,
                                                    @NonNull ComposeView dialogLayerForCompose,
                                                    @NonNull ZmMobileMainControlLayout endLayout,
                                                    @NonNull ZmFoldableLayout fodableLayout,
                                                    @NonNull CoordinatorLayout multitaskingRoot,
                                                    @NonNull ZmThumbnailRenderViewPanel panelThumbnail,
                                                    @NonNull ConstraintLayout rootLayout,
                                                    @NonNull ZmMainContentLayout startLayout,
                                                    @NonNull ComposeView tipLayerForCompose,
                                                    @NonNull ConstraintLayout zmMeetingLayoutRoot) {
        this.rootView = rootView;
        this.advisoryMessageCenterContainerInMultitasking = advisoryMessageCenterContainerInMultitasking;
        this.bottomSheetContainer = bottomSheetContainer;
        this.containerInConf = containerInConf;
        this.dialogLayerForCompose = dialogLayerForCompose;
        this.endLayout = endLayout;
        this.fodableLayout = fodableLayout;
        this.multitaskingRoot = multitaskingRoot;
        this.panelThumbnail = panelThumbnail;
        this.rootLayout = rootLayout;
        this.startLayout = startLayout;
        this.tipLayerForCompose = tipLayerForCompose;
        this.zmMeetingLayoutRoot = zmMeetingLayoutRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view as zmMeetingLayoutRoot.
        return rootView;
    }

    @NonNull
    public static ActivityFoldableConfMultitaskingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; attaching is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFoldableConfMultitaskingBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root instead of parent; a
        // given parent still supplies layout parameters for that root.
        View root = inflater.inflate(R.layout.activity_foldable_conf_multitasking, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, since addView is called on it
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFoldableConfMultitaskingBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup so the throw at the end reports the first view not
        // found; for example, if panelThumbnail is missing, the seven lookups before it succeed
        // and the message names R.id.panelThumbnail.
        int id = R.id.advisoryMessageCenterContainerInMultitasking;
        // findChildViewById looks only below rootView, and a root that is not a ViewGroup yields
        // null at once, so such a root is reported as missing
        // advisoryMessageCenterContainerInMultitasking.
        AdvisoryMessageDisplayContainer advisoryMessageCenterContainerInMultitasking =
                ViewBindings.findChildViewById(rootView, id);
        if (advisoryMessageCenterContainerInMultitasking != null) {
            id = R.id.bottom_sheet_container;
            ZmMultitaskingViewContainer bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetContainer != null) {
                id = R.id.container_in_conf;
                FrameLayout containerInConf = ViewBindings.findChildViewById(rootView, id);
                if (containerInConf != null) {
                    id = R.id.dialog_layer_for_compose;
                    ComposeView dialogLayerForCompose = ViewBindings.findChildViewById(rootView, id);
                    if (dialogLayerForCompose != null) {
                        id = R.id.end_layout;
                        ZmMobileMainControlLayout endLayout = ViewBindings.findChildViewById(rootView, id);
                        if (endLayout != null) {
                            id = R.id.fodable_layout;
                            ZmFoldableLayout fodableLayout = ViewBindings.findChildViewById(rootView, id);
                            if (fodableLayout != null) {
                                id = R.id.multitasking_root;
                                CoordinatorLayout multitaskingRoot = ViewBindings.findChildViewById(rootView, id);
                                if (multitaskingRoot != null) {
                                    id = R.id.panelThumbnail;
                                    ZmThumbnailRenderViewPanel panelThumbnail =
                                            ViewBindings.findChildViewById(rootView, id);
                                    if (panelThumbnail != null) {
                                        id = R.id.rootLayout;
                                        // This layout must hold a descendant with the rootLayout
                                        // id below its root; if none exists, the message names
                                        // that id.
                                        ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (rootLayout != null) {
                                            id = R.id.start_layout;
                                            ZmMainContentLayout startLayout =
                                                    ViewBindings.findChildViewById(rootView, id);
                                            if (startLayout != null) {
                                                id = R.id.tip_layer_for_compose;
                                                ComposeView tipLayerForCompose =
                                                        ViewBindings.findChildViewById(rootView, id);
                                                if (tipLayerForCompose != null) {
                                                    // the root view itself serves as the meeting layout root
                                                    ConstraintLayout zmMeetingLayoutRoot = (ConstraintLayout) rootView;
                                                    // The root cast just above runs only after all
                                                    // eleven lookups succeed, so a root that is not a
                                                    // ConstraintLayout surfaces as ClassCastException
                                                    // only when every child is present; the cast root
                                                    // then fills both the first and the last constructor
                                                    // slots, making getRoot() and zmMeetingLayoutRoot
                                                    // one view.
                                                    return new ActivityFoldableConfMultitaskingBinding(
                                                            zmMeetingLayoutRoot,
                                                            advisoryMessageCenterContainerInMultitasking,
                                                            bottomSheetContainer, containerInConf,
                                                            dialogLayerForCompose, endLayout, fodableLayout,
                                                            multitaskingRoot, panelThumbnail, rootLayout, startLayout,
                                                            tipLayerForCompose, zmMeetingLayoutRoot);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName converts the stored id into the
        // resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
