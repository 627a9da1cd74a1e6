/*
 * Holds two ImageViews, a RecyclerView and a pager view found inside a layout whose root is a
 * ConstraintLayout, plus the root under a second field name. inflate creates the tree and passes
 * it to bind. bind looks up the children in order and builds the holder only when all are found.
 * Because the root doubles as mainContentConstraintLayout, getRoot and that field return the same
 * instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.viewpager.ZmConfContentViewPager;

import us.zoom.videomeetings.R;

public final class ZmConfContentPanelBinding implements ViewBinding {
    @NonNull
    public final ImageView fadeview;
    @NonNull
    public final ImageView fadeview1;
    @NonNull
    public final ConstraintLayout mainContentConstraintLayout;
    @NonNull
    public final RecyclerView panelSwitchSceneButtons;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ZmConfContentViewPager videoView;

    /**
     * rootView and mainContentConstraintLayout receive the same object from bind, so both fields
     * refer to one view.
     */
    private ZmConfContentPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fadeview, @NonNull ImageView fadeview1, @NonNull ConstraintLayout mainContentConstraintLayout, @NonNull RecyclerView panelSwitchSceneButtons, @NonNull ZmConfContentViewPager videoView) {
        this.rootView = rootView;
        this.fadeview = fadeview;
        this.fadeview1 = fadeview1;
        this.mainContentConstraintLayout = mainContentConstraintLayout;
        this.panelSwitchSceneButtons = panelSwitchSceneButtons;
        this.videoView = videoView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmConfContentPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfContentPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here; when attachToParent is true, parent must be non-null for the
        // addView below.
        View root = inflater.inflate(R.layout.zm_conf_content_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmConfContentPanelBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, on failure, the exception names the first
        // missing child; for example, fadeview found but fadeview1 missing leaves id as
        // R.id.fadeview1.
        int id = R.id.fadeview;
        ImageView fadeview = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (fadeview != null) {
            id = R.id.fadeview1;
            ImageView fadeview1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fadeview1 != null) {
                // No lookup is done for this view, because the root is used directly;
                // findChildViewById searches only below the root and would not match the root
                // itself.
                ConstraintLayout mainContentConstraintLayout = (ConstraintLayout) rootView;
                id = R.id.panelSwitchSceneButtons;
                RecyclerView panelSwitchSceneButtons = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (panelSwitchSceneButtons != null) {
                    id = R.id.videoView;
                    ZmConfContentViewPager videoView = (ZmConfContentViewPager) ViewBindings.findChildViewById(rootView, id);
                    if (videoView != null) {
                        // The root is passed twice, once as the root and once as
                        // mainContentConstraintLayout.
                        return new ZmConfContentPanelBinding(mainContentConstraintLayout, fadeview, fadeview1, mainContentConstraintLayout, panelSwitchSceneButtons, videoView);
                    }
                }
            }
        }
        // Reached only when fadeview, fadeview1, panelSwitchSceneButtons or videoView is missing;
        // the root cast above cannot fail in that way.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
