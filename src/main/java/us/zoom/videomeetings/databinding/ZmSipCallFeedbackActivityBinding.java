/*
 * Wraps the feedback activity layout, whose root is a single FrameLayout, so callers get a typed
 * handle to it. inflate builds the view tree and hands it to bind, which wraps the root, and
 * getRoot returns that root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmSipCallFeedbackActivityBinding implements ViewBinding {

    @NonNull
    public final FrameLayout fragmentContainerView;

    @NonNull
    private final FrameLayout rootView;

    /**
     * When built by bind, both arguments are the same FrameLayout, so fragmentContainerView and
     * rootView name one object.
     */
    private ZmSipCallFeedbackActivityBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.fragmentContainerView = frameLayout2;
    }

    @NonNull
    public static ZmSipCallFeedbackActivityBinding bind(@NonNull View view) {
        // A null root fails here with a NullPointerException whose message is rootView, before the
        // cast below runs.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // If the root is not a FrameLayout, this cast throws ClassCastException.
        FrameLayout frameLayout = (FrameLayout) view;
        return new ZmSipCallFeedbackActivityBinding(frameLayout, frameLayout);
    }

    @NonNull
    public static ZmSipCallFeedbackActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipCallFeedbackActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.zm_sip_call_feedback_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
