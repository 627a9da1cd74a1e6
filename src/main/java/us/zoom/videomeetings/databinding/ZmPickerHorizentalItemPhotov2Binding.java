/*
 * Inflates zm_picker_horizental_item_photov2 and binds five required child views to final fields
 * under a FrameLayout root. The layout of the class matches the non-v2 item binding, except that
 * ivDelete is cast to AppCompatImageView instead of ImageView. Instances are built only through
 * bind, which either returns a fully populated binding or throws, naming the first id it could not
 * find. Code holding one of these bindings can use every field without null checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.roundedview.RoundedImageView;

public final class ZmPickerHorizentalItemPhotov2Binding implements ViewBinding {
    @NonNull
    public final View cover;
    @NonNull
    public final AppCompatImageView ivDelete;
    @NonNull
    public final RoundedImageView ivPhoto;
    @NonNull
    public final RoundedImageView mask;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView txtDuration;

    /**
     * Private; only bind calls it, after its null checks have passed for all five children.
     */
    private ZmPickerHorizentalItemPhotov2Binding(@NonNull FrameLayout rootView, @NonNull View cover, @NonNull AppCompatImageView ivDelete, @NonNull RoundedImageView ivPhoto, @NonNull RoundedImageView mask, @NonNull TextView txtDuration) {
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
    public static ZmPickerHorizentalItemPhotov2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPickerHorizentalItemPhotov2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_picker_horizental_item_photov2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPickerHorizentalItemPhotov2Binding bind(@NonNull View rootView) {
        int id = R.id.cover;
        // Left uncast, so any view class with id cover satisfies this check.
        View cover = ViewBindings.findChildViewById(rootView, id);
        if (cover != null) {
            id = R.id.iv_delete;
            AppCompatImageView ivDelete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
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
                            // Reached only after all five lookups succeed. The root cast requires
                            // the outermost view of the layout to be a FrameLayout.
                            return new ZmPickerHorizentalItemPhotov2Binding((FrameLayout) rootView, cover, ivDelete, ivPhoto, mask, txtDuration);
                        }
                    }
                }
            }
        }
        // For example, when mask is missing, id holds R.id.mask here and the message names that
        // resource; txtDuration is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
