/*
 * Inflates a bare scanner layout holding only a center-cropped camera preview surface and a
 * ViewfinderView overlay, and keeps typed references to both. inflate always ends in bind, which
 * finds the two children by id before calling the private constructor, or throws naming the first
 * missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.libtools.model.zxing.client.android.CenterCropSurfaceView;
import us.zoom.libtools.model.zxing.client.android.ViewfinderView;
import us.zoom.videomeetings.R;

public final class FragmentScanQrCodePlainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as CenterCropSurfaceView, while FragmentScanQrCodeBinding types the same preview_view
     * id as a plain SurfaceView; code using this binding relies on the subclass type.
     */
    @NonNull
    public final CenterCropSurfaceView previewView;

    @NonNull
    public final ViewfinderView viewfinderView;

    private FragmentScanQrCodePlainBinding(@NonNull ConstraintLayout rootView,
            @NonNull CenterCropSurfaceView previewView, @NonNull ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.viewfinderView = viewfinderView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanQrCodePlainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanQrCodePlainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView call below, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_scan_qr_code_plain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanQrCodePlainBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // Only two lookups; if preview_view is found but viewfinder_view is not, id ends as
        // R.id.viewfinder_view and the block is left.
        missingId: {
            id = R.id.preview_view;
            CenterCropSurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.viewfinder_view;
            ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
            if (viewfinderView == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new FragmentScanQrCodePlainBinding((ConstraintLayout) rootView, previewView,
                    viewfinderView);
        }
        // Turns the failed id into its full resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
