/*
 * Binds zm_top_toast, a FrameLayout root holding a content LinearLayout, an icon and a message
 * text view. Callers get a binding from inflate, or by passing an already inflated root to bind.
 * bind checks contentView, imgIcon and tvMessage in that order and throws a NullPointerException
 * naming the first one not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmTopToastBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView tvMessage;

    /**
     * Private, so every instance comes from bind after all three children were found.
     */
    private ZmTopToastBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentView,
            @NonNull ImageView imgIcon, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.imgIcon = imgIcon;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmTopToastBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmTopToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag stops the inflater from attaching. The explicit addView below does it
        // instead when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_top_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmTopToastBinding bind(@NonNull View rootView) {
        // On the first missing child, leave the block and report its id.
        int id;
        // id always holds the last id looked up, so the break goes straight to the error path with
        // the right id. For example, it holds R.id.imgIcon when contentView was found but imgIcon
        // was not.
        missingId: {
            id = R.id.contentView;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ZmTopToastBinding((FrameLayout) rootView, contentView, imgIcon, tvMessage);
        }
        // Builds the message from the resource name of the id left by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
