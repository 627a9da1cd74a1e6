/*
 * Binds the three child views of R.layout.zm_encrypt_data_apply_backup_key_top_bar, two Buttons
 * and an ImageView, to final fields around a ConstraintLayout root. Both inflate overloads end in
 * bind, which checks btnCancel, btnSave and ivReviewLoading in turn and throws
 * NullPointerException naming the first one it cannot find.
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

public final class ZmEncryptDataApplyBackupKeyTopBarBinding implements ViewBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final ImageView ivReviewLoading;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this constructor, after every view has been found, so the body just stores
     * them.
     */
    private ZmEncryptDataApplyBackupKeyTopBarBinding(@NonNull ConstraintLayout rootView,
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
    public static ZmEncryptDataApplyBackupKeyTopBarBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmEncryptDataApplyBackupKeyTopBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that the inflated root comes back instead of the parent; a
        // true attachToParent with a null parent fails when addView is called below.
        View root = inflater.inflate(R.layout.zm_encrypt_data_apply_backup_key_top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmEncryptDataApplyBackupKeyTopBarBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing child view can be reported.
        int id;
        // The labelled block lets any of the three checks jump straight to the throw, with id left
        // at the value of the lookup that failed.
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

            // A root that is not a ConstraintLayout fails this cast with ClassCastException, even
            // when all three children were found.
            return new ZmEncryptDataApplyBackupKeyTopBarBinding((ConstraintLayout) rootView, btnCancel,
                    btnSave, ivReviewLoading);
        }
        // The int id is converted to its resource name, of the form package:id/entry, so that the
        // message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
