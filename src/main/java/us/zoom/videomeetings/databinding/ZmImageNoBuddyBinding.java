/*
 * Wraps the zm_image_no_buddy layout, whose only element is an ImageView at its root. The binding
 * therefore does no child lookups and exposes just that image through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmImageNoBuddyBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private ZmImageNoBuddyBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmImageNoBuddyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImageNoBuddyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the ImageView itself is returned; parent, if given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.zm_image_no_buddy, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImageNoBuddyBinding bind(@NonNull View rootView) {
        // Catches an explicit null with a message naming the argument; a non-null view that is not
        // an ImageView fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ZmImageNoBuddyBinding((ImageView) rootView);
    }
}
