/*
 * Binds a banner layout rooted in a ConstraintLayout to two required children: an ImageView and a
 * TextView holding the banner content. Inflating hands the root to bind, which finds
 * close_imageview and then content_textview by id. Bind builds the binding only when both are
 * present, otherwise it throws with the first missing id's resource name. The field names are
 * camel-case forms of the snake-case layout ids they are looked up by.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmScheduledMessageBannerViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeImageview;

    @NonNull
    public final TextView contentTextview;

    /**
     * Only bind calls this, after confirming both children exist.
     */
    private ZmScheduledMessageBannerViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeImageview, @NonNull TextView contentTextview) {
        this.rootView = rootView;
        this.closeImageview = closeImageview;
        this.contentTextview = contentTextview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout, so callers can adjust constraints or visibility on the
        // whole banner.
        return rootView;
    }

    @NonNull
    public static ZmScheduledMessageBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without parent or attachment, so the caller places the banner.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmScheduledMessageBannerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the banner's root, the view bind searches.
        View root = inflater.inflate(R.layout.zm_scheduled_message_banner_view, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; the banner is appended as
            // parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmScheduledMessageBannerViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // close_imageview is checked before content_textview, so a layout missing both reports
        // only close_imageview.
        missingId: {
            id = R.id.close_imageview;
            // Returns null when no descendant has this id, which leads to the break.
            ImageView closeImageview = ViewBindings.findChildViewById(rootView, id);
            if (closeImageview == null) {
                break missingId;
            }

            id = R.id.content_textview;
            TextView contentTextview = ViewBindings.findChildViewById(rootView, id);
            if (contentTextview == null) {
                break missingId;
            }

            // Throws ClassCastException if the banner root is not a ConstraintLayout.
            return new ZmScheduledMessageBannerViewBinding((ConstraintLayout) rootView,
                    closeImageview, contentTextview);
        }
        // id holds whichever of the two lookups failed, and is resolved to its resource name, for
        // example one ending in id/content_textview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
