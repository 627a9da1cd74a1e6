/*
 * Binds the zm_new_setting_topbar_view layout, whose root FrameLayout also serves as the title bar
 * panel. bind looks up the back button and the title text by id and throws, naming the missing id,
 * if either is absent. The inflate overloads produce the view and pass it to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmNewSettingTopbarViewBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    private final FrameLayout rootView;
    /**
     * Refers to the same FrameLayout object as rootView, since bind passes the root for both
     * constructor arguments.
     */
    @NonNull
    public final FrameLayout panelTitleBar;
    @NonNull
    public final ZMPrismTextView txtTitle;

    private ZmNewSettingTopbarViewBinding(@NonNull FrameLayout frameLayout, @NonNull ImageButton imageButton, @NonNull FrameLayout frameLayout2, @NonNull ZMPrismTextView zMPrismTextView) {
        this.rootView = frameLayout;
        this.btnBack = imageButton;
        this.panelTitleBar = frameLayout2;
        this.txtTitle = zMPrismTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmNewSettingTopbarViewBinding bind(@NonNull View view) {
        int id = R.id.btnBack;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            // The root is cast rather than looked up, so panelTitleBar needs no id lookup. The
            // cast runs only after btnBack is found.
            FrameLayout frameLayout = (FrameLayout) view;
            id = R.id.txtTitle;
            ZMPrismTextView zMPrismTextView = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
            if (zMPrismTextView != null) {
                return new ZmNewSettingTopbarViewBinding(frameLayout, imageButton, frameLayout, zMPrismTextView);
            }
        }
        // id holds R.id.btnBack or R.id.txtTitle, whichever lookup returned null first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmNewSettingTopbarViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmNewSettingTopbarViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false, so the inflated FrameLayout is returned instead of the parent.
        // Any attachment happens explicitly just after.
        View inflate = layoutInflater.inflate(R.layout.zm_new_setting_topbar_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
