/*
 * Inflates zm_pie_view and binds one centre ImageView, imgCircle, plus four direction ImageViews
 * (down, left, right, up) under a RelativeLayout root. inflate creates the tree and hands it to
 * bind, which looks up the five ids in a fixed order. bind builds the binding only when each
 * lookup returns a view. A missing view produces an exception naming the first absent id, so a
 * returned binding never holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPieViewBinding implements ViewBinding {
    @NonNull
    public final ImageView imgCircle;
    @NonNull
    public final ImageView imgFocusDown;
    @NonNull
    public final ImageView imgFocusLeft;
    @NonNull
    public final ImageView imgFocusRight;
    @NonNull
    public final ImageView imgFocusUp;
    /**
     * Private, and exposed through getRoot typed as RelativeLayout; bind casts the incoming root
     * to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Only bind calls this, after checking all five image views for null.
     */
    private ZmPieViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCircle, @NonNull ImageView imgFocusDown, @NonNull ImageView imgFocusLeft, @NonNull ImageView imgFocusRight, @NonNull ImageView imgFocusUp) {
        this.rootView = rootView;
        this.imgCircle = imgCircle;
        this.imgFocusDown = imgFocusDown;
        this.imgFocusLeft = imgFocusLeft;
        this.imgFocusRight = imgFocusRight;
        this.imgFocusUp = imgFocusUp;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPieViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPieViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_pie_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPieViewBinding bind(@NonNull View rootView) {
        int id = R.id.imgCircle;
        ImageView imgCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgCircle != null) {
            id = R.id.imgFocusDown;
            ImageView imgFocusDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgFocusDown != null) {
                id = R.id.imgFocusLeft;
                ImageView imgFocusLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgFocusLeft != null) {
                    id = R.id.imgFocusRight;
                    ImageView imgFocusRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgFocusRight != null) {
                        id = R.id.imgFocusUp;
                        ImageView imgFocusUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imgFocusUp != null) {
                            // Reached only after all five lookups succeed. The root cast throws
                            // ClassCastException if the layout's outermost view is not a
                            // RelativeLayout.
                            return new ZmPieViewBinding((RelativeLayout) rootView, imgCircle, imgFocusDown, imgFocusLeft, imgFocusRight, imgFocusUp);
                        }
                    }
                }
            }
        }
        // For example, if imgFocusLeft is absent, id holds R.id.imgFocusLeft here, and the right
        // and up lookups never happen.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
