/*
 * Wraps the layout zm_other_setting_setting_about_title, whose root is a FrameLayout with no child
 * views exposed, so bind only checks and casts the root and inflate builds the tree and then
 * delegates to bind.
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

public final class ZmOtherSettingSettingAboutTitleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ZmOtherSettingSettingAboutTitleBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmOtherSettingSettingAboutTitleBinding bind(@NonNull View rootView) {
        // With no child lookups to fail first, this check is what turns a null argument into a
        // NullPointerException that names rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root view that is not a FrameLayout makes this cast throw ClassCastException.
        return new ZmOtherSettingSettingAboutTitleBinding((FrameLayout) rootView);
    }

    @NonNull
    public static ZmOtherSettingSettingAboutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmOtherSettingSettingAboutTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root; when attachToParent is true, parent must
        // be non-null or addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.zm_other_setting_setting_about_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
