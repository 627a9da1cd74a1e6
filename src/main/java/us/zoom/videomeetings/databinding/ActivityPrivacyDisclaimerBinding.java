/*
 * Binds the privacy-disclaimer screen, exposing only its ConstraintLayout root with no child
 * fields. Because no child is looked up, bind cannot fail on a missing view; it fails only on a
 * null view or a root of another type.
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

public final class ActivityPrivacyDisclaimerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityPrivacyDisclaimerBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @NonNull
    public static ActivityPrivacyDisclaimerBinding bind(@NonNull View view) {
        // Although the parameter is marked non-null, bind checks for null here and throws
        // NullPointerException with the message rootView instead of returning.
        if (view != null) {
            return new ActivityPrivacyDisclaimerBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ActivityPrivacyDisclaimerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyDisclaimerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflate without attaching, then attach by hand when z is true, so bind always receives
        // the inflated root.
        View inflate = layoutInflater.inflate(R.layout.activity_privacy_disclaimer, viewGroup, false);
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
