/*
 * Maps the foldable conference layout onto typed view fields. inflate builds the tree from the
 * activity_foldable_conf layout and hands the root to bind, which finds six descendants by id,
 * takes the root itself as rootLayout, and passes all of them to the private constructor. A
 * missing view stops the chain and raises a NullPointerException naming it, so callers get either
 * a fully bound object or an exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.conference.ui.view.ZmMobileMainControlLayout;

import us.zoom.uicommon.widget.view.ZmFoldableLayout;
import us.zoom.videomeetings.R;

public final class ActivityFoldableConfBinding implements ViewBinding {
    @NonNull
    public final FrameLayout containerInConf;
    @NonNull
    public final ComposeView dialogLayerForCompose;
    @NonNull
    public final ZmMobileMainControlLayout endLayout;
    @NonNull
    public final ZmFoldableLayout fodableLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ZmMainContentLayout startLayout;
    @NonNull
    public final ComposeView tipLayerForCompose;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private; only bind calls it, passing the root twice, as rootView and as rootLayout.
     */
    private ActivityFoldableConfBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout containerInConf,
                                        @NonNull ComposeView dialogLayerForCompose,
                                        @NonNull ZmMobileMainControlLayout endLayout,
                                        @NonNull ZmFoldableLayout fodableLayout, @NonNull ConstraintLayout rootLayout,
                                        @NonNull ZmMainContentLayout startLayout,
                                        @NonNull ComposeView tipLayerForCompose) {
        this.rootView = rootView;
        this.containerInConf = containerInConf;
        this.dialogLayerForCompose = dialogLayerForCompose;
        this.endLayout = endLayout;
        this.fodableLayout = fodableLayout;
        this.rootLayout = rootLayout;
        this.startLayout = startLayout;
        this.tipLayerForCompose = tipLayerForCompose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFoldableConfBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent; the caller attaches getRoot() where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFoldableConfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot is fixed to false so inflate returns this layout's own root; attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.activity_foldable_conf, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path, since addView is invoked on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFoldableConfBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; if dialog_layer_for_compose is absent, control falls
        // to the throw with id still R.id.dialog_layer_for_compose.
        int id = R.id.container_in_conf;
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
                    // Once fodable_layout is found, the root is cast to ConstraintLayout before
                    // the last two lookups; a root of another type throws ClassCastException there
                    // instead of reaching the NullPointerException.
                    if (fodableLayout != null) {
                        // the root view itself serves as the root layout
                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                        id = R.id.start_layout;
                        ZmMainContentLayout startLayout = ViewBindings.findChildViewById(rootView, id);
                        if (startLayout != null) {
                            id = R.id.tip_layer_for_compose;
                            ComposeView tipLayerForCompose = ViewBindings.findChildViewById(rootView, id);
                            if (tipLayerForCompose != null) {
                                // rootLayout is passed as both the private root and the public
                                // field, so getRoot() and rootLayout are the same view.
                                return new ActivityFoldableConfBinding(rootLayout, containerInConf,
                                        dialogLayerForCompose, endLayout, fodableLayout, rootLayout, startLayout,
                                        tipLayerForCompose);
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed lookup, with the message built from the resource name of the
        // last id assigned.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
