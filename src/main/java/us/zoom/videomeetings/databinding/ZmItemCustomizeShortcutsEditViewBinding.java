/*
 * Binds the shortcut editing row layout, a ConstraintLayout root with a drag button, a shortcut
 * icon, a shortcut name and a visibility button, to typed fields. Both inflate overloads end in
 * bind, which can also be called on a root inflated elsewhere. bind looks up the four children by
 * id in a fixed order and throws an exception naming the first one it cannot find, so any returned
 * instance holds all four views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmItemCustomizeShortcutsEditViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound as AppCompatImageButton, so the view with this id must be of that type.
     */
    @NonNull
    public final AppCompatImageButton dragIV;

    @NonNull
    public final AppCompatImageView shortcutIV;

    @NonNull
    public final TextView shortcutName;

    @NonNull
    public final AppCompatImageButton visibilityIV;

    /**
     * Private; instances exist only after bind has found every child.
     */
    private ZmItemCustomizeShortcutsEditViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton dragIV, @NonNull AppCompatImageView shortcutIV,
            @NonNull TextView shortcutName, @NonNull AppCompatImageButton visibilityIV) {
        this.rootView = rootView;
        this.dragIV = dragIV;
        this.shortcutIV = shortcutIV;
        this.shortcutName = shortcutName;
        this.visibilityIV = visibilityIV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmItemCustomizeShortcutsEditViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemCustomizeShortcutsEditViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root instead of the parent; attaching is done
        // below.
        View root = inflater.inflate(R.layout.zm_item_customize_shortcuts_edit_view, parent, false);
        // attachToParent true requires a non-null parent, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmItemCustomizeShortcutsEditViewBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so a break reports the right view; a layout lacking
        // shortcutName reports that id, and visibilityIV is not searched for.
        missingId: {
            id = R.id.dragIV;
            AppCompatImageButton dragIV = ViewBindings.findChildViewById(rootView, id);
            if (dragIV == null) {
                break missingId;
            }

            id = R.id.shortcutIV;
            AppCompatImageView shortcutIV = ViewBindings.findChildViewById(rootView, id);
            if (shortcutIV == null) {
                break missingId;
            }

            id = R.id.shortcutName;
            TextView shortcutName = ViewBindings.findChildViewById(rootView, id);
            if (shortcutName == null) {
                break missingId;
            }

            id = R.id.visibilityIV;
            AppCompatImageButton visibilityIV = ViewBindings.findChildViewById(rootView, id);
            if (visibilityIV == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ZmItemCustomizeShortcutsEditViewBinding((ConstraintLayout) rootView, dragIV,
                    shortcutIV, shortcutName, visibilityIV);
        }
        // getResourceName yields the package:type/entry form of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
