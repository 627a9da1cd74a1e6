/*
 * Binds a list-item layout with a ConstraintLayout root, two ZMPrismImageButton children, a
 * ZMPrismTextView and a plain divider View. Both inflate paths inflate the layout detached and end
 * in bind. bind resolves the four children by id in order and builds the binding only once all of
 * them are present. The first missing child raises a NullPointerException naming its resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ItemviewCustomizeTabBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZMPrismImageButton dragItemIb;

    @NonNull
    public final ZMPrismImageButton hideIb;

    @NonNull
    public final ZMPrismTextView tabNameTv;

    @NonNull
    public final View verticalDivider;

    private ItemviewCustomizeTabBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZMPrismImageButton dragItemIb, @NonNull ZMPrismImageButton hideIb,
            @NonNull ZMPrismTextView tabNameTv, @NonNull View verticalDivider) {
        this.rootView = rootView;
        this.dragItemIb = dragItemIb;
        this.hideIb = hideIb;
        this.tabNameTv = tabNameTv;
        this.verticalDivider = verticalDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemviewCustomizeTabBarBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload produces a detached item with no parent to measure layout params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemviewCustomizeTabBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent, if given, only shapes the
        // root's layout params. If attachToParent is true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.itemview_customize_tab_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemviewCustomizeTabBarBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named.
        int id;
        // Each lookup sets id first so that a break reports the exact missing view. The order of
        // the lookups decides which id is named when several are absent.
        missingId: {
            id = R.id.drag_item_ib;
            ZMPrismImageButton dragItemIb = ViewBindings.findChildViewById(rootView, id);
            if (dragItemIb == null) {
                break missingId;
            }

            id = R.id.hide_ib;
            ZMPrismImageButton hideIb = ViewBindings.findChildViewById(rootView, id);
            if (hideIb == null) {
                break missingId;
            }

            id = R.id.tab_name_tv;
            ZMPrismTextView tabNameTv = ViewBindings.findChildViewById(rootView, id);
            if (tabNameTv == null) {
                break missingId;
            }

            id = R.id.vertical_divider;
            View verticalDivider = ViewBindings.findChildViewById(rootView, id);
            if (verticalDivider == null) {
                break missingId;
            }

            // This cast requires the layout root to be a ConstraintLayout; a different root type
            // makes it fail.
            return new ItemviewCustomizeTabBarBinding((ConstraintLayout) rootView, dragItemIb, hideIb,
                    tabNameTv, verticalDivider);
        }
        // For example, if drag_item_ib, hide_ib and tab_name_tv are found but vertical_divider is
        // not, the message ends with the resource name of R.id.vertical_divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
