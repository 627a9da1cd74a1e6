/*
 * Wraps a shape icon item whose layout root is itself the ShapeIconView, so the binding holds no
 * child views; the inflate methods build that view and pass it to bind, which only checks it and
 * casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.feature.annotate.toolbar.icon.ShapeIconView;
import us.zoom.videomeetings.R;

public final class ZmAnnoToolbarViewItemShapeiconBinding implements ViewBinding {
    private final ShapeIconView rootView;

    private ZmAnnoToolbarViewItemShapeiconBinding(ShapeIconView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ZmAnnoToolbarViewItemShapeiconBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type fails here with ClassCastException; no child lookup runs,
        // since the root is the only view kept.
        return new ZmAnnoToolbarViewItemShapeiconBinding((ShapeIconView)rootView);
    }

    @NonNull
    public static ZmAnnoToolbarViewItemShapeiconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmAnnoToolbarViewItemShapeiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still lets parent supply layout params; addView below
        // does the attaching only when asked.
        View root = inflater.inflate(R.layout.zm_anno_toolbar_view_item_shapeicon, parent, false);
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
