/*
 * Inflates the scanner screen layout and keeps typed references to four of its children: a close
 * button image, a camera preview surface, a title text and a ViewfinderView overlay. Both inflate
 * overloads end in bind. bind looks up each required child by id in a fixed order and calls the
 * private constructor only when all four are found, so a binding never holds a missing view. The
 * layout's root is kept privately and returned by getRoot, typed as the ConstraintLayout the
 * layout must have at its top.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.libtools.model.zxing.client.android.ViewfinderView;
import us.zoom.videomeetings.R;

public final class FragmentScanQrCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final SurfaceView previewView;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final ViewfinderView viewfinderView;

    /**
     * Private, so every instance comes from bind after all four lookups have succeeded; the final
     * fields are set once here and never change.
     */
    private FragmentScanQrCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnClose, @NonNull SurfaceView previewView,
            @NonNull TextView txtTitle, @NonNull ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.previewView = previewView;
        this.txtTitle = txtTitle;
        this.viewfinderView = viewfinderView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, while a non-null parent still
        // supplies layout params; attaching is done by hand below, so attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_scan_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanQrCodeBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // The lookups run in this order, and the first one that fails leaves the block with id
        // still set to that child's id.
        missingId: {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.preview_view;
            SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewfinder_view;
            ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
            if (viewfinderView == null) {
                break missingId;
            }

            return new FragmentScanQrCodeBinding((ConstraintLayout) rootView, btnClose, previewView,
                    txtTitle, viewfinderView);
        }
        // id holds the first failed lookup, for example R.id.txtTitle when the button and preview
        // were found; getResourceName expands it to the package, type and entry name used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
