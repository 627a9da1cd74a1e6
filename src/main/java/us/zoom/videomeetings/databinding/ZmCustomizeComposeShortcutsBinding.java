/*
 * Binds the views of the zm_customize_compose_shortcuts layout into one object, so callers reach
 * its title bar, back and more-options buttons, title and description text, and shortcuts list
 * through typed fields instead of repeated id lookups. Either inflate overload builds the layout
 * and hands its root to bind. bind looks up each required child by id and calls the private
 * constructor only when all eight are found. getRoot returns the LinearLayout the layout was bound
 * from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmCustomizeComposeShortcutsBinding implements ViewBinding {

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final FrameLayout leftButton;

    @NonNull
    public final ImageButton moreOptionsBtn;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final LinearLayout rightLinear;

    @NonNull
    public final RecyclerView shortcutsRV;

    @NonNull
    public final ZMTextView txtDescription;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Kept private and exposed only through getRoot; it is the same view object that was passed to
     * bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked every child argument
     * against null before calling here.
     */
    private ZmCustomizeComposeShortcutsBinding(@NonNull LinearLayout linearLayout, @NonNull ImageButton imageButton, @NonNull FrameLayout frameLayout, @NonNull ImageButton imageButton2, @NonNull ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView, @NonNull ZMTextView zMTextView, @NonNull ZMDynTextSizeTextView zMDynTextSizeTextView) {
        this.rootView = linearLayout;
        this.btnBack = imageButton;
        this.leftButton = frameLayout;
        this.moreOptionsBtn = imageButton2;
        this.panelTitleBar = zMIOSStyleTitlebarLayout;
        this.rightLinear = linearLayout2;
        this.shortcutsRV = recyclerView;
        this.txtDescription = zMTextView;
        this.txtTitle = zMDynTextSizeTextView;
    }

    @NonNull
    public static ZmCustomizeComposeShortcutsBinding bind(@NonNull View view) {
        // i always holds the id of the lookup just tried, so when a lookup returns null the
        // exception below names that exact id. Lookups run in a fixed order and the first missing
        // view ends the chain, so only one missing id is reported even if several are absent.
        int i = R.id.btnBack;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = R.id.leftButton;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                i = R.id.moreOptionsBtn;
                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, i);
                if (imageButton2 != null) {
                    i = R.id.panelTitleBar;
                    ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                    if (zMIOSStyleTitlebarLayout != null) {
                        i = R.id.rightLinear;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.shortcutsRV;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = R.id.txtDescription;
                                ZMTextView zMTextView = (ZMTextView) ViewBindings.findChildViewById(view, i);
                                if (zMTextView != null) {
                                    i = R.id.txtTitle;
                                    ZMDynTextSizeTextView zMDynTextSizeTextView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, i);
                                    if (zMDynTextSizeTextView != null) {
                                        // The root is cast without a check, so a root that is not
                                        // a LinearLayout fails here with ClassCastException rather
                                        // than with the missing-view error.
                                        return new ZmCustomizeComposeShortcutsBinding((LinearLayout) view, imageButton, frameLayout, imageButton2, zMIOSStyleTitlebarLayout, linearLayout, recyclerView, zMTextView, zMDynTextSizeTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the integer in i into
        // its resource name, so a missing txtTitle is reported by name rather than as a raw
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmCustomizeComposeShortcutsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmCustomizeComposeShortcutsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the root's layout params come from viewGroup, but attaching is
        // always false here and done separately below. With attachToParent true, viewGroup must be
        // non-null or addView throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.zm_customize_compose_shortcuts, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing child throws only after the root has already
        // been added to viewGroup.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
