/*
 * Wraps the zm_im_tab_bar_view layout, whose root is a ZMPrismChipTabLayout. It exposes only that
 * root and looks up no children. inflate builds the view and hands it to bind, which casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.videomeetings.R;

public final class ZmImTabBarViewBinding implements ViewBinding {
    @NonNull
    private final ZMPrismChipTabLayout rootView;

    private ZmImTabBarViewBinding(@NonNull ZMPrismChipTabLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ZMPrismChipTabLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmImTabBarViewBinding bind(@NonNull View rootView) {
        // A null argument throws NullPointerException("rootView"). A root of another type throws
        // ClassCastException.
        if (rootView != null) {
            return new ZmImTabBarViewBinding((ZMPrismChipTabLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ZmImTabBarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImTabBarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the tab layout itself, not parent, reaches bind. A true
        // attachToParent needs a non-null parent.
        View inflate = inflater.inflate(R.layout.zm_im_tab_bar_view, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
