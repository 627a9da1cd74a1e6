/*
 * Wraps a sharing layout whose RelativeLayout root holds a single required FrameLayout container,
 * giving typed access to both. inflate always calls bind, and bind either returns the holder or
 * throws a NullPointerException naming the absent container.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSharinglayoutSdkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout zmSdkShareOutContainer;

    private ZmSharinglayoutSdkBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout zmSdkShareOutContainer) {
        this.rootView = rootView;
        this.zmSdkShareOutContainer = zmSdkShareOutContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSharinglayoutSdkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSharinglayoutSdkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach. addView below does so only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_sharinglayout_sdk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSharinglayoutSdkBinding bind(@NonNull View rootView) {
        // Holds the id being checked so the code after the labeled block can name it if the lookup
        // fails.
        int id;
        missingId: {
            id = R.id.zm_sdk_shareOutContainer;
            FrameLayout zmSdkShareOutContainer = ViewBindings.findChildViewById(rootView, id);
            if (zmSdkShareOutContainer == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ZmSharinglayoutSdkBinding((RelativeLayout) rootView,
                    zmSdkShareOutContainer);
        }
        // Reached only when the container lookup breaks out, and getResourceName gives its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
