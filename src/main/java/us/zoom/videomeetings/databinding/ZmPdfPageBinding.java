/*
 * Binds a single page layout: a LinearLayout root whose only bound child is a TouchImageView.
 * inflate builds the tree and defers to bind, which returns a binding only when that image view is
 * found and otherwise throws naming its ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.TouchImageView;
import us.zoom.videomeetings.R;

public final class ZmPdfPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TouchImageView imageview;

    private ZmPdfPageBinding(@NonNull LinearLayout rootView, @NonNull TouchImageView imageview) {
        this.rootView = rootView;
        this.imageview = imageview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPdfPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPdfPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params; attaching happens below, and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_pdf_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPdfPageBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        missingId: {
            id = R.id.imageview;
            // findChildViewById searches under the root for this ID and yields null when it is
            // absent, which is the one case that breaks out here.
            TouchImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            // The root is cast, not checked: a root other than a LinearLayout throws
            // ClassCastException even though the image view was found.
            return new ZmPdfPageBinding((LinearLayout) rootView, imageview);
        }
        // Reached only through the break above, so id is always R.id.imageview at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
