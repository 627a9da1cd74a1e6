/*
 * Inflates the join bo panel layout and binds eight required child views plus the ConstraintLayout
 * root, which also appears as dynamicJoinBo. inflate calls bind on the fresh tree. bind casts the
 * root, then finds each child by id in field order and passes the full set to the private
 * constructor. The first child that cannot be found stops binding with a NullPointerException
 * carrying its resource name, so a returned object always has every field filled.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmDynamicJoinBoPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout dynamicJoinBo;

    /**
     * A Flow is a ConstraintLayout helper, which is one reason the root must be a
     * ConstraintLayout.
     */
    @NonNull
    public final Flow flow3;

    @NonNull
    public final ImageView joiningImage;

    @NonNull
    public final ImageView leavingImage;

    @NonNull
    public final RelativeLayout loading;

    @NonNull
    public final ZMCommonTextView prompt;

    @NonNull
    public final ZMCommonTextView txtJoiningPrompt;

    @NonNull
    public final ZMCommonTextView txtLeavingPrompt;

    @NonNull
    public final ImageView waitingAnimation;

    private ZmDynamicJoinBoPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout dynamicJoinBo, @NonNull Flow flow3,
            @NonNull ImageView joiningImage, @NonNull ImageView leavingImage,
            @NonNull RelativeLayout loading, @NonNull ZMCommonTextView prompt,
            @NonNull ZMCommonTextView txtJoiningPrompt, @NonNull ZMCommonTextView txtLeavingPrompt,
            @NonNull ImageView waitingAnimation) {
        this.rootView = rootView;
        this.dynamicJoinBo = dynamicJoinBo;
        this.flow3 = flow3;
        this.joiningImage = joiningImage;
        this.leavingImage = leavingImage;
        this.loading = loading;
        this.prompt = prompt;
        this.txtJoiningPrompt = txtJoiningPrompt;
        this.txtLeavingPrompt = txtLeavingPrompt;
        this.waitingAnimation = waitingAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmDynamicJoinBoPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmDynamicJoinBoPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params to the inflater; when attachToParent is true it
        // must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.zm_dynamic_join_bo_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmDynamicJoinBoPanelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type fails with a
            // ClassCastException even when every child exists.
            ConstraintLayout dynamicJoinBo = (ConstraintLayout) rootView;

            // Lookups go flow3, joiningImage, leavingImage, loading, prompt, txtJoiningPrompt,
            // txtLeavingPrompt, waitingAnimation; a layout missing both loading and prompt reports
            // loading, since the block is left at the first null.
            id = R.id.flow3;
            Flow flow3 = ViewBindings.findChildViewById(rootView, id);
            if (flow3 == null) {
                break missingId;
            }

            id = R.id.joiningImage;
            ImageView joiningImage = ViewBindings.findChildViewById(rootView, id);
            if (joiningImage == null) {
                break missingId;
            }

            id = R.id.leavingImage;
            ImageView leavingImage = ViewBindings.findChildViewById(rootView, id);
            if (leavingImage == null) {
                break missingId;
            }

            id = R.id.loading;
            RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.prompt;
            ZMCommonTextView prompt = ViewBindings.findChildViewById(rootView, id);
            if (prompt == null) {
                break missingId;
            }

            id = R.id.txtJoiningPrompt;
            ZMCommonTextView txtJoiningPrompt = ViewBindings.findChildViewById(rootView, id);
            if (txtJoiningPrompt == null) {
                break missingId;
            }

            id = R.id.txtLeavingPrompt;
            ZMCommonTextView txtLeavingPrompt = ViewBindings.findChildViewById(rootView, id);
            if (txtLeavingPrompt == null) {
                break missingId;
            }

            id = R.id.waitingAnimation;
            ImageView waitingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (waitingAnimation == null) {
                break missingId;
            }

            // rootView and dynamicJoinBo are the same object, passed twice.
            return new ZmDynamicJoinBoPanelBinding((ConstraintLayout) rootView, dynamicJoinBo,
                    flow3, joiningImage, leavingImage, loading, prompt, txtJoiningPrompt,
                    txtLeavingPrompt, waitingAnimation);
        }
        // id keeps the value of the failed lookup, so its resource name identifies the missing
        // view in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
