/*
 * Holds typed references to the views of the zm_customize_order layout: a top bar, a description
 * text with a divider view, a more-options button and a shortcuts RecyclerView. inflate builds the
 * layout and passes its root to bind. bind checks each of the five required children by id before
 * the private constructor stores them, and getRoot hands back the LinearLayout root.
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

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmCustomizeOrderBinding implements ViewBinding {

    /**
     * Typed only as View, so bind stores it without a cast and accepts any view class found under
     * that id.
     */
    @NonNull
    public final View divDescription;

    @NonNull
    public final ZMPrismButton moreOptionsBtn;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView shortcutsRV;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final ZMTextView txtDescription;

    private ZmCustomizeOrderBinding(@NonNull LinearLayout linearLayout, @NonNull View view, @NonNull ZMPrismButton zMPrismButton, @NonNull RecyclerView recyclerView, @NonNull ZMPrismDefaultTopBar zMPrismDefaultTopBar, @NonNull ZMTextView zMTextView) {
        this.rootView = linearLayout;
        this.divDescription = view;
        this.moreOptionsBtn = zMPrismButton;
        this.shortcutsRV = recyclerView;
        this.topBar = zMPrismDefaultTopBar;
        this.txtDescription = zMTextView;
    }

    @NonNull
    public static ZmCustomizeOrderBinding bind(@NonNull View view) {
        // Lookups run in declared order and stop at the first null. i keeps the id last tried so
        // the exception names it. For example, if topBar is absent, the message names topBar even
        // though the three lookups before it succeeded.
        int i = R.id.divDescription;
        View divDescription = ViewBindings.findChildViewById(view, i);
        if (divDescription != null) {
            i = R.id.moreOptionsBtn;
            ZMPrismButton zMPrismButton = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
            if (zMPrismButton != null) {
                i = R.id.shortcutsRV;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = R.id.topBar;
                    ZMPrismDefaultTopBar zMPrismDefaultTopBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, i);
                    if (zMPrismDefaultTopBar != null) {
                        i = R.id.txtDescription;
                        ZMTextView zMTextView = (ZMTextView) ViewBindings.findChildViewById(view, i);
                        if (zMTextView != null) {
                            // A root that is not a LinearLayout throws ClassCastException here,
                            // after all five children have been found.
                            return new ZmCustomizeOrderBinding((LinearLayout) view, divDescription, zMPrismButton, recyclerView, zMPrismDefaultTopBar, zMTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmCustomizeOrderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmCustomizeOrderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true the caller must supply a non-null viewGroup, or addView throws.
        // The root is attached before bind verifies its children.
        View inflate = layoutInflater.inflate(R.layout.zm_customize_order, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
