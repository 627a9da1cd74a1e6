/*
 * Binds a layout whose root is a single ImageView and exposes that view both as the root and as
 * imgIndicator. inflate passes the inflated view to bind, which rejects null and casts it. No
 * child lookup happens, because the image is the root itself.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmConfMainIndicatorItemBinding implements ViewBinding {
    @NonNull
    public final ImageView imgIndicator;
    @NonNull
    private final ImageView rootView;

    private ZmConfMainIndicatorItemBinding(@NonNull ImageView rootView, @NonNull ImageView imgIndicator) {
        this.rootView = rootView;
        this.imgIndicator = imgIndicator;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmConfMainIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfMainIndicatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_conf_main_indicator_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmConfMainIndicatorItemBinding bind(@NonNull View rootView) {
        // Annotations do not stop a null at runtime; this check fails fast with the message
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not an ImageView. The single cast result is
        // passed as both constructor arguments.
        ImageView imageView = (ImageView) rootView;
        return new ZmConfMainIndicatorItemBinding(imageView, imageView);
    }
}
