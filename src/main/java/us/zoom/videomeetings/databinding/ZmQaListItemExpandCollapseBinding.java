/*
 * Binds the zm_qa_list_item_expand_collapse layout, which holds a dropdown image, a feedback
 * layout and a feedback button under a LinearLayout root. inflate produces the tree and calls
 * bind. bind searches for the three children in a fixed order and either returns a complete
 * binding or throws, naming the first ID it could not find. Fields are final and refer to views in
 * the tree that getRoot returns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.PListNameRoleLayout;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmQaListItemExpandCollapseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgDropdown;

    @NonNull
    public final PListNameRoleLayout plMoreFeedback;

    @NonNull
    public final ZMTextButton txtMoreFeedback;

    /**
     * Reachable only from bind, so each argument is a view already found under rootView.
     */
    private ZmQaListItemExpandCollapseBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgDropdown, @NonNull PListNameRoleLayout plMoreFeedback,
            @NonNull ZMTextButton txtMoreFeedback) {
        this.rootView = rootView;
        this.imgDropdown = imgDropdown;
        this.plMoreFeedback = plMoreFeedback;
        this.txtMoreFeedback = txtMoreFeedback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmQaListItemExpandCollapseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaListItemExpandCollapseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root even when a parent is given.
        // The following addView attaches it, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.zm_qa_list_item_expand_collapse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmQaListItemExpandCollapseBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        // id is set to each view's ID just before its lookup, so a break leaves it naming the view
        // that was missing. If imgDropdown and txtMoreFeedback are both absent, only
        // R.id.imgDropdown is reported, because the block exits at the first check.
        missingId: {
            id = R.id.imgDropdown;
            ImageView imgDropdown = ViewBindings.findChildViewById(rootView, id);
            if (imgDropdown == null) {
                break missingId;
            }

            id = R.id.plMoreFeedback;
            PListNameRoleLayout plMoreFeedback = ViewBindings.findChildViewById(rootView, id);
            if (plMoreFeedback == null) {
                break missingId;
            }

            id = R.id.txtMoreFeedback;
            ZMTextButton txtMoreFeedback = ViewBindings.findChildViewById(rootView, id);
            if (txtMoreFeedback == null) {
                break missingId;
            }

            // Runs only after all three lookups succeed. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ZmQaListItemExpandCollapseBinding((LinearLayout) rootView, imgDropdown,
                    plMoreFeedback, txtMoreFeedback);
        }
        // Converts the numeric ID into its package:type/entry resource name so that the exception
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
