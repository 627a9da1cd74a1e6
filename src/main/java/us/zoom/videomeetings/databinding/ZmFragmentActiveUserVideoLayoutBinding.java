/*
 * Binds a FrameLayout-rooted layout and its four required children: a thumbnail panel, a preview
 * view, a progress bar and an active-user video view. inflate builds the tree and passes it to
 * bind, which resolves each child in turn and throws, naming the first missing ID, if any is
 * absent. The root is exposed twice: through getRoot and as the activeVideoContainer field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;
import com.belrozo.videobox.video.views.ZmPreviewVideoView;

import us.zoom.videomeetings.R;

public final class ZmFragmentActiveUserVideoLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the cast root for both
     * constructor arguments.
     */
    @NonNull
    public final FrameLayout activeVideoContainer;

    @NonNull
    public final ZmThumbnailRenderViewPanel panelThumbnail;

    @NonNull
    public final ZmPreviewVideoView previewVideoView;

    @NonNull
    public final ProgressBar videoProgressBar;

    @NonNull
    public final ZmActiveUserVideoView videoView;

    private ZmFragmentActiveUserVideoLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout activeVideoContainer,
            @NonNull ZmThumbnailRenderViewPanel panelThumbnail,
            @NonNull ZmPreviewVideoView previewVideoView, @NonNull ProgressBar videoProgressBar,
            @NonNull ZmActiveUserVideoView videoView) {
        this.rootView = rootView;
        this.activeVideoContainer = activeVideoContainer;
        this.panelThumbnail = panelThumbnail;
        this.previewVideoView = previewVideoView;
        this.videoProgressBar = videoProgressBar;
        this.videoView = videoView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmFragmentActiveUserVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentActiveUserVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters; the root is added to it
        // afterwards if requested.
        View view = inflater.inflate(R.layout.zm_fragment_active_user_video_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmFragmentActiveUserVideoLayoutBinding bind(@NonNull View rootView) {
        // Unlike the sibling bindings, the root is cast before any lookup, so a root that is not a
        // FrameLayout fails with ClassCastException before any child ID is checked.
        FrameLayout frameLayout = (FrameLayout) rootView;
        // Lookups run in a fixed order from panelThumbnail to videoView, and id tracks the latest
        // one so the error message can name it.
        int id = R.id.panelThumbnail;
        ZmThumbnailRenderViewPanel panelThumbnail = (ZmThumbnailRenderViewPanel) ViewBindings.findChildViewById(rootView, id);
        if (panelThumbnail != null) {
            id = R.id.previewVideoView;
            ZmPreviewVideoView previewVideoView = (ZmPreviewVideoView) ViewBindings.findChildViewById(rootView, id);
            if (previewVideoView != null) {
                id = R.id.videoProgressBar;
                ProgressBar videoProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (videoProgressBar != null) {
                    id = R.id.videoView;
                    ZmActiveUserVideoView videoView = (ZmActiveUserVideoView) ViewBindings.findChildViewById(rootView, id);
                    if (videoView != null) {
                        // frameLayout fills both the root and activeVideoContainer; no separate
                        // child is looked up for the container.
                        return new ZmFragmentActiveUserVideoLayoutBinding(frameLayout, frameLayout, panelThumbnail, previewVideoView, videoProgressBar, videoView);
                    }
                }
            }
        }
        // Example: if panelThumbnail and previewVideoView are found but videoProgressBar is not,
        // the exception names videoProgressBar's resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
