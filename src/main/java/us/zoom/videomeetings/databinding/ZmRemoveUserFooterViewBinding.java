/*
 * Binds the zm_remove_user_footer_view layout, a FrameLayout wrapping a single footerButton. It
 * follows the same inflate-then-bind path as the other bindings and throws at once when the button
 * is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmRemoveUserFooterViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Button footerButton;

    private ZmRemoveUserFooterViewBinding(@NonNull FrameLayout rootView,
            @NonNull Button footerButton) {
        this.rootView = rootView;
        this.footerButton = footerButton;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmRemoveUserFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRemoveUserFooterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the check below so inflate returns the FrameLayout, not parent; a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_remove_user_footer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmRemoveUserFooterViewBinding bind(@NonNull View rootView) {
        // With one required view, a plain if replaces the labeled-block pattern, and the exception
        // message carries the resource name of footerButton.
        int id = R.id.footerButton;
        Button footerButton = ViewBindings.findChildViewById(rootView, id);
        if (footerButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast after the lookup, so a missing button is reported before a wrong root
        // type would be.
        return new ZmRemoveUserFooterViewBinding((FrameLayout) rootView, footerButton);
    }
}
