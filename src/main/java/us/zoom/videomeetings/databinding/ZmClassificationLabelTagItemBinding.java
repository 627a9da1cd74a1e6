/*
 * Binds the zm_classification_label_tag_item row, which holds one TextView, and exposes its
 * LinearLayout root and txtOrTag. inflate builds the row, optionally adds it to a parent, and
 * passes it to bind, which throws if txtOrTag is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds only two final view references tied to one inflated tree, so each inflated row needs its
 * own instance.
 */
public final class ZmClassificationLabelTagItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtOrTag;

    private ZmClassificationLabelTagItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtOrTag) {
        this.rootView = rootView;
        this.txtOrTag = txtOrTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent, so the returned root has no layout params
     * from a parent until it is added somewhere.
     */
    @NonNull
    public static ZmClassificationLabelTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmClassificationLabelTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_classification_label_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmClassificationLabelTagItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id still held in id.
        int id;
        missingId: {
            id = R.id.txtOrTag;
            TextView txtOrTag = ViewBindings.findChildViewById(rootView, id);
            if (txtOrTag == null) {
                break missingId;
            }

            // The root cast assumes the XML root is a LinearLayout; the child lookup above does
            // not check the root's type.
            return new ZmClassificationLabelTagItemBinding((LinearLayout) rootView, txtOrTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
