/*
 * Binds a layout whose FrameLayout root doubles as activeVideoContainer and contains one
 * production-studio video view. inflate creates the tree and calls bind. bind casts the root
 * first, then resolves the single child or throws with that child's id.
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

import com.belrozo.videobox.conference.ui.view.render.ZmProductionStudioViewerVideoView;

import us.zoom.videomeetings.R;

public final class ZmFragmentProductionStudioViewerVideoLayoutBinding implements ViewBinding {
    /**
     * Refers to the same view as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final FrameLayout activeVideoContainer;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZmProductionStudioViewerVideoView videoView;

    private ZmFragmentProductionStudioViewerVideoLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout activeVideoContainer, @NonNull ZmProductionStudioViewerVideoView videoView) {
        this.rootView = rootView;
        this.activeVideoContainer = activeVideoContainer;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentProductionStudioViewerVideoLayoutBinding bind(@NonNull View rootView) {
        // The cast comes before the lookup, so a root that is not a FrameLayout throws
        // ClassCastException even when the video view is present.
        FrameLayout view = (FrameLayout) rootView;

        // A missing child breaks out with its id for the error message.
        int id;
        missingId: {
            // Only one child is required, so a failure message can only name R.id.videoView.
            id = R.id.videoView;
            ZmProductionStudioViewerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new ZmFragmentProductionStudioViewerVideoLayoutBinding(view, view, videoView);
        }
        // This runs only after the break above, because the normal path returns inside the labeled
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmFragmentProductionStudioViewerVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentProductionStudioViewerVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the parent, which may be null, is not modified. With true, a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.zm_fragment_production_studio_viewer_video_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
