/*
 * Binds a menu-list row whose root is a LinearLayoutCompat holding an icon ImageView and a title
 * TextView. The one-argument inflate delegates with no parent. The three-argument form inflates
 * zm_item_multitasking_topbar_menu_list, optionally adds it to the parent, and passes the root to
 * bind. bind fetches both children by id and returns a binding only when both exist.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmItemMultitaskingTopbarMenuListBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView ivMultitaskingTopbarMenuListIcon;

    @NonNull
    public final TextView tvMultitaskingTopbarMenuListTitle;

    private ZmItemMultitaskingTopbarMenuListBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView ivMultitaskingTopbarMenuListIcon, @NonNull TextView tvMultitaskingTopbarMenuListTitle) {
        this.rootView = rootView;
        this.ivMultitaskingTopbarMenuListIcon = ivMultitaskingTopbarMenuListIcon;
        this.tvMultitaskingTopbarMenuListTitle = tvMultitaskingTopbarMenuListTitle;
    }

    @NonNull
    public static ZmItemMultitaskingTopbarMenuListBinding bind(@NonNull View view) {
        // The local variables icon and title are stored into the longer-named public fields by the
        // constructor. id is switched before the second lookup so the exception names whichever
        // child was missing, e.g. the title id when only the icon is found.
        int id = R.id.iv_multitasking_topbar_menu_list_icon;
        ImageView icon = (ImageView)ViewBindings.findChildViewById(view, id);
        if(icon != null) {
            id = R.id.tv_multitasking_topbar_menu_list_title;
            TextView title = (TextView)ViewBindings.findChildViewById(view, id);
            if(title != null) {
                // The root must be a LinearLayoutCompat, and getRoot returns it with that narrower
                // type rather than plain View.
                return new ZmItemMultitaskingTopbarMenuListBinding(((LinearLayoutCompat)view), icon, title);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmItemMultitaskingTopbarMenuListBinding inflate(@NonNull LayoutInflater inflater) {
        return ZmItemMultitaskingTopbarMenuListBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemMultitaskingTopbarMenuListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the inflated row itself rather than the parent,
        // which bind needs. The optional addView below then needs a non-null parent.
        View view = inflater.inflate(R.layout.zm_item_multitasking_topbar_menu_list, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return ZmItemMultitaskingTopbarMenuListBinding.bind(view);
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // Returns the exact view handed to bind; the binding never swaps or rebuilds it.
        return this.rootView;
    }
}
