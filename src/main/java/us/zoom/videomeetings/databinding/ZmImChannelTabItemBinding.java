/*
 * Binds one channel tab item: a LinearLayout root that is itself the tab container, holding an
 * icon, a name label and a URL text view. bind reuses the root for two fields, looks up the other
 * three children, and throws a NullPointerException naming the first one absent.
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

public final class ZmImChannelTabItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Same object as rootView, so changes made through tabContainer or through getRoot affect one
     * view.
     */
    public final LinearLayout tabContainer;

    public final ImageView tabIcon;

    public final TextView tabName;

    public final TextView tvUrl;

    private ZmImChannelTabItemBinding(LinearLayout rootView, LinearLayout tabContainer, ImageView tabIcon, TextView tabName, TextView tvUrl) {
        this.rootView = rootView;
        this.tabContainer = tabContainer;
        this.tabIcon = tabIcon;
        this.tabName = tabName;
        this.tvUrl = tvUrl;
    }

    /**
     * Unlike the other fields, the container is not searched for by id. It is the cast root, so a
     * root of any other type throws ClassCastException before any lookup.
     */
    public static ZmImChannelTabItemBinding bind(View view) {
        // The root view doubles as the tab container
        LinearLayout tabContainer = (LinearLayout)view;
        // If tabIcon is missing, id keeps this value and the throw names tabIcon. tabName and
        // tv_url set id only when they are the first miss.
        int id = R.id.tabIcon;
        ImageView tabIcon = (ImageView)ViewBindings.findChildViewById(view, id);
        if (tabIcon != null) {
            TextView tabName = (TextView)ViewBindings.findChildViewById(view, R.id.tabName);
            if (tabName != null) {
                TextView tvUrl = (TextView)ViewBindings.findChildViewById(view, R.id.tv_url);
                // On success the root is passed twice, as rootView and as tabContainer.
                if (tvUrl != null)
                    return new ZmImChannelTabItemBinding(tabContainer, tabContainer, tabIcon, tabName, tvUrl);
                id = R.id.tv_url;
            } else {
                id = R.id.tabName;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ZmImChannelTabItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent only for layout params. addView runs only when
     * attachToParent is true, and then needs a non-null parent.
     */
    public static ZmImChannelTabItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_im_channel_tab_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
