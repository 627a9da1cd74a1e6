/*
 * Binds a color and stroke-width panel whose root is a LinearLayout. bind takes the root itself as
 * colorSelect, then looks up a color RecyclerView, up and down arrow images and four width images
 * among its descendants. inflate builds the layout unattached, adds it to a parent on request and
 * passes the root to bind. A missing child ends binding with a NullPointerException naming its
 * resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmAnnocolorlayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind fills it from the root by a cast rather than by an ID lookup.
     */
    public final LinearLayout colorSelect;

    public final RecyclerView rvColors;

    public final ImageView showArrowDown;

    public final ImageView showArrowUp;

    public final ImageView showWidth12;

    public final ImageView showWidth2;

    public final ImageView showWidth4;

    public final ImageView showWidth8;

    private ZmAnnocolorlayoutBinding(LinearLayout rootView, LinearLayout colorSelect,
            RecyclerView rvColors, ImageView showArrowDown, ImageView showArrowUp, ImageView showWidth12,
            ImageView showWidth2, ImageView showWidth4, ImageView showWidth8) {
        this.rootView = rootView;
        this.colorSelect = colorSelect;
        this.rvColors = rvColors;
        this.showArrowDown = showArrowDown;
        this.showArrowUp = showArrowUp;
        this.showWidth12 = showWidth12;
        this.showWidth2 = showWidth2;
        this.showWidth4 = showWidth4;
        this.showWidth8 = showWidth8;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ZmAnnocolorlayoutBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException rather than with the missing-ID message.
            LinearLayout colorSelect = (LinearLayout) rootView;

            // Lookups run in a fixed order and stop at the first absent view; if show_width_2 is
            // missing, rvColors, both arrows and show_width_12 were found, id holds
            // R.id.show_width_2, and only that name appears in the error.
            id = R.id.rvColors;
            RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
            if (rvColors == null) {
                break missingId;
            }

            id = R.id.show_arrow_down;
            ImageView showArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (showArrowDown == null) {
                break missingId;
            }

            id = R.id.show_arrow_up;
            ImageView showArrowUp = ViewBindings.findChildViewById(rootView, id);
            if (showArrowUp == null) {
                break missingId;
            }

            id = R.id.show_width_12;
            ImageView showWidth12 = ViewBindings.findChildViewById(rootView, id);
            if (showWidth12 == null) {
                break missingId;
            }

            id = R.id.show_width_2;
            ImageView showWidth2 = ViewBindings.findChildViewById(rootView, id);
            if (showWidth2 == null) {
                break missingId;
            }

            id = R.id.show_width_4;
            ImageView showWidth4 = ViewBindings.findChildViewById(rootView, id);
            if (showWidth4 == null) {
                break missingId;
            }

            id = R.id.show_width_8;
            ImageView showWidth8 = ViewBindings.findChildViewById(rootView, id);
            if (showWidth8 == null) {
                break missingId;
            }

            // The same root is given twice, once as rootView and once as colorSelect, so getRoot
            // and colorSelect return one LinearLayout.
            return new ZmAnnocolorlayoutBinding((LinearLayout) rootView, colorSelect, rvColors,
                    showArrowDown, showArrowUp, showWidth12, showWidth2, showWidth4, showWidth8);
        }
        // Reached only through a break, when id holds the ID of the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ZmAnnocolorlayoutBinding inflate(LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays unattached.
        return inflate(inflater, null, false);
    }

    public static ZmAnnocolorlayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // 填充布局获取根视图
        View root = inflater.inflate(R.layout.zm_annocolorlayout, parent, false);
        // 如果需要将填充的视图添加到父容器中，则添加
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        // 绑定填充的视图
        return bind(root);
    }
}
