/*
 * Gives typed access to the views of the zm_joinflow_jbh_wr_state_panel_compose_tablet layout, so
 * callers need not look up each child themselves. Either inflate overload builds the view tree and
 * hands it to bind. bind resolves each required child by id and passes the results to the private
 * constructor. bind can also be called directly on a view that was inflated elsewhere. All fields
 * are final and set exactly once.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmJoinflowJbhWrStatePanelComposeTabletBinding implements ViewBinding {
    public final ComposeView composeView;
    public final ConstraintLayout newJoinFlowViewCompose;
    /**
     * Holds the same object as rootView, because bind passes the root view for both constructor
     * arguments.
     */
    public final ConstraintLayout newJoinFlowViewTabletCompose;
    private final ConstraintLayout rootView;

    private ZmJoinflowJbhWrStatePanelComposeTabletBinding(ConstraintLayout constraintLayout, ComposeView composeView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3) {
        this.rootView = constraintLayout;
        this.composeView = composeView;
        this.newJoinFlowViewCompose = constraintLayout2;
        this.newJoinFlowViewTabletCompose = constraintLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ZmJoinflowJbhWrStatePanelComposeTabletBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so the parent only supplies layout
     * parameters; the view is added by hand when z is true. In that case viewGroup must not be
     * null.
     */
    public static ZmJoinflowJbhWrStatePanelComposeTabletBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_joinflow_jbh_wr_state_panel_compose_tablet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Only compose_view and newJoinFlowViewCompose are searched for. i is reassigned before each
     * lookup, so the exception names the first id that was not found. Casting view to
     * ConstraintLayout throws ClassCastException if the root is of another type.
     */
    public static ZmJoinflowJbhWrStatePanelComposeTabletBinding bind(View view) {
        int i = R.id.compose_view;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, i);
        if (composeView != null) {
            i = R.id.newJoinFlowViewCompose;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                return new ZmJoinflowJbhWrStatePanelComposeTabletBinding(constraintLayout2, composeView, constraintLayout, constraintLayout2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
