/*
 * Gives typed access to the two required views of the zm_aic_plus_error_layout resource, whose
 * root is a LinearLayout. inflate builds the tree and passes its root to bind, or a caller calls
 * bind on an existing tree. bind looks up both children and builds the holder only if both are
 * found; otherwise it throws naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Implements ViewBinding, so the root is reachable through getRoot.
 */
public final class ZmAicPlusErrorLayoutBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton btnAicPlusTryAgain;

    @NonNull
    public final AppCompatImageView imgZmAicErrorClose;

    /**
     * Typed as LinearLayout because bind casts the root to that class when building the holder.
     */
    @NonNull
    private final LinearLayout rootView;

    private ZmAicPlusErrorLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnAicPlusTryAgain,
            @NonNull AppCompatImageView imgZmAicErrorClose) {
        this.rootView = rootView;
        this.btnAicPlusTryAgain = btnAicPlusTryAgain;
        this.imgZmAicErrorClose = imgZmAicErrorClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmAicPlusErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmAicPlusErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches by hand because LayoutInflater would return the parent instead of the root if
        // it attached.
        View root = inflater.inflate(R.layout.zm_aic_plus_error_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmAicPlusErrorLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.btn_aic_plus_try_again;
            // Searched first, so when both views are missing only this id is named.
            AppCompatButton btnAicPlusTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnAicPlusTryAgain == null) {
                break missingId;
            }

            id = R.id.img_zm_aic_error_close;
            AppCompatImageView imgZmAicErrorClose = ViewBindings.findChildViewById(rootView, id);
            if (imgZmAicErrorClose == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws a ClassCastException here.
            return new ZmAicPlusErrorLayoutBinding((LinearLayout) rootView, btnAicPlusTryAgain,
                    imgZmAicErrorClose);
        }
        // getResourceName gives a package:type/entry name, so the message ends in :id/ followed by
        // the missing view's entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
