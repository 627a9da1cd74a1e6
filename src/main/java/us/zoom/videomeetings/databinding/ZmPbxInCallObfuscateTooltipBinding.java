package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxInCallObfuscateTooltipBinding implements ViewBinding {
    @NonNull
    private final ZMTextView rootView;

    private ZmPbxInCallObfuscateTooltipBinding(@NonNull ZMTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ZMTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxInCallObfuscateTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxInCallObfuscateTooltipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the layout root. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.zm_pbx_in_call_obfuscate_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxInCallObfuscateTooltipBinding bind(@NonNull View rootView) {
        // A null root fails here, despite the annotation, with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a ZMTextView.
        return new ZmPbxInCallObfuscateTooltipBinding((ZMTextView) rootView);
    }
}
