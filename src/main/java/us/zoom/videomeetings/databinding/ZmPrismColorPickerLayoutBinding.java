/*
 * Holds typed references to the views of the zm_prism_color_picker_layout layout. The layout has a
 * ZMPrismLinearLayout root and nine descendant views: a gradient layout and gradient view, a grid,
 * a slider, a preview swatch, a hex display, a title, and add and cancel buttons. Callers get an
 * instance from inflate, which inflates the layout and passes the new root to bind, or they call
 * bind directly on a root inflated elsewhere. bind resolves every child by id and throws a
 * NullPointerException naming the first id it cannot find, so a returned instance has all nine
 * child fields non-null and fixed for its lifetime.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.colorpicker.ZMPrismColorGradientView;
import us.zoom.prism.colorpicker.ZMPrismColorGridView;
import us.zoom.prism.colorpicker.ZmPrismColorSliderView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the layout root
 * through getRoot.
 */
public final class ZmPrismColorPickerLayoutBinding implements ViewBinding {
    /**
     * Kept private and typed as ZMPrismLinearLayout to match the cast in bind; callers reach it
     * only through getRoot.
     */
    @NonNull
    private final ZMPrismLinearLayout rootView;

    @NonNull
    public final ZMPrismLinearLayout zmPrismColorGradientLayout;

    @NonNull
    public final ZMPrismColorGradientView zmPrismColorGradientView;

    @NonNull
    public final ZMPrismColorGridView zmPrismColorGridView;

    @NonNull
    public final ZMPrismButton zmPrismColorPickerAddButton;

    @NonNull
    public final ZMPrismButton zmPrismColorPickerCancelButton;

    @NonNull
    public final ZMPrismTextView zmPrismColorPickerTitle;

    /**
     * Declared as a plain View, so bind accepts a view of any class under this id and callers get
     * no narrower type.
     */
    @NonNull
    public final View zmPrismColorPreviewSwatch;

    @NonNull
    public final ZmPrismColorSliderView zmPrismColorSliderView;

    @NonNull
    public final ZMPrismTextView zmPrismHexDisplay;

    /**
     * Private, so every instance comes from bind after all lookups have succeeded; the constructor
     * itself only stores the references and checks nothing.
     */
    private ZmPrismColorPickerLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
            @NonNull ZMPrismLinearLayout zmPrismColorGradientLayout,
            @NonNull ZMPrismColorGradientView zmPrismColorGradientView,
            @NonNull ZMPrismColorGridView zmPrismColorGridView,
            @NonNull ZMPrismButton zmPrismColorPickerAddButton,
            @NonNull ZMPrismButton zmPrismColorPickerCancelButton,
            @NonNull ZMPrismTextView zmPrismColorPickerTitle, @NonNull View zmPrismColorPreviewSwatch,
            @NonNull ZmPrismColorSliderView zmPrismColorSliderView,
            @NonNull ZMPrismTextView zmPrismHexDisplay) {
        this.rootView = rootView;
        this.zmPrismColorGradientLayout = zmPrismColorGradientLayout;
        this.zmPrismColorGradientView = zmPrismColorGradientView;
        this.zmPrismColorGridView = zmPrismColorGridView;
        this.zmPrismColorPickerAddButton = zmPrismColorPickerAddButton;
        this.zmPrismColorPickerCancelButton = zmPrismColorPickerCancelButton;
        this.zmPrismColorPickerTitle = zmPrismColorPickerTitle;
        this.zmPrismColorPreviewSwatch = zmPrismColorPreviewSwatch;
        this.zmPrismColorSliderView = zmPrismColorSliderView;
        this.zmPrismHexDisplay = zmPrismHexDisplay;
    }

    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPrismColorPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the new root gets no layout params from a parent and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismColorPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent, when given, supply layout params for the root while the
        // attach happens separately below. Inflating with true would make inflate return parent
        // instead of the new root, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.zm_prism_color_picker_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPrismColorPickerLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error message.
        int id;
        // Each lookup writes its id into id before searching, so a break leaves id holding the
        // view that was missing. Lookups run in field order: if both the grid and the slider are
        // absent, only the grid's id is reported.
        missingId: {
            id = R.id.zm_prism_color_gradient_layout;
            ZMPrismLinearLayout zmPrismColorGradientLayout = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorGradientLayout == null) {
                break missingId;
            }

            id = R.id.zm_prism_color_gradient_view;
            ZMPrismColorGradientView zmPrismColorGradientView = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorGradientView == null) {
                break missingId;
            }

            id = R.id.zm_prism_color_grid_view;
            ZMPrismColorGridView zmPrismColorGridView = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorGridView == null) {
                break missingId;
            }

            id = R.id.zm_prism_color_picker_add_button;
            ZMPrismButton zmPrismColorPickerAddButton = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorPickerAddButton == null) {
                break missingId;
            }

            id = R.id.zm_prism_color_picker_cancel_button;
            ZMPrismButton zmPrismColorPickerCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorPickerCancelButton == null) {
                break missingId;
            }

            id = R.id.zm_prism_color_picker_title;
            ZMPrismTextView zmPrismColorPickerTitle = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorPickerTitle == null) {
                break missingId;
            }

            id = R.id.zm_prism_color_preview_swatch;
            View zmPrismColorPreviewSwatch = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorPreviewSwatch == null) {
                break missingId;
            }

            id = R.id.zm_prism_color_slider_view;
            ZmPrismColorSliderView zmPrismColorSliderView = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorSliderView == null) {
                break missingId;
            }

            id = R.id.zm_prism_hex_display;
            ZMPrismTextView zmPrismHexDisplay = ViewBindings.findChildViewById(rootView, id);
            if (zmPrismHexDisplay == null) {
                break missingId;
            }

            return new ZmPrismColorPickerLayoutBinding((ZMPrismLinearLayout) rootView,
                    zmPrismColorGradientLayout, zmPrismColorGradientView, zmPrismColorGridView,
                    zmPrismColorPickerAddButton, zmPrismColorPickerCancelButton,
                    zmPrismColorPickerTitle, zmPrismColorPreviewSwatch, zmPrismColorSliderView,
                    zmPrismHexDisplay);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, for example
        // one ending in id/zm_prism_color_grid_view, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
