/*
 * Binds the zm_chat_input_draggable_view layout, whose views are inflated directly into a parent
 * supplied by the caller, and exposes its one required image view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmChatInputDraggableViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView indicatorView;

    private ZmChatInputDraggableViewBinding(@NonNull View rootView,
            @NonNull ImageView indicatorView) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A parent is required because the layout is inflated straight into it. That parent then
     * becomes the binding's root, so getRoot returns the caller's container.
     */
    @NonNull
    public static ZmChatInputDraggableViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly so that a null parent fails with a message naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.zm_chat_input_draggable_view, parent);
        // bind is given parent, which now holds the new views, so the lookup searches the caller's
        // container.
        return bind(parent);
    }

    @NonNull
    public static ZmChatInputDraggableViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so the error names the missing view.
        int id;
        missingId: {
            id = R.id.indicatorView;
            ImageView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            // rootView is stored as a plain View with no cast, so any view type can serve as the
            // root.
            return new ZmChatInputDraggableViewBinding(rootView, indicatorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
