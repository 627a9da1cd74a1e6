/*
 * Binds zm_prism_full_screen_dialog_toolbar, which has a ZMPrismConstraintLayout root with close
 * and confirm buttons and a title text view. inflate creates the root and passes it to bind. bind
 * resolves the three children in order and throws a NullPointerException naming the first id not
 * found, so every field of a returned binding is non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismFullScreenDialogToolbarBinding implements ViewBinding {
    @NonNull
    private final ZMPrismConstraintLayout rootView;

    @NonNull
    public final ZMPrismButton btnClose;

    @NonNull
    public final ZMPrismButton btnConfirm;

    @NonNull
    public final ZMPrismTextView tvTitle;

    /**
     * Private; bind is the only caller and invokes it only after all three lookups succeed.
     */
    private ZmPrismFullScreenDialogToolbarBinding(@NonNull ZMPrismConstraintLayout rootView,
            @NonNull ZMPrismButton btnClose, @NonNull ZMPrismButton btnConfirm,
            @NonNull ZMPrismTextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPrismFullScreenDialogToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the result is a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismFullScreenDialogToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the toolbar's own root. A non-null parent here only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.zm_prism_full_screen_dialog_toolbar, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPrismFullScreenDialogToolbarBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error message.
        int id;
        // Each id is assigned before its lookup so a break reports the right view. If only
        // btnConfirm is missing, the message names its id even though btnClose was found.
        missingId: {
            id = R.id.btnClose;
            ZMPrismButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            ZMPrismButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting to ZMPrismConstraintLayout fails with ClassCastException for a root of any
            // other class.
            return new ZmPrismFullScreenDialogToolbarBinding((ZMPrismConstraintLayout) rootView,
                    btnClose, btnConfirm, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
