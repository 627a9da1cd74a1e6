/*
 * Binds the zm_imview_tablet layout, which is inflated straight into a parent supplied by the
 * caller instead of getting a root of its own. That parent becomes the binding's root. bind then
 * looks up three required children under it, in order: a ConstraintLayout, a ZMNavigationView and
 * a ViewPager2. The binding is built only when all three are found; otherwise bind throws, naming
 * the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belrozo.videobox.navigation.ZMNavigationView;

import us.zoom.videomeetings.R;

public final class ZmImviewTabletBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ZMNavigationView navigationRail;

    @NonNull
    public final ViewPager2 viewpager;

    private ZmImviewTabletBinding(@NonNull View rootView, @NonNull ConstraintLayout contentLayout, @NonNull ZMNavigationView navigationRail, @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.navigationRail = navigationRail;
        this.viewpager = viewpager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImviewTabletBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is checked at run time despite @NonNull, because the two-argument inflate
        // attaches the layout to it and the binding then uses it as root. A null parent throws
        // NullPointerException with the message "parent".
        if (parent != null) {
            inflater.inflate(R.layout.zm_imview_tablet, parent);
            // Binding the parent rather than a freshly inflated view means getRoot returns the
            // caller's own ViewGroup, which may hold other children besides this layout.
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static ZmImviewTabletBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. If contentLayout and navigation_rail are found but
        // viewpager is not, id still holds R.id.viewpager at the throw, so the message names
        // viewpager.
        int id = R.id.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.navigation_rail;
            ZMNavigationView navigationRail = (ZMNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navigationRail != null) {
                id = R.id.viewpager;
                ViewPager2 viewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                if (viewpager != null) {
                    return new ZmImviewTabletBinding(rootView, contentLayout, navigationRail, viewpager);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
