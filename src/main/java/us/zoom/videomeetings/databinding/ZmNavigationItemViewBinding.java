/*
 * Gives typed access to the zm_navigation_item_view layout, whose ConstraintLayout root holds a
 * badge TextView, an icon ImageView and a title TextView. The inflate overloads build the tree and
 * pass its root to bind. bind resolves all three children by id and returns a holder only if none
 * is missing; otherwise it throws, naming the first missing id.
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

public final class ZmNavigationItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView navigationItemBadge;

    @NonNull
    public final ImageView navigationItemIcon;

    @NonNull
    public final TextView navigationItemTitle;

    /**
     * Private, so only bind creates instances, after checking each view for null.
     */
    private ZmNavigationItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView navigationItemBadge, @NonNull ImageView navigationItemIcon,
            @NonNull TextView navigationItemTitle) {
        this.rootView = rootView;
        this.navigationItemBadge = navigationItemBadge;
        this.navigationItemIcon = navigationItemIcon;
        this.navigationItemTitle = navigationItemTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNavigationItemViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The first failed lookup ends the block. For example, if navigationItemIcon is absent, id
        // is R.id.navigationItemIcon at the break, and navigationItemTitle is not searched.
        missingId: {
            id = R.id.navigationItemBadge;
            TextView navigationItemBadge = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemBadge == null) {
                break missingId;
            }

            id = R.id.navigationItemIcon;
            ImageView navigationItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemIcon == null) {
                break missingId;
            }

            id = R.id.navigationItemTitle;
            TextView navigationItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ZmNavigationItemViewBinding((ConstraintLayout) rootView, navigationItemBadge,
                    navigationItemIcon, navigationItemTitle);
        }
        // Converts the id still held in id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmNavigationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNavigationItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation. When attachToParent is true, the
        // root is added below, so parent must be non-null then.
        View root = inflater.inflate(R.layout.zm_navigation_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
