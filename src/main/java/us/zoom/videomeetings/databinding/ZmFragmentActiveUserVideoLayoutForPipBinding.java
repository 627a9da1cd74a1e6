/*
 * Binds a layout whose root FrameLayout has no looked-up children; the root serves both as
 * getRoot's result and as the activeVideoContainer field. inflate builds the tree and passes it to
 * bind, which only checks the root for null and casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmFragmentActiveUserVideoLayoutForPipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as rootView; bind passes one cast view for both.
     */
    @NonNull
    public final FrameLayout activeVideoContainer;

    private ZmFragmentActiveUserVideoLayoutForPipBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout activeVideoContainer) {
        this.rootView = rootView;
        this.activeVideoContainer = activeVideoContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmFragmentActiveUserVideoLayoutForPipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentActiveUserVideoLayoutForPipBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_fragment_active_user_video_layout_for_pip, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmFragmentActiveUserVideoLayoutForPipBinding bind(@NonNull View rootView) {
        // No child IDs are required here, so bind fails only on a null root or on a root that is
        // not a FrameLayout.
        if (rootView != null) {
            FrameLayout frameLayout = (FrameLayout) rootView;
            return new ZmFragmentActiveUserVideoLayoutForPipBinding(frameLayout, frameLayout);
        }
        // A null root produces NullPointerException with the message "rootView", not a resource
        // name.
        throw new NullPointerException("rootView");
    }
}
