/*
 * Binds a FrameLayout root that holds a share view and an active-user video view, resolving both
 * by id once so callers use the final fields. inflate creates the view tree and passes it to bind,
 * which throws on the first child it cannot find.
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

import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;

import us.zoom.videomeetings.R;

public final class ZmFragmentPresentViewerLayoutForPipBinding implements ViewBinding {
    /**
     * This field is not public, so callers reach the root through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZmUserShareView shareVideoView;

    @NonNull
    public final ZmActiveUserVideoView videoView;

    private ZmFragmentPresentViewerLayoutForPipBinding(@NonNull FrameLayout rootView,
            @NonNull ZmUserShareView shareVideoView, @NonNull ZmActiveUserVideoView videoView) {
        this.rootView = rootView;
        this.shareVideoView = shareVideoView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentPresentViewerLayoutForPipBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // shareVideoView is checked before videoView, so when both are absent the message names
        // shareVideoView.
        missingId: {
            id = R.id.shareVideoView;
            ZmUserShareView shareVideoView = ViewBindings.findChildViewById(rootView, id);
            if (shareVideoView == null) {
                break missingId;
            }

            id = R.id.videoView;
            ZmActiveUserVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The root is cast only on success, and a root that is not a FrameLayout throws
            // ClassCastException.
            return new ZmFragmentPresentViewerLayoutForPipBinding((FrameLayout) rootView, shareVideoView, videoView);
        }
        // Control reaches this line only through a break, with id still set to the lookup that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmFragmentPresentViewerLayoutForPipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPresentViewerLayoutForPipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent serves only for layout params. It is added to explicitly below, and it must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_fragment_present_viewer_layout_for_pip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
