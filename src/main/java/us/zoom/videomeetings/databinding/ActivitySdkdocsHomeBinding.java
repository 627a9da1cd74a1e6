/*
 * Binds the SDK docs home screen, whose only named view is its ConstraintLayout root. bind
 * performs no lookups, so the one object serves as both the root and the main field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ActivitySdkdocsHomeBinding implements ViewBinding {
    /**
     * Same object as rootView; bind passes the root view for both.
     */
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    private final ConstraintLayout rootView;

    private ActivitySdkdocsHomeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.main = constraintLayout2;
    }

    @NonNull
    public static ActivitySdkdocsHomeBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView; any non-null
        // ConstraintLayout yields a binding.
        if (view != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            return new ActivitySdkdocsHomeBinding(constraintLayout, constraintLayout);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ActivitySdkdocsHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySdkdocsHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is used for layout parameters only. Adding to it happens below when z is
        // true, so bind always receives the inflated root.
        View inflate = layoutInflater.inflate(R.layout.activity_sdkdocs_home, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
