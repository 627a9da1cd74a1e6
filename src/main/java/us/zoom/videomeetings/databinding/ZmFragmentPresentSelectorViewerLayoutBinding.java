/*
 * Holds a layout whose FrameLayout root is also exposed as chosenViewContainer, so both fields
 * point at one view. inflate builds the view tree and hands it to bind, which can also wrap a view
 * inflated elsewhere.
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

public final class ZmFragmentPresentSelectorViewerLayoutBinding implements ViewBinding {
    /**
     * Always the same object as rootView, since bind passes the root for both arguments.
     */
    @NonNull
    public final FrameLayout chosenViewContainer;

    @NonNull
    private final FrameLayout rootView;

    private ZmFragmentPresentSelectorViewerLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout chosenViewContainer) {
        this.rootView = rootView;
        this.chosenViewContainer = chosenViewContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentPresentSelectorViewerLayoutBinding bind(@NonNull View rootView) {
        // A null root would otherwise pass the cast and yield null fields; this check throws with
        // the message "rootView" instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout view = (FrameLayout) rootView;
        return new ZmFragmentPresentSelectorViewerLayoutBinding(view, view);
    }

    @NonNull
    public static ZmFragmentPresentSelectorViewerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPresentSelectorViewerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is null, addView below throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.zm_fragment_present_selector_viewer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
