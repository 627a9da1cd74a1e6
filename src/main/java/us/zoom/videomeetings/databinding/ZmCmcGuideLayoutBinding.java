/*
 * Binds zm_cmc_guide_layout, whose whole content is a single NestedScrollView that is both the
 * root and the pmcGuideUI field. No child lookup is needed, so bind only checks for null and
 * casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmCmcGuideLayoutBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Refers to the same NestedScrollView as getRoot().
     */
    @NonNull
    public final NestedScrollView pmcGuideUI;

    private ZmCmcGuideLayoutBinding(@NonNull NestedScrollView rootView,
            @NonNull NestedScrollView pmcGuideUI) {
        this.rootView = rootView;
        this.pmcGuideUI = pmcGuideUI;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmCmcGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCmcGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_cmc_guide_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmCmcGuideLayoutBinding bind(@NonNull View rootView) {
        // Casting null does not throw, so without this check a null view would pass both casts and
        // produce a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        NestedScrollView pmcGuideUI = (NestedScrollView) rootView;
        return new ZmCmcGuideLayoutBinding((NestedScrollView) rootView, pmcGuideUI);
    }
}
