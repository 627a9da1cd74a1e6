/*
 * Inflates a gallery layout rooted in a FrameLayout and keeps typed references to its backsplash
 * view, thumbnail panel and scrolling recycler view. The two inflate overloads end in bind. bind
 * finds the three children by id in order and calls the private constructor only when all are
 * present, otherwise throwing with the first missing id's resource name. getRoot returns the
 * FrameLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.confapp.meeting.scene.ZmRenderScrollRecyclerView;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;

import us.zoom.common.render.views.ZmBacksplashView;
import us.zoom.videomeetings.R;

public final class FragmentSignGalleryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZmBacksplashView backsplash;

    @NonNull
    public final ZmThumbnailRenderViewPanel panelThumbnail;

    @NonNull
    public final ZmRenderScrollRecyclerView recyclerView;

    /**
     * Private, so every instance is built by bind with three views it has already found.
     */
    private FragmentSignGalleryBinding(@NonNull FrameLayout rootView,
            @NonNull ZmBacksplashView backsplash,
            @NonNull ZmThumbnailRenderViewPanel panelThumbnail,
            @NonNull ZmRenderScrollRecyclerView recyclerView) {
        this.rootView = rootView;
        this.backsplash = backsplash;
        this.panelThumbnail = panelThumbnail;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view; attaching is left to addView below, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sign_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignGalleryBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // If backsplash is present but panelThumbnail is not, the block is left with id set to
        // R.id.panelThumbnail and recyclerView is never looked up.
        missingId: {
            id = R.id.backsplash;
            ZmBacksplashView backsplash = ViewBindings.findChildViewById(rootView, id);
            if (backsplash == null) {
                break missingId;
            }

            id = R.id.panelThumbnail;
            ZmThumbnailRenderViewPanel panelThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (panelThumbnail == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            ZmRenderScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new FragmentSignGalleryBinding((FrameLayout) rootView, backsplash,
                    panelThumbnail, recyclerView);
        }
        // Converts the failed id to its full resource name for the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
