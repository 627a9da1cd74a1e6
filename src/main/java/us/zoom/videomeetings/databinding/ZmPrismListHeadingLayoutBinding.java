/*
 * Binds zm_prism_list_heading_layout, which has a ZMPrismFrameLayout root and a single heading
 * text view. inflate builds the root and passes it to bind, and bind either returns a binding
 * holding both or throws for a missing heading.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismListHeadingLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMPrismFrameLayout rootView;

    @NonNull
    public final ZMPrismTextView heading;

    /**
     * Private, so a binding exists only after bind has found the heading.
     */
    private ZmPrismListHeadingLayoutBinding(@NonNull ZMPrismFrameLayout rootView,
            @NonNull ZMPrismTextView heading) {
        this.rootView = rootView;
        this.heading = heading;
    }

    @Override
    @NonNull
    public ZMPrismFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPrismListHeadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismListHeadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the frame layout root, while parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.zm_prism_list_heading_layout, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPrismListHeadingLayoutBinding bind(@NonNull View rootView) {
        // With a single view there is nothing to break out of: a miss throws at once, with the id
        // converted to its package:type/entry name.
        int id = R.id.heading;
        ZMPrismTextView heading = ViewBindings.findChildViewById(rootView, id);
        if (heading == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ZMPrismFrameLayout, or this cast throws ClassCastException.
        return new ZmPrismListHeadingLayoutBinding((ZMPrismFrameLayout) rootView, heading);
    }
}
