/*
 * Binds a layout whose root is itself a LiveWebinarView and that has no required children. bind
 * only checks for null and casts, so rootView and dynamicLiveWebinar both refer to that single
 * root object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.videobox.view.LiveWebinarView;

import us.zoom.videomeetings.R;

public final class ZmDynamicLiveWebinarBinding implements ViewBinding {
    @NonNull
    private final LiveWebinarView rootView;

    @NonNull
    public final LiveWebinarView dynamicLiveWebinar;

    private ZmDynamicLiveWebinarBinding(@NonNull LiveWebinarView rootView,
            @NonNull LiveWebinarView dynamicLiveWebinar) {
        this.rootView = rootView;
        this.dynamicLiveWebinar = dynamicLiveWebinar;
    }

    @Override
    @NonNull
    public LiveWebinarView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmDynamicLiveWebinarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmDynamicLiveWebinarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params only; with attachToParent true it must be
        // non-null, or addView throws.
        View root = inflater.inflate(R.layout.zm_dynamic_live_webinar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmDynamicLiveWebinarBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else dereferences rootView, and casting null succeeds in
        // Java, so this check is what makes a null argument fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws a ClassCastException if the layout root is not a LiveWebinarView.
        LiveWebinarView dynamicLiveWebinar = (LiveWebinarView) rootView;

        return new ZmDynamicLiveWebinarBinding((LiveWebinarView) rootView, dynamicLiveWebinar);
    }
}
