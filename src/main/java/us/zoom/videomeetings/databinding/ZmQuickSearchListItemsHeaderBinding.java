/*
 * Gives typed access to a LinearLayout header from the zm_quick_search_list_items_header layout,
 * holding an ImageView and a TextView. bind verifies that both children exist before constructing,
 * and the inflate overloads inflate the layout and then call bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmQuickSearchListItemsHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView starredIcon;

    public final TextView txtHeader;

    private ZmQuickSearchListItemsHeaderBinding(LinearLayout rootView, ImageView starredIcon, TextView txtHeader) {
        this.rootView = rootView;
        this.starredIcon = starredIcon;
        this.txtHeader = txtHeader;
    }

    public static ZmQuickSearchListItemsHeaderBinding bind(View view) {
        // starredIcon is checked first. If it is missing, txtHeader is never looked up and the
        // exception names starredIcon.
        int i = R.id.starredIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.txtHeader;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new ZmQuickSearchListItemsHeaderBinding((LinearLayout) view, imageView, textView);
            }
        }
        // getResourceName turns the failing id in i into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmQuickSearchListItemsHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null because addView is called on it. Inflating with
     * attachToRoot false leaves the add to this method.
     */
    public static ZmQuickSearchListItemsHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_quick_search_list_items_header, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
