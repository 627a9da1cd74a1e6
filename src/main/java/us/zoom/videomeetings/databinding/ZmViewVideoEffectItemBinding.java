/*
 * Binds the zm_view_video_effect_item layout: a ConstraintLayout holding a delete button, a
 * ShapeableImageView, a ZMCommonTextView name, a name icon and a ProgressBar. The inflate
 * overloads create the root and call bind. bind looks up the five children by id in sequence and
 * builds the binding only when all are found. Otherwise it throws a NullPointerException naming
 * the first id with no view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmViewVideoEffectItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnDelete;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final ZMCommonTextView name;

    @NonNull
    public final ImageView nameIcon;

    @NonNull
    public final ProgressBar progressBar;

    private ZmViewVideoEffectItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDelete, @NonNull ShapeableImageView image, @NonNull ZMCommonTextView name, @NonNull ImageView nameIcon, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.image = image;
        this.name = name;
        this.nameIcon = nameIcon;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmViewVideoEffectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmViewVideoEffectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. Attaching happens through
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_view_video_effect_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmViewVideoEffectItemBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the lookup that failed. For example, if btnDelete, image and
        // name resolve but nameIcon does not, id is R.id.nameIcon, and progressBar is never
        // searched.
        missingId: {
            id = R.id.btnDelete;
            ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.image;
            // The lookup's generic return is cast to ShapeableImageView on assignment. An element
            // of another class under R.id.image throws ClassCastException rather than taking the
            // missing-id path.
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.name;
            ZMCommonTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.nameIcon;
            ImageView nameIcon = ViewBindings.findChildViewById(rootView, id);
            if (nameIcon == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, and the ConstraintLayout cast on
            // the root happens only after every child resolved.
            return new ZmViewVideoEffectItemBinding((ConstraintLayout) rootView, btnDelete, image,
                    name, nameIcon, progressBar);
        }
        // The numeric id becomes its package:type/entry name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
