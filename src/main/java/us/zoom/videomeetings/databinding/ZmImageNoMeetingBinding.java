/*
 * Wraps the zm_image_no_meeting layout, a single ImageView that is itself the root. No children
 * are looked up, so the binding exposes only that view through getRoot.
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

public final class ZmImageNoMeetingBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private ZmImageNoMeetingBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmImageNoMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImageNoMeetingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the ImageView is what gets returned; a given parent
        // contributes only layout params.
        View root = inflater.inflate(R.layout.zm_image_no_meeting, parent, false);
        if (attachToParent) {
            // Calling this with attachToParent true and a null parent throws NullPointerException
            // at addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImageNoMeetingBinding bind(@NonNull View rootView) {
        // A null root fails here with a named message; a root of the wrong type throws
        // ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ZmImageNoMeetingBinding((ImageView) rootView);
    }
}
