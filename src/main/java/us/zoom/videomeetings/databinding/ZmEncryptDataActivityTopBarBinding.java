/*
 * Binds the three child views of R.layout.zm_encrypt_data_activity_top_bar, two Buttons and an
 * ImageView, to final fields around a ConstraintLayout root. inflate builds the tree and calls
 * bind, which looks up btnCancel, btnSave and ivReviewLoading in that order and throws at the
 * first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmEncryptDataActivityTopBarBinding implements ViewBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final ImageView ivReviewLoading;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private and used only for assignment; bind is the only caller and has already ruled out null
     * views.
     */
    private ZmEncryptDataActivityTopBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCancel, @NonNull Button btnSave,
            @NonNull ImageView ivReviewLoading) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.ivReviewLoading = ivReviewLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmEncryptDataActivityTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmEncryptDataActivityTopBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that the root itself is returned; attaching happens below,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.zm_encrypt_data_activity_top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmEncryptDataActivityTopBarBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing child view can be reported.
        int id;
        // A failed lookup breaks to the throw with id naming the missing view; if btnSave and
        // ivReviewLoading were both absent, only btnSave would be reported.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.ivReviewLoading;
            ImageView ivReviewLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivReviewLoading == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException even
            // though all three children were found.
            return new ZmEncryptDataActivityTopBarBinding((ConstraintLayout) rootView, btnCancel,
                    btnSave, ivReviewLoading);
        }
        // getResourceName turns the int id into a readable package:id/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
