/*
 * Binds the zm_dialog_more_action layout. inflate builds the view tree, and bind looks up its two
 * required views by id. bind returns an instance only when both are found and throws otherwise.
 * The root, cast to RelativeLayout, is kept privately and returned by getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmDialogMoreActionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView title;

    /**
     * Reachable only through bind, after both views have passed their null checks.
     */
    private ZmDialogMoreActionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmDialogMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout_* attributes on the layout's root element are not turned
        // into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmDialogMoreActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so a parent lends LayoutParams without taking the view yet.
        // attachToParent true adds it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_dialog_more_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmDialogMoreActionBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be named in the exception.
        int id;
        // iv_close is checked before title, so when both are missing the exception names iv_close.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ZmDialogMoreActionBinding((RelativeLayout) rootView, ivClose, title);
        }
        // Reached only by a break, with id still holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
