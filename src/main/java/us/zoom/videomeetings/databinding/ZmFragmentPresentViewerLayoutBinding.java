/*
 * Wraps an inflated FrameLayout with three child views: a thumbnail panel, a FrameLayout and an
 * active-user video view. Each is looked up once and kept in a final field. inflate produces the
 * view tree from its layout resource and passes it to bind, and bind can also be called on a view
 * built elsewhere. Lookups stop at the first absent id and throw, so no partial binding is
 * returned.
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

import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;

import us.zoom.videomeetings.R;

public final class ZmFragmentPresentViewerLayoutBinding implements ViewBinding {
    @NonNull
    public final ZmThumbnailRenderViewPanel panelThumbnail;

    @NonNull
    public final FrameLayout presentViewer;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZmActiveUserVideoView videoView;

    private ZmFragmentPresentViewerLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ZmThumbnailRenderViewPanel panelThumbnail, @NonNull FrameLayout presentViewer,
            @NonNull ZmActiveUserVideoView videoView) {
        this.rootView = rootView;
        this.panelThumbnail = panelThumbnail;
        this.presentViewer = presentViewer;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentPresentViewerLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Ids are checked in field order, so id holds the first absent one. If panelThumbnail is
        // found but presentViewer is not, the break leaves id as R.id.presentViewer and the
        // message names it.
        missingId: {
            id = R.id.panelThumbnail;
            ZmThumbnailRenderViewPanel panelThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (panelThumbnail == null) {
                break missingId;
            }

            id = R.id.presentViewer;
            FrameLayout presentViewer = ViewBindings.findChildViewById(rootView, id);
            if (presentViewer == null) {
                break missingId;
            }

            id = R.id.videoView;
            ZmActiveUserVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The cast happens only after all three children are found. A root that is not a
            // FrameLayout throws ClassCastException here.
            return new ZmFragmentPresentViewerLayoutBinding((FrameLayout) rootView, panelThumbnail, presentViewer,
                    videoView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmFragmentPresentViewerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPresentViewerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and then calling addView lets parent supply layout params without
        // attaching twice. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.zm_fragment_present_viewer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
