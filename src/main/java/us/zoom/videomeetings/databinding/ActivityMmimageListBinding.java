/*
 * Binds the image-list screen: a LinearLayout root holding a single ViewPager. bind either returns
 * an instance with the pager found by id or throws an exception naming that id; both inflate
 * overloads end in bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import us.zoom.videomeetings.R;

public final class ActivityMmimageListBinding implements ViewBinding {
    @NonNull
    public final ViewPager mmImageListViewPager;
    @NonNull
    private final LinearLayout rootView;

    private ActivityMmimageListBinding(@NonNull LinearLayout linearLayout, @NonNull ViewPager viewPager) {
        this.rootView = linearLayout;
        this.mmImageListViewPager = viewPager;
    }

    @NonNull
    public static ActivityMmimageListBinding bind(@NonNull View view) {
        // This is the only required child; with a single lookup, id never changes before the
        // throw.
        int id = R.id.mm_image_list_viewPager;
        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
        if (viewPager != null) {
            // The root is cast rather than looked up, so the given view must itself be a
            // LinearLayout.
            return new ActivityMmimageListBinding((LinearLayout) view, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityMmimageListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMmimageListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // A null viewGroup is accepted only while z is false; otherwise the parent serves only to
        // build the layout parameters of the inflated root.
        View inflate = layoutInflater.inflate(R.layout.activity_mmimage_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
