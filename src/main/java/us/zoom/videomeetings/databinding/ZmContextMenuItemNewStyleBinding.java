/*
 * Provides typed handles for the new-style menu item layout: a LinearLayout root, a divider View,
 * an icon and two TextViews. Both inflate overloads funnel into bind. Any root, however it was
 * created, therefore goes through the same presence checks before a binding is returned.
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

public final class ZmContextMenuItemNewStyleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as View, so bind accepts any widget class under the divider id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final TextView menuText;

    @NonNull
    public final TextView menuTextRight;

    /**
     * Private, so the only way to get an instance is through bind, which ensures none of the
     * arguments is null.
     */
    private ZmContextMenuItemNewStyleBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull ImageView menuIcon, @NonNull TextView menuText,
            @NonNull TextView menuTextRight) {
        this.rootView = rootView;
        this.divider = divider;
        this.menuIcon = menuIcon;
        this.menuText = menuText;
        this.menuTextRight = menuTextRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmContextMenuItemNewStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the row is created detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmContextMenuItemNewStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_context_menu_item_new_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmContextMenuItemNewStyleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The divider is checked first, so when several views are missing the error always
            // names divider if it is one of them.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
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

            id = R.id.menu_text_right;
            TextView menuTextRight = ViewBindings.findChildViewById(rootView, id);
            if (menuTextRight == null) {
                break missingId;
            }

            return new ZmContextMenuItemNewStyleBinding((LinearLayout) rootView, divider, menuIcon,
                    menuText, menuTextRight);
        }
        // Reached only through a break; getResourceName maps the stored id back to its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
