/*
 * Wraps the zm_sip_live_transcription_activity layout, whose FrameLayout root is also its only
 * bound view. Inflating goes through bind, which checks for null, casts the root and stores the
 * same object in both fields. As a result, fragmentContainerView and getRoot return one and the
 * same FrameLayout.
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

public final class ZmSipLiveTranscriptionActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainerView;

    private ZmSipLiveTranscriptionActivityBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipLiveTranscriptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipLiveTranscriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_sip_live_transcription_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSipLiveTranscriptionActivityBinding bind(@NonNull View rootView) {
        // The check is explicit despite the @NonNull annotation, so a null argument fails here
        // with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no ID lookup, because the root itself is the container. A root that is not a
        // FrameLayout throws ClassCastException on this cast.
        FrameLayout fragmentContainerView = (FrameLayout) rootView;

        return new ZmSipLiveTranscriptionActivityBinding((FrameLayout) rootView,
                fragmentContainerView);
    }
}
