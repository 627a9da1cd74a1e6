/*
 * Binds the new menu item layout, a ConstraintLayout root holding two ImageViews and two
 * TextViews, so callers can reach them as fields instead of calling findViewById. Instances come
 * only from inflate or bind. bind resolves menu_beta, menu_desc, menu_icon and menu_text in that
 * order and throws on the first that is missing.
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

public final class ZmContextMenuNewItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView menuBeta;

    @NonNull
    public final TextView menuDesc;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final TextView menuText;

    private ZmContextMenuNewItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView menuBeta, @NonNull TextView menuDesc, @NonNull ImageView menuIcon,
            @NonNull TextView menuText) {
        this.rootView = rootView;
        this.menuBeta = menuBeta;
        this.menuDesc = menuDesc;
        this.menuIcon = menuIcon;
        this.menuText = menuText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The ViewBinding contract only requires a View here, but this override narrows the return
        // type to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ZmContextMenuNewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmContextMenuNewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_context_menu_new_item, parent, false);
        // With attachToParent true, the root joins parent as its last child; parent must then be
        // non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmContextMenuNewItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // menu_beta is looked up first. If it is absent, the method stops here and reports
            // menu_beta without checking the other three.
            id = R.id.menu_beta;
            ImageView menuBeta = ViewBindings.findChildViewById(rootView, id);
            if (menuBeta == null) {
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

            // Constructing only here means an instance never holds a null view. A root of any type
            // other than ConstraintLayout throws ClassCastException at this cast.
            return new ZmContextMenuNewItemBinding((ConstraintLayout) rootView, menuBeta, menuDesc,
                    menuIcon, menuText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException signals a mismatch between the layout and this binding, not a
        // null argument. The message is the only hint of which view id was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
