/*
 * Inflates the scanner container layout and keeps typed references to nine of its children: a top
 * bar, gallery and flashlight image buttons, a my-code button row with its label, a frame layout,
 * and an error panel with its icon and message text. Both inflate overloads hand the inflated root
 * to bind. bind finds every child by id before the private constructor runs, or throws naming the
 * first one that is absent. The root LinearLayout is kept privately and returned by getRoot, so
 * callers attach or inspect the whole screen through that single view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class FragmentScanQrCodeContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A LinearLayout rather than a Button widget; the binding holds the row itself, and its text
     * is reached separately through myQrCodeButtonTextView.
     */
    @NonNull
    public final LinearLayout btnMyQrCode;

    @NonNull
    public final ImageButton btnOpenGallery;

    @NonNull
    public final ImageButton btnToggleFlashlight;

    /**
     * The error panel and the two views after it are separate references; nothing here links them
     * or sets their visibility.
     */
    @NonNull
    public final LinearLayout errorDialog;

    @NonNull
    public final ImageView imgErrorIcon;

    @NonNull
    public final FrameLayout layoutScanQrCodeContainer;

    @NonNull
    public final TextView myQrCodeButtonTextView;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtErrorMsg;

    /**
     * Private and only reached from bind, which guarantees all ten arguments are non-null by this
     * point.
     */
    private FragmentScanQrCodeContainerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnMyQrCode, @NonNull ImageButton btnOpenGallery,
            @NonNull ImageButton btnToggleFlashlight, @NonNull LinearLayout errorDialog,
            @NonNull ImageView imgErrorIcon, @NonNull FrameLayout layoutScanQrCodeContainer,
            @NonNull TextView myQrCodeButtonTextView, @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull TextView txtErrorMsg) {
        this.rootView = rootView;
        this.btnMyQrCode = btnMyQrCode;
        this.btnOpenGallery = btnOpenGallery;
        this.btnToggleFlashlight = btnToggleFlashlight;
        this.errorDialog = errorDialog;
        this.imgErrorIcon = imgErrorIcon;
        this.layoutScanQrCodeContainer = layoutScanQrCodeContainer;
        this.myQrCodeButtonTextView = myQrCodeButtonTextView;
        this.topBar = topBar;
        this.txtErrorMsg = txtErrorMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanQrCodeContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the returned
        // root has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanQrCodeContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; when attachToParent is true the addView call below
        // does it, and that call needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_scan_qr_code_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanQrCodeContainerBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // The nine lookups run in the order below, so when several children are missing only the
        // first is reported; for example, with both error_dialog and txtErrorMsg absent, the
        // message names error_dialog.
        missingId: {
            id = R.id.btn_my_qr_code;
            LinearLayout btnMyQrCode = ViewBindings.findChildViewById(rootView, id);
            if (btnMyQrCode == null) {
                break missingId;
            }

            id = R.id.btn_open_gallery;
            ImageButton btnOpenGallery = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenGallery == null) {
                break missingId;
            }

            id = R.id.btn_toggle_flashlight;
            ImageButton btnToggleFlashlight = ViewBindings.findChildViewById(rootView, id);
            if (btnToggleFlashlight == null) {
                break missingId;
            }

            id = R.id.error_dialog;
            LinearLayout errorDialog = ViewBindings.findChildViewById(rootView, id);
            if (errorDialog == null) {
                break missingId;
            }

            id = R.id.imgErrorIcon;
            ImageView imgErrorIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgErrorIcon == null) {
                break missingId;
            }

            id = R.id.layout_scan_qr_code_container;
            FrameLayout layoutScanQrCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutScanQrCodeContainer == null) {
                break missingId;
            }

            id = R.id.my_qr_code_button_text_view;
            TextView myQrCodeButtonTextView = ViewBindings.findChildViewById(rootView, id);
            if (myQrCodeButtonTextView == null) {
                break missingId;
            }

            id = R.id.topBar;
            // findChildViewById's result is cast to the declared type when it is assigned, so a
            // view with this id of another class throws ClassCastException instead of leaving the
            // block.
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txtErrorMsg;
            TextView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtErrorMsg == null) {
                break missingId;
            }

            // The root itself is never looked up; it is cast to LinearLayout, which throws
            // ClassCastException if the layout's root is of another type.
            return new FragmentScanQrCodeContainerBinding((LinearLayout) rootView, btnMyQrCode,
                    btnOpenGallery, btnToggleFlashlight, errorDialog, imgErrorIcon,
                    layoutScanQrCodeContainer, myQrCodeButtonTextView, topBar, txtErrorMsg);
        }
        // Reached only through a break, with id still naming the child that failed; the lookup
        // failure is reported as a NullPointerException carrying the full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
