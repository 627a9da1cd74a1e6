/*
 * Wraps the foldable conference-tablet layout. The layout has a ConstraintLayout root, and the
 * class holds typed, non-null references to ten child views found by id, plus the root. An
 * instance comes from inflate, which builds the layout and hands it to bind, or from calling bind
 * directly on an existing view. bind looks up each child in a fixed order and stops at the first
 * missing one, so either every field is filled or no object is created. All fields are final and
 * set once in the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.conference.ui.view.ZmTabletMainControlLayout;

import us.zoom.uicommon.widget.view.ZmFoldableLayout;
import us.zoom.videomeetings.R;

public final class ActivityFoldableConfTabletBinding implements ViewBinding {
    @NonNull
    public final LinearLayout bottomContainerLayout;
    @NonNull
    public final FrameLayout containerInConf;
    @NonNull
    public final ComposeView dialogLayerForCompose;
    @NonNull
    public final ZmTabletMainControlLayout endLayout;
    @NonNull
    public final ZmFoldableLayout fodableLayout;
    @NonNull
    public final LinearLayout leftContainerLayout;
    @NonNull
    public final LinearLayout rightContainerLayout;
    /**
     * Backing value for getRoot; bind passes the same view here and to rootLayout, so both fields
     * refer to one ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ZmMainContentLayout startLayout;
    @NonNull
    public final ComposeView tipLayerForCompose;
    @NonNull
    public final LinearLayout topContainerLayout;

    /**
     * Parameters arrive in bind's lookup order, except that the root comes first and again ninth
     * as rootLayout. Reordering arguments here would silently swap views of the same type, such as
     * the four LinearLayout containers.
     */
    private ActivityFoldableConfTabletBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull ComposeView composeView, @NonNull ZmTabletMainControlLayout zmTabletMainControlLayout, @NonNull ZmFoldableLayout zmFoldableLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull ConstraintLayout constraintLayout2, @NonNull ZmMainContentLayout zmMainContentLayout, @NonNull ComposeView composeView2, @NonNull LinearLayout linearLayout4) {
        this.rootView = constraintLayout;
        this.bottomContainerLayout = linearLayout;
        this.containerInConf = frameLayout;
        this.dialogLayerForCompose = composeView;
        this.endLayout = zmTabletMainControlLayout;
        this.fodableLayout = zmFoldableLayout;
        this.leftContainerLayout = linearLayout2;
        this.rightContainerLayout = linearLayout3;
        this.rootLayout = constraintLayout2;
        this.startLayout = zmMainContentLayout;
        this.tipLayerForCompose = composeView2;
        this.topContainerLayout = linearLayout4;
    }

    @NonNull
    public static ActivityFoldableConfTabletBinding bind(@NonNull View view) {
        // id always holds the resource id of the lookup in progress, so when a lookup returns null
        // the shared throw at the end reports exactly that view; each step nests inside the
        // previous step's null check.
        int id = R.id.bottom_container_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.container_in_conf;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.id.dialog_layer_for_compose;
                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
                if (composeView != null) {
                    id = R.id.end_layout;
                    ZmTabletMainControlLayout zmTabletMainControlLayout = (ZmTabletMainControlLayout) ViewBindings.findChildViewById(view, id);
                    if (zmTabletMainControlLayout != null) {
                        id = R.id.fodable_layout;
                        ZmFoldableLayout zmFoldableLayout = (ZmFoldableLayout) ViewBindings.findChildViewById(view, id);
                        if (zmFoldableLayout != null) {
                            id = R.id.left_container_layout;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout2 != null) {
                                id = R.id.right_container_layout;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout3 != null) {
                                    // The root itself becomes rootLayout rather than being
                                    // searched for. This cast throws ClassCastException if the
                                    // given view is not a ConstraintLayout, before start_layout or
                                    // any later child is looked up.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    id = R.id.start_layout;
                                    ZmMainContentLayout zmMainContentLayout = (ZmMainContentLayout) ViewBindings.findChildViewById(view, id);
                                    if (zmMainContentLayout != null) {
                                        id = R.id.tip_layer_for_compose;
                                        ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, id);
                                        if (composeView2 != null) {
                                            id = R.id.top_container_layout;
                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout4 != null) {
                                                // Reached only when all ten lookups succeeded;
                                                // constraintLayout is passed twice, once as rootView
                                                // and once as rootLayout.
                                                return new ActivityFoldableConfTabletBinding(constraintLayout, linearLayout, frameLayout, composeView, zmTabletMainControlLayout, zmFoldableLayout, linearLayout2, linearLayout3, constraintLayout, zmMainContentLayout, composeView2, linearLayout4);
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
        // Reached from any failed lookup. For example, if left_container_layout is absent, id was
        // set to R.id.left_container_layout just before its lookup, so the message ends with that
        // id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityFoldableConfTabletBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityFoldableConfTabletBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent, when given, only supplies layout parameters. attachToRoot is false so the
        // view is added below by hand, and the value passed to bind is the inflated layout itself
        // rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.activity_foldable_conf_tablet, viewGroup, false);
        if (z) {
            // Attaching requires a non-null viewGroup; with z true and no parent this call throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
