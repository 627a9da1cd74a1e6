/*
 * Wraps the zm_video_tip layout, which exposes no child views: the binding only holds the
 * LinearLayout root, built by inflate or supplied to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmVideoTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ZmVideoTipBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmVideoTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmVideoTipBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root instead of parent because attach is false; if attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.zm_video_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmVideoTipBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit check is the only guard against null. A
        // null root would otherwise pass the cast unnoticed, since casting null succeeds.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ZmVideoTipBinding((LinearLayout) rootView);
    }
}
