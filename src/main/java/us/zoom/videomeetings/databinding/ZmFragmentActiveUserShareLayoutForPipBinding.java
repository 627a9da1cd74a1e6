/*
 * Binds a smaller FrameLayout-rooted layout holding only a thumbnail panel, a share rendering view
 * and an active-user video view. inflate builds the tree and passes it to bind, which requires all
 * three children and otherwise throws, naming the first ID it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;

import us.zoom.videomeetings.R;

public final class ZmFragmentActiveUserShareLayoutForPipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZmThumbnailRenderViewPanel panelThumbnail;

    @NonNull
    public final ZmUserShareView shareVideoView;

    @NonNull
    public final ZmActiveUserVideoView videoView;

    private ZmFragmentActiveUserShareLayoutForPipBinding(@NonNull FrameLayout rootView,
            @NonNull ZmThumbnailRenderViewPanel panelThumbnail,
            @NonNull ZmUserShareView shareVideoView,
            @NonNull ZmActiveUserVideoView videoView) {
        this.rootView = rootView;
        this.panelThumbnail = panelThumbnail;
        this.shareVideoView = shareVideoView;
        this.videoView = videoView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmFragmentActiveUserShareLayoutForPipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentActiveUserShareLayoutForPipBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_fragment_active_user_share_layout_for_pip, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmFragmentActiveUserShareLayoutForPipBinding bind(@NonNull View rootView) {
        int id = R.id.panelThumbnail;
        ZmThumbnailRenderViewPanel panelThumbnail = (ZmThumbnailRenderViewPanel) ViewBindings.findChildViewById(rootView, id);
        if (panelThumbnail != null) {
            id = R.id.shareVideoView;
            ZmUserShareView shareVideoView = (ZmUserShareView) ViewBindings.findChildViewById(rootView, id);
            if (shareVideoView != null) {
                id = R.id.videoView;
                ZmActiveUserVideoView videoView = (ZmActiveUserVideoView) ViewBindings.findChildViewById(rootView, id);
                if (videoView != null) {
                    // The root cast to FrameLayout happens only after all three children are
                    // found.
                    return new ZmFragmentActiveUserShareLayoutForPipBinding((FrameLayout) rootView, panelThumbnail, shareVideoView, videoView);
                }
            }
        }
        // Example: a layout that has panelThumbnail but lacks shareVideoView reports
        // shareVideoView's resource name, because id was last set to it.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
