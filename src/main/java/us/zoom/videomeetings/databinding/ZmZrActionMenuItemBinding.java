/*
 * Gives typed access to an inflated action menu item whose root is a LinearLayout containing one
 * required text view button. The inflate overloads create the root and pass it to bind. bind looks
 * the text view up by ID and either builds the binding or throws, naming the missing ID.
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

public final class ZmZrActionMenuItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView openOnZoomRoomBtn;
    /**
     * Points to the root LinearLayout itself, not a separate child; bind passes the same object as
     * rootView.
     */
    @NonNull
    public final LinearLayout zmZrActionLayout;

    private ZmZrActionMenuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView openOnZoomRoomBtn, @NonNull LinearLayout zmZrActionLayout) {
        this.rootView = rootView;
        this.openOnZoomRoomBtn = openOnZoomRoomBtn;
        this.zmZrActionLayout = zmZrActionLayout;
    }

    @NonNull
    public static ZmZrActionMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ZmZrActionMenuItemBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ZmZrActionMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params. It must be non-null when attachToParent is true,
        // since the root is then added to it below.
        View root = inflater.inflate(R.layout.zm_zr_action_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ZmZrActionMenuItemBinding.bind(root);
    }

    @NonNull
    public static ZmZrActionMenuItemBinding bind(@NonNull View rootView) {
        String missingId;
        int id = R.id.open_on_zoom_room_btn;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            // The root is cast only after the child is found, so a missing child reports its ID
            // even when the root is another type.
            LinearLayout linearLayout = (LinearLayout)rootView;
            return new ZmZrActionMenuItemBinding(linearLayout, textView, linearLayout);
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
