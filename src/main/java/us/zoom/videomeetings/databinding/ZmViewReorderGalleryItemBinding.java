/*
 * Binds the zm_view_reorder_gallery_item layout: a ConstraintLayout root with an avatar ImageView
 * and a ZMCommonTextView name. Both inflate overloads reach bind. bind resolves imgAvatar, then
 * txtName. It returns a binding only when both are present and otherwise throws a
 * NullPointerException naming the first id not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmViewReorderGalleryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ZMCommonTextView txtName;

    private ZmViewReorderGalleryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAvatar, @NonNull ZMCommonTextView txtName) {
        this.rootView = rootView;
        this.imgAvatar = imgAvatar;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmViewReorderGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmViewReorderGalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, parent only contributes layout params. The addView below does the
        // attaching, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_view_reorder_gallery_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmViewReorderGalleryItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still holding the id searched last. If imgAvatar is
        // missing, txtName is never looked up, and the message names imgAvatar.
        missingId: {
            id = R.id.imgAvatar;
            ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.txtName;
            // The generic result is cast to ZMCommonTextView here, so a plain view of another
            // class under this id fails with ClassCastException.
            ZMCommonTextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both children are found.
            return new ZmViewReorderGalleryItemBinding((ConstraintLayout) rootView, imgAvatar, txtName
            );
        }
        // The numeric id is converted to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
