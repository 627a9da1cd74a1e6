/*
 * Inflates zm_picker_item_photo and binds five required child views to final fields. The root is
 * typed as SquareItemLayout, so getRoot returns that class rather than a plain layout. inflate
 * always delegates to bind. bind looks up cover, iv_photo, mask, txtDuration and v_selected in
 * that order and builds the object only if none of the lookups returned null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.photopicker.SquareItemLayout;

public final class ZmPickerItemPhotoBinding implements ViewBinding {
    /**
     * Stored as a plain View with no cast, so any view class with id cover fits.
     */
    @NonNull
    public final View cover;
    @NonNull
    public final ImageView ivPhoto;
    /**
     * Also a plain View; by contrast, the horizental item bindings cast mask to RoundedImageView.
     */
    @NonNull
    public final View mask;
    /**
     * bind casts the incoming root to SquareItemLayout, so the layout's outermost view must be
     * that class or a subclass of it.
     */
    @NonNull
    private final SquareItemLayout rootView;
    @NonNull
    public final TextView txtDuration;
    @NonNull
    public final ImageView vSelected;

    private ZmPickerItemPhotoBinding(@NonNull SquareItemLayout rootView, @NonNull View cover, @NonNull ImageView ivPhoto, @NonNull View mask, @NonNull TextView txtDuration, @NonNull ImageView vSelected) {
        this.rootView = rootView;
        this.cover = cover;
        this.ivPhoto = ivPhoto;
        this.mask = mask;
        this.txtDuration = txtDuration;
        this.vSelected = vSelected;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public SquareItemLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPickerItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPickerItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_picker_item_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPickerItemPhotoBinding bind(@NonNull View rootView) {
        int id = R.id.cover;
        View cover = ViewBindings.findChildViewById(rootView, id);
        if (cover != null) {
            id = R.id.iv_photo;
            ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto != null) {
                id = R.id.mask;
                View mask = ViewBindings.findChildViewById(rootView, id);
                if (mask != null) {
                    id = R.id.txtDuration;
                    TextView txtDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtDuration != null) {
                        id = R.id.v_selected;
                        ImageView vSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (vSelected != null) {
                            // Reached only when all five lookups succeed. The SquareItemLayout
                            // cast throws ClassCastException for any other root class.
                            return new ZmPickerItemPhotoBinding((SquareItemLayout) rootView, cover, ivPhoto, mask, txtDuration, vSelected);
                        }
                    }
                }
            }
        }
        // For example, if txtDuration and v_selected are both missing, only txtDuration is
        // reported, because the chain stops at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
