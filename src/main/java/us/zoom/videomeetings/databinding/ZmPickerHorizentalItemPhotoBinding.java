/*
 * Inflates zm_picker_horizental_item_photo and binds its five required child views to final fields
 * under a FrameLayout root. Every inflate call routes through bind. bind constructs the object
 * only after every lookup succeeds, so no field of a built instance is null. ivPhoto and mask are
 * both cast to RoundedImageView, while cover is kept as a plain View.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.roundedview.RoundedImageView;

public final class ZmPickerHorizentalItemPhotoBinding implements ViewBinding {
    @NonNull
    public final View cover;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final RoundedImageView ivPhoto;
    @NonNull
    public final RoundedImageView mask;
    /**
     * Private, and returned by getRoot typed as FrameLayout; it is the same object bind received.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView txtDuration;

    /**
     * Only bind calls this, and only after each argument has passed its null check.
     */
    private ZmPickerHorizentalItemPhotoBinding(@NonNull FrameLayout rootView, @NonNull View cover, @NonNull ImageView ivDelete, @NonNull RoundedImageView ivPhoto, @NonNull RoundedImageView mask, @NonNull TextView txtDuration) {
        this.rootView = rootView;
        this.cover = cover;
        this.ivDelete = ivDelete;
        this.ivPhoto = ivPhoto;
        this.mask = mask;
        this.txtDuration = txtDuration;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPickerHorizentalItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPickerHorizentalItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_picker_horizental_item_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPickerHorizentalItemPhotoBinding bind(@NonNull View rootView) {
        int id = R.id.cover;
        // No cast here, so a view of any class carrying this id is accepted as cover.
        View cover = ViewBindings.findChildViewById(rootView, id);
        if (cover != null) {
            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDelete != null) {
                id = R.id.iv_photo;
                RoundedImageView ivPhoto = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivPhoto != null) {
                    id = R.id.mask;
                    RoundedImageView mask = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                    if (mask != null) {
                        id = R.id.txtDuration;
                        TextView txtDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtDuration != null) {
                            // The root cast throws ClassCastException if the layout's outermost
                            // view is not a FrameLayout.
                            return new ZmPickerHorizentalItemPhotoBinding((FrameLayout) rootView, cover, ivDelete, ivPhoto, mask, txtDuration);
                        }
                    }
                }
            }
        }
        // For example, if iv_photo is absent, id equals R.id.iv_photo when this runs, and the mask
        // and txtDuration lookups never happen.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
