/*
 * Binds the park menu item layout: a LinearLayout row with a status image, an icon, a main text, a
 * postfix text and a description. inflate reads zm_context_menu_pbx_park_item and hands the root
 * to bind, which must find all five children by id before it builds the binding. Callers then
 * reach each view through a final field, and getRoot returns the row itself.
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

public final class ZmContextMenuPbxParkItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field here, set once from bind and never reassigned, so it stays tied to
     * the same root.
     */
    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final TextView menuDesc;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final TextView menuText;

    @NonNull
    public final TextView menuTextPostfix;

    private ZmContextMenuPbxParkItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgStatus, @NonNull TextView menuDesc, @NonNull ImageView menuIcon,
            @NonNull TextView menuText, @NonNull TextView menuTextPostfix) {
        this.rootView = rootView;
        this.imgStatus = imgStatus;
        this.menuDesc = menuDesc;
        this.menuIcon = menuIcon;
        this.menuText = menuText;
        this.menuTextPostfix = menuTextPostfix;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmContextMenuPbxParkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so attachToParent is false and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmContextMenuPbxParkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_context_menu_pbx_park_item, parent, false);
        if (attachToParent) {
            // Attaching here rather than in the inflater keeps root as the inflated row itself,
            // since inflating with attachToRoot true returns the parent instead.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmContextMenuPbxParkItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The five lookups run in a fixed order. For example, if imgStatus and menu_desc exist
            // but menu_icon does not, id ends at R.id.menu_icon and the two later lookups never
            // run.
            id = R.id.imgStatus;
            ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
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

            id = R.id.menu_text_postfix;
            TextView menuTextPostfix = ViewBindings.findChildViewById(rootView, id);
            if (menuTextPostfix == null) {
                break missingId;
            }

            return new ZmContextMenuPbxParkItemBinding((LinearLayout) rootView, imgStatus, menuDesc,
                    menuIcon, menuText, menuTextPostfix);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
