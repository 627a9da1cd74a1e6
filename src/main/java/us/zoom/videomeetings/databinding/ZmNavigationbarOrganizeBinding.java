/*
 * Turns the organize navigation-bar layout into typed view references. inflate builds the views
 * from the layout resource, can attach the root to a parent, and passes the root to bind. bind
 * looks for the reset button, the feature RecyclerView and the top bar below that root. It either
 * returns a holder with every field set or throws, so a returned instance never carries a null
 * view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

/**
 * Instances come only from bind, so holding one means all three children were found under a
 * LinearLayout root.
 */
public final class ZmNavigationbarOrganizeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnReset;

    @NonNull
    public final RecyclerView featuresRV;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    private ZmNavigationbarOrganizeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnReset,
            @NonNull RecyclerView featuresRV, @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.btnReset = btnReset;
        this.featuresRV = featuresRV;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNavigationbarOrganizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNavigationbarOrganizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from the parent without
        // attaching the view. Attaching is done by hand below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.zm_navigationbar_organize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmNavigationbarOrganizeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is not found.
        int id;
        // Each lookup writes its id before searching. When a search returns null, the break leaves
        // id naming that view, and no later view is searched.
        missingId: {
            id = R.id.btnReset;
            LinearLayout btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.featuresRV;
            RecyclerView featuresRV = ViewBindings.findChildViewById(rootView, id);
            if (featuresRV == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException
            // instead of the missing-view error.
            return new ZmNavigationbarOrganizeBinding((LinearLayout) rootView, btnReset, featuresRV,
                    topBar);
        }
        // Example: with no btnReset under the root, id is still R.id.btnReset, and the message
        // ends with its full name in package:id/btnReset form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
