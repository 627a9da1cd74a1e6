/*
 * Wraps the zm_video_tip_item layout, whose root is itself a TextView with no bound children, so
 * getRoot returns that TextView directly.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmVideoTipItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ZmVideoTipItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmVideoTipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmVideoTipItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the TextView root rather than parent. Attachment happens
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_video_tip_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmVideoTipItemBinding bind(@NonNull View rootView) {
        // Rejects null explicitly, because casting null to TextView would succeed and store a null
        // root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        return new ZmVideoTipItemBinding((TextView) rootView);
    }
}
