/*
 * Binds a layout made of an error ImageView, a RoundedImageView and a ProgressBar, whose views are
 * inflated directly into a parent the caller supplies. That parent becomes the binding's root, so
 * bind searches its children for the three IDs and throws an exception naming the first one it
 * cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.roundedview.RoundedImageView;

public final class ZmImageDownloadStateViewBinding implements ViewBinding {
    /**
     * Typed as a plain View because it is whatever parent the layout was inflated into, not an
     * element of the layout itself.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView error;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final ProgressBar progress;

    private ZmImageDownloadStateViewBinding(@NonNull View rootView, @NonNull ImageView error,
            @NonNull RoundedImageView image, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.error = error;
        this.image = image;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmImageDownloadStateViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required because the layout's views are added straight into it; a null parent
        // fails here with a message naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to the non-null parent, so the views become parent's
        // children; the returned view is ignored and parent is passed to bind instead.
        inflater.inflate(R.layout.zm_image_download_state_view, parent);
        // The lookups cover all of parent's children, so a view with the same ID that was added to
        // parent earlier can be returned instead of the one just inflated.
        return bind(parent);
    }

    @NonNull
    public static ZmImageDownloadStateViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.error;
            ImageView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.image;
            RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // No cast of the root is needed because the field is typed as View.
            return new ZmImageDownloadStateViewBinding(rootView, error, image, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
