/*
 * Binds the zm_calling_bottom_bar_for_pbx layout, a LinearLayout root with two ZMPrismButton
 * children, to typed fields. It follows the same pattern as ZmCallingBottomBarBinding but types
 * the buttons as ZMPrismButton. A view under btnAcceptForPBX or btnDeclineForPBX of another class
 * therefore fails the cast in bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.R;

public final class ZmCallingBottomBarForPbxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismButton btnAcceptForPBX;

    @NonNull
    public final ZMPrismButton btnDeclineForPBX;

    /**
     * Not a child: bind assigns the root itself, so this field and getRoot return the same
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout panelBottomBarForPBX;

    private ZmCallingBottomBarForPbxBinding(@NonNull LinearLayout rootView,
            @NonNull ZMPrismButton btnAcceptForPBX, @NonNull ZMPrismButton btnDeclineForPBX,
            @NonNull LinearLayout panelBottomBarForPBX) {
        this.rootView = rootView;
        this.btnAcceptForPBX = btnAcceptForPBX;
        this.btnDeclineForPBX = btnDeclineForPBX;
        this.panelBottomBarForPBX = panelBottomBarForPBX;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmCallingBottomBarForPbxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCallingBottomBarForPbxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root, which bind casts to
        // LinearLayout; passing true would return parent instead.
        View root = inflater.inflate(R.layout.zm_calling_bottom_bar_for_pbx, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmCallingBottomBarForPbxBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to the error below.
        int id;
        // Lookups run accept first, then decline; the first one that comes back null supplies the
        // ID in the error message.
        missingId: {
            id = R.id.btnAcceptForPBX;
            ZMPrismButton btnAcceptForPBX = ViewBindings.findChildViewById(rootView, id);
            if (btnAcceptForPBX == null) {
                break missingId;
            }

            id = R.id.btnDeclineForPBX;
            ZMPrismButton btnDeclineForPBX = ViewBindings.findChildViewById(rootView, id);
            if (btnDeclineForPBX == null) {
                break missingId;
            }

            LinearLayout panelBottomBarForPBX = (LinearLayout) rootView;

            return new ZmCallingBottomBarForPbxBinding((LinearLayout) rootView, btnAcceptForPBX,
                    btnDeclineForPBX, panelBottomBarForPBX);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
