/*
 * Binds the context menu title layout, a LinearLayout with a title TextView and a sub-info
 * TextView. bind finds both by id and returns a binding only when both exist. The inflate methods
 * create the layout and then defer to bind, so both routes share one check.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmContextMenuTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contextMenuTitle;

    @NonNull
    public final TextView subInfo;

    private ZmContextMenuTitleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView contextMenuTitle, @NonNull TextView subInfo) {
        this.rootView = rootView;
        this.contextMenuTitle = contextMenuTitle;
        this.subInfo = subInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmContextMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the title without a container; the caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmContextMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_context_menu_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmContextMenuTitleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // If contextMenuTitle is missing, subInfo is never looked up and the error names
            // contextMenuTitle.
            id = R.id.contextMenuTitle;
            TextView contextMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (contextMenuTitle == null) {
                break missingId;
            }

            id = R.id.subInfo;
            TextView subInfo = ViewBindings.findChildViewById(rootView, id);
            if (subInfo == null) {
                break missingId;
            }

            // Both views have been found by this point; the root must be a LinearLayout or this
            // cast throws ClassCastException.
            return new ZmContextMenuTitleBinding((LinearLayout) rootView, contextMenuTitle, subInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name stored in id, for example that of subInfo when
        // only subInfo is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
