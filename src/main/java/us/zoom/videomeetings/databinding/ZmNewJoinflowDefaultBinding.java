/*
 * Turns a small layout of an image and a title label under a FrameLayout root into typed
 * references. inflate builds the layout resource, can attach it to a parent, and calls bind. bind
 * returns a holder with both views or throws for the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmNewJoinflowDefaultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView imDefault;

    @NonNull
    public final ZMCommonTextView txDefaultTitle;

    /**
     * Private, so instances come only from bind with both views found.
     */
    private ZmNewJoinflowDefaultBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView imDefault, @NonNull ZMCommonTextView txDefaultTitle) {
        this.rootView = rootView;
        this.imDefault = imDefault;
        this.txDefaultTitle = txDefaultTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNewJoinflowDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNewJoinflowDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachToParent true needs a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.zm_new_joinflow_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmNewJoinflowDefaultBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is not found.
        int id;
        // imDefault is searched first and writes its id before the search, so if both views are
        // missing only imDefault is named.
        missingId: {
            id = R.id.imDefault;
            AppCompatImageView imDefault = ViewBindings.findChildViewById(rootView, id);
            if (imDefault == null) {
                break missingId;
            }

            id = R.id.txDefaultTitle;
            ZMCommonTextView txDefaultTitle = ViewBindings.findChildViewById(rootView, id);
            if (txDefaultTitle == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ZmNewJoinflowDefaultBinding((FrameLayout) rootView, imDefault, txDefaultTitle);
        }
        // Example: with no txDefaultTitle, the message ends with its full name in
        // package:id/txDefaultTitle form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
