/*
 * Binds the divider layout: inflate loads the layout resource and passes its root to bind, which
 * finds the templateDivider child and returns an object holding that child and the LinearLayout
 * root. Both inflate overloads end in bind, so the lookup and its failure message are written
 * once.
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

import us.zoom.videomeetings.R;

public final class ZmMmMessageTemplateDividerBinding implements ViewBinding {
    @NonNull
    public final View templateDivider;
    @NonNull
    private final LinearLayout rootView;

    private ZmMmMessageTemplateDividerBinding(@NonNull LinearLayout rootView,
            @NonNull View templateDivider) {
        this.rootView = rootView;
        this.templateDivider = templateDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateDividerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so the parent only supplies layout params and the add
        // happens on the next lines. When attachToParent is true, parent must be non-null, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.zm_mm_message_template_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateDividerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.templateDivider;
            View templateDivider = ViewBindings.findChildViewById(rootView, id);
            if (templateDivider == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type raises
            // ClassCastException here.
            return new ZmMmMessageTemplateDividerBinding((LinearLayout) rootView, templateDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
