/*
 * Gives typed access to the views of one context menu item row: a LinearLayout root with two
 * images and two text views. inflate builds the row from the zm_context_menu_item layout and
 * passes the root to bind. bind looks up every child by id and returns a binding only when all
 * four are found. The fields are final and set once, so a caller holding a binding can use each
 * view without null checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmContextMenuItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBubble;

    @NonNull
    public final TextView menuDesc;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final TextView menuText;

    private ZmContextMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBubble,
            @NonNull TextView menuDesc, @NonNull ImageView menuIcon, @NonNull TextView menuText) {
        this.rootView = rootView;
        this.ivBubble = ivBubble;
        this.menuDesc = menuDesc;
        this.menuIcon = menuIcon;
        this.menuText = menuText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmContextMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root is left unattached and gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmContextMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_context_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmContextMenuItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups run in a fixed order, and the first one that fails decides the error. If
            // ivBubble exists but menu_desc does not, id is left at R.id.menu_desc and the
            // exception names that view, even if menu_icon is also absent.
            id = R.id.ivBubble;
            ImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
            if (ivBubble == null) {
                break missingId;
            }

            id = R.id.menu_desc;
            TextView menuDesc = ViewBindings.findChildViewById(rootView, id);
            if (menuDesc == null) {
                break missingId;
            }

            id = R.id.menu_icon;
            ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.menu_text;
            TextView menuText = ViewBindings.findChildViewById(rootView, id);
            if (menuText == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ZmContextMenuItemBinding((LinearLayout) rootView, ivBubble, menuDesc,
                    menuIcon, menuText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
