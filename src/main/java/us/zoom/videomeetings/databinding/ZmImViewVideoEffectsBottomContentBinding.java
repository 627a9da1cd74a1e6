/*
 * Gives typed access to a layout with a ConstraintLayout root holding a close ImageView, a
 * Material TabLayout and a ViewPager2. inflate always inflates
 * zm_im_view_video_effects_bottom_content detached, attaches it only if asked, and hands the root
 * to bind. bind resolves the three children in order and throws on the first one that is missing,
 * so a returned binding always has all three views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import us.zoom.videomeetings.R;

public final class ZmImViewVideoEffectsBottomContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeVBPanel;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Nothing here connects tabLayout to viewPager; any pairing of tabs with pages has to be set
     * up by the caller.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private ZmImViewVideoEffectsBottomContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeVBPanel, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.closeVBPanel = closeVBPanel;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmImViewVideoEffectsBottomContentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImViewVideoEffectsBottomContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root comes back rather than parent; parent,
        // when given, only lends layout params.
        View root = inflater.inflate(R.layout.zm_im_view_video_effects_bottom_content, parent,
                false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImViewVideoEffectsBottomContentBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with id still set to that view's ID. For example, if
        // closeVBPanel and tabLayout are found but viewPager is not, the exception names
        // R.id.viewPager; once one lookup fails, no later lookup is attempted.
        missingId: {
            id = R.id.closeVBPanel;
            ImageView closeVBPanel = ViewBindings.findChildViewById(rootView, id);
            if (closeVBPanel == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ZmImViewVideoEffectsBottomContentBinding((ConstraintLayout) rootView,
                    closeVBPanel, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
