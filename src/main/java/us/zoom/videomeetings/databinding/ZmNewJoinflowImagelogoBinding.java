/*
 * Turns a layout of a logo image and two labels under a LinearLayout root into typed references.
 * inflate builds the layout resource, can attach it to a parent, and calls bind. bind searches for
 * the three children in order and returns a filled holder or throws for the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmNewJoinflowImagelogoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imgLogo;

    @NonNull
    public final ZMCommonTextView txLogoDes;

    @NonNull
    public final ZMCommonTextView txLogoTitle;

    /**
     * Private, so every instance comes from bind after all three lookups succeed.
     */
    private ZmNewJoinflowImagelogoBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imgLogo, @NonNull ZMCommonTextView txLogoDes,
            @NonNull ZMCommonTextView txLogoTitle) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.txLogoDes = txLogoDes;
        this.txLogoTitle = txLogoTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNewJoinflowImagelogoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNewJoinflowImagelogoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment happens next, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_new_joinflow_imagelogo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmNewJoinflowImagelogoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is not found.
        int id;
        // Each step sets id before searching; a null result breaks out with that id, and later
        // views are not searched.
        missingId: {
            id = R.id.imgLogo;
            AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.txLogoDes;
            ZMCommonTextView txLogoDes = ViewBindings.findChildViewById(rootView, id);
            if (txLogoDes == null) {
                break missingId;
            }

            id = R.id.txLogoTitle;
            ZMCommonTextView txLogoTitle = ViewBindings.findChildViewById(rootView, id);
            if (txLogoTitle == null) {
                break missingId;
            }

            // txLogoDes and txLogoTitle share a type, so swapping them in this call would compile
            // but put the labels in the wrong fields. The root must also be a LinearLayout for the
            // cast.
            return new ZmNewJoinflowImagelogoBinding((LinearLayout) rootView, imgLogo, txLogoDes,
                    txLogoTitle);
        }
        // Example: with no txLogoDes, id is R.id.txLogoDes, the message names it in
        // package:id/txLogoDes form, and txLogoTitle is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
