/*
 * Binds an image-sharing screen whose views are inflated straight into a parent the caller
 * supplies, so the binding's root is that parent rather than a new view. It holds a
 * TouchImageView, an ImageShareControlView and a plain View. bind finds each of them by id, and a
 * missing one aborts with a NullPointerException that names its resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.shareout.ui.view.ImageShareControlView;
import us.zoom.uicommon.widget.view.TouchImageView;
import us.zoom.videomeetings.R;

public final class ImageShareOutUiLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TouchImageView imageview;

    @NonNull
    public final ImageShareControlView panelShareControl;

    @NonNull
    public final View shareImageToolbar;

    private ImageShareOutUiLayoutBinding(@NonNull View rootView,
            @NonNull TouchImageView imageview, @NonNull ImageShareControlView panelShareControl,
            @NonNull View shareImageToolbar) {
        this.rootView = rootView;
        this.imageview = imageview;
        this.panelShareControl = panelShareControl;
        this.shareImageToolbar = shareImageToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageShareOutUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required because the layout is attached to it immediately and then bound
        // through it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated hierarchy to parent, so the new views
        // become parent's children.
        inflater.inflate(R.layout.image_share_out_ui_layout, parent);
        // Binding parent rather than a separate root means getRoot() returns the caller's
        // container. The lookups also search all of parent's descendants.
        return bind(parent);
    }

    @NonNull
    public static ImageShareOutUiLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named.
        int id;
        missingId: {
            id = R.id.imageview;
            TouchImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.panelShareControl;
            ImageShareControlView panelShareControl = ViewBindings.findChildViewById(rootView, id);
            if (panelShareControl == null) {
                break missingId;
            }

            id = R.id.shareImageToolbar;
            View shareImageToolbar = ViewBindings.findChildViewById(rootView, id);
            if (shareImageToolbar == null) {
                break missingId;
            }

            // rootView is kept as a plain View with no cast, so any container type is accepted.
            return new ImageShareOutUiLayoutBinding(rootView, imageview, panelShareControl,
                    shareImageToolbar);
        }
        // id holds whichever lookup failed. For example, it is R.id.panelShareControl when
        // imageview exists but the control panel does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
