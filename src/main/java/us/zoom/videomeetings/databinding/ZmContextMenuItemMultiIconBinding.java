/*
 * Binds the multi-icon menu item layout, whose root is a ConstraintLayout, to one Barrier, two
 * ImageViews and two TextViews. Control runs from either inflate method into bind, which resolves
 * the five views in declaration order. It builds the binding only after every lookup succeeds;
 * otherwise it throws before any object is made. getRoot returns the ConstraintLayout itself, so
 * callers need no cast.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmContextMenuItemMultiIconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView menuDesc;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final ImageView menuSubIcon;

    @NonNull
    public final TextView menuText;

    private ZmContextMenuItemMultiIconBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull TextView menuDesc, @NonNull ImageView menuIcon,
            @NonNull ImageView menuSubIcon, @NonNull TextView menuText) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.menuDesc = menuDesc;
        this.menuIcon = menuIcon;
        this.menuSubIcon = menuSubIcon;
        this.menuText = menuText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmContextMenuItemMultiIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmContextMenuItemMultiIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params at this step. The root is added to parent
        // below only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_context_menu_item_multi_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmContextMenuItemMultiIconBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup writes its id first, so leaving the labeled block by break carries the
        // failing id to the code after it. Reaching the return means all five views were found.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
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

            id = R.id.menu_sub_icon;
            ImageView menuSubIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuSubIcon == null) {
                break missingId;
            }

            id = R.id.menu_text;
            TextView menuText = ViewBindings.findChildViewById(rootView, id);
            if (menuText == null) {
                break missingId;
            }

            return new ZmContextMenuItemMultiIconBinding((ConstraintLayout) rootView, barrier,
                    menuDesc, menuIcon, menuSubIcon, menuText);
        }
        // For example, with menu_sub_icon absent, the first three lookups pass and id becomes
        // R.id.menu_sub_icon. The message then ends with that resource's name rather than its
        // integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
