/*
 * Gives typed access to the real-name layout: a LinearLayout root holding one ZMCommonTextView.
 * inflate builds the tree from the layout resource and passes the root to bind. bind checks for
 * that single child and throws with its resource name when it is missing.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmRealNameLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView txtMsgContent;

    private ZmRealNameLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCommonTextView txtMsgContent) {
        this.rootView = rootView;
        this.txtMsgContent = txtMsgContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmRealNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRealNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachment happens solely through addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.zm_real_name_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmRealNameLayoutBinding bind(@NonNull View rootView) {
        // With only one child to find, there is no labeled block: the missing case is handled
        // inline.
        int id = R.id.txtMsgContent;
        ZMCommonTextView txtMsgContent = ViewBindings.findChildViewById(rootView, id);
        if (txtMsgContent == null) {
            // Resolves the id to its full resource name so the exception names the absent view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new ZmRealNameLayoutBinding((LinearLayout) rootView, txtMsgContent);
    }
}
