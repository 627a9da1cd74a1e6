/*
 * Wraps the layout zm_package_detector_fragment, a ConstraintLayout root with seven required
 * children. These are two ZMPrismButtons, a CameraX PreviewView, a plain View, a RelativeLayout, a
 * FrameLayout and a ProgressBar. inflate creates the tree and passes its root to bind. bind
 * resolves every child by ID before the constructor runs, so every field of a returned binding is
 * non-null. getRoot returns the same ConstraintLayout that bind cast.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.R;

public final class ZmPackageDetectorFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ZMPrismButton btnBrightness;
    @NonNull
    public final ZMPrismButton btnCapture;
    @NonNull
    public final PreviewView cameraPreview;
    /**
     * Declared as plain View, so any view type carrying the crop_frame ID satisfies the lookup.
     */
    @NonNull
    public final View cropFrame;
    @NonNull
    public final RelativeLayout packageDetectorBottomBar;
    @NonNull
    public final FrameLayout packageDetectorTitleBar;
    @NonNull
    public final ProgressBar progressBar;

    private ZmPackageDetectorFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZMPrismButton btnBrightness, @NonNull ZMPrismButton btnCapture,
            @NonNull PreviewView cameraPreview, @NonNull View cropFrame,
            @NonNull RelativeLayout packageDetectorBottomBar,
            @NonNull FrameLayout packageDetectorTitleBar, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnBrightness = btnBrightness;
        this.btnCapture = btnCapture;
        this.cameraPreview = cameraPreview;
        this.cropFrame = cropFrame;
        this.packageDetectorBottomBar = packageDetectorBottomBar;
        this.packageDetectorTitleBar = packageDetectorTitleBar;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPackageDetectorFragmentBinding bind(@NonNull View rootView) {
        String missingId;
        // i follows the seven lookups in order; for example, if btn_brightness, btn_capture and
        // camera_preview are found but crop_frame is not, i holds R.id.crop_frame when control
        // reaches the exception below.
        int i = R.id.btn_brightness;
        ZMPrismButton btnBrightness = ViewBindings.findChildViewById(rootView, R.id.btn_brightness);
        if (btnBrightness != null) {
            i = R.id.btn_capture;
            ZMPrismButton btnCapture = ViewBindings.findChildViewById(rootView, R.id.btn_capture);
            if (btnCapture != null) {
                i = R.id.camera_preview;
                PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, R.id.camera_preview);
                if (cameraPreview != null) {
                    i = R.id.crop_frame;
                    View cropFrame = ViewBindings.findChildViewById(rootView, R.id.crop_frame);
                    if (cropFrame != null) {
                        i = R.id.package_detector_bottom_bar;
                        RelativeLayout packageDetectorBottomBar = ViewBindings.findChildViewById(rootView, R.id.package_detector_bottom_bar);
                        if (packageDetectorBottomBar != null) {
                            i = R.id.package_detector_title_bar;
                            FrameLayout packageDetectorTitleBar = ViewBindings.findChildViewById(rootView, R.id.package_detector_title_bar);
                            if (packageDetectorTitleBar != null) {
                                i = R.id.progress_bar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                                if (progressBar != null) {
                                    // The cast runs only after all seven lookups succeed; a root
                                    // that is not a ConstraintLayout throws ClassCastException
                                    // here.
                                    return new ZmPackageDetectorFragmentBinding((ConstraintLayout) rootView,
                                            btnBrightness, btnCapture, cameraPreview, cropFrame, packageDetectorBottomBar,
                                            packageDetectorTitleBar, progressBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever nested check failed first; only that one view is named, even if
        // later ones are missing too.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPackageDetectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, leaving the root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPackageDetectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_package_detector_fragment, parent, false);
        // Requires a non-null parent when attachToParent is true; the inflater call above never
        // attaches, so this line is the only place the root joins parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
