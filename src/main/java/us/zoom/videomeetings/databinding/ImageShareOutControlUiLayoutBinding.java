/*
 * Binds an inflated layout whose LinearLayout root holds six ImageView children: btnDown, btnLeft,
 * btnRight, btnUp, btnZoomIn and btnZoomOut. Both inflate overloads inflate the layout and then
 * pass the root to bind. A caller can also hand an already inflated root straight to bind. bind
 * looks up each child by id in a fixed order and stops at the first one that is absent, so a
 * constructed binding has every field non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ImageShareOutControlUiLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnDown;

    @NonNull
    public final ImageView btnLeft;

    @NonNull
    public final ImageView btnRight;

    @NonNull
    public final ImageView btnUp;

    @NonNull
    public final ImageView btnZoomIn;

    @NonNull
    public final ImageView btnZoomOut;

    /**
     * The constructor is private so that instances come only from bind, after every child has been
     * found.
     */
    private ImageShareOutControlUiLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnDown,
            @NonNull ImageView btnLeft, @NonNull ImageView btnRight,
            @NonNull ImageView btnUp, @NonNull ImageView btnZoomIn, @NonNull ImageView btnZoomOut) {
        this.rootView = rootView;
        this.btnDown = btnDown;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.btnUp = btnUp;
        this.btnZoomIn = btnZoomIn;
        this.btnZoomOut = btnZoomOut;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageShareOutControlUiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent and leaves the result detached, so the root's XML
        // layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageShareOutControlUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent only supplies layout params, and attaching happens
        // explicitly below. If attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.image_share_out_control_ui_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageShareOutControlUiLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named.
        int id;
        // Any failed lookup breaks out of this block, skips the return and lands on the throw
        // below. At that point id is still set to the view that was not found.
        missingId: {
            id = R.id.btnDown;
            ImageView btnDown = ViewBindings.findChildViewById(rootView, id);
            if (btnDown == null) {
                break missingId;
            }

            id = R.id.btnLeft;
            ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btnRight;
            ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.btnUp;
            ImageView btnUp = ViewBindings.findChildViewById(rootView, id);
            if (btnUp == null) {
                break missingId;
            }

            id = R.id.btnZoomIn;
            ImageView btnZoomIn = ViewBindings.findChildViewById(rootView, id);
            if (btnZoomIn == null) {
                break missingId;
            }

            id = R.id.btnZoomOut;
            ImageView btnZoomOut = ViewBindings.findChildViewById(rootView, id);
            if (btnZoomOut == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type makes it
            // throw ClassCastException.
            return new ImageShareOutControlUiLayoutBinding((LinearLayout) rootView, btnDown,
                    btnLeft, btnRight, btnUp, btnZoomIn, btnZoomOut);
        }
        // For example, if btnDown and btnLeft are found but btnRight is not, id still holds
        // R.id.btnRight, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
