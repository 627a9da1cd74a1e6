/*
 * Binds R.layout.zm_shared_line_space_item, whose one required child is bottomDivider under a
 * ConstraintLayout root. inflate passes the new root to bind, and bind either builds the object or
 * throws naming the absent divider's id.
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

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.videomeetings.R;

public final class ZmSharedLineSpaceItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZMPrismView bottomDivider;

    /**
     * Private, so an instance always holds a divider that bind has already found.
     */
    private ZmSharedLineSpaceItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZMPrismView bottomDivider) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSharedLineSpaceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSharedLineSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching at inflate time keeps the row root as the value bind receives; the
        // optional addView below does the attaching.
        View root = inflater.inflate(R.layout.zm_shared_line_space_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSharedLineSpaceItemBinding bind(@NonNull View rootView) {
        // With a single required view, the lookup and its failure are handled inline instead of
        // through a labeled block.
        int id = R.id.bottom_divider;
        ZMPrismView bottomDivider = ViewBindings.findChildViewById(rootView, id);
        if (bottomDivider == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast comes after the lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException only once the divider has been found.
        return new ZmSharedLineSpaceItemBinding((ConstraintLayout) rootView, bottomDivider);
    }
}
