/*
 * Binds a shape icon item by taking the inflated root as its only view, cast to ShapeIconView;
 * both inflate overloads end in bind, and getRoot returns that same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.annotate.icon.ShapeIconView;

import us.zoom.videomeetings.R;

/**
 * Same shape as the other shape-icon binding, but with the com.belrozo.annotate ShapeIconView and
 * the _old layout.
 */
public final class ZmAnnoToolbarViewItemShapeiconOldBinding implements ViewBinding {
    private final ShapeIconView rootView;

    private ZmAnnoToolbarViewItemShapeiconOldBinding(ShapeIconView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ZmAnnoToolbarViewItemShapeiconOldBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A null view is rejected above with NullPointerException; a root of another type fails
        // here with ClassCastException instead of returning a binding.
        return new ZmAnnoToolbarViewItemShapeiconOldBinding((ShapeIconView)rootView);
    }

    @NonNull
    public static ZmAnnoToolbarViewItemShapeiconOldBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmAnnoToolbarViewItemShapeiconOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only after inflation, when attachToParent is true, and bind
        // wraps it in either case.
        View root = inflater.inflate(R.layout.zm_anno_toolbar_view_item_shapeicon_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ShapeIconView getRoot() {
        return rootView;
    }
}
