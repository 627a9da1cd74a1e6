/*
 * Holds one text view, txtTopic, from a layout whose root is a RelativeLayout. The inflate
 * overloads create the tree and pass it to bind, which finds the child and builds the holder, or
 * throws if it is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmCompanionModeViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ZMCommonTextView txtTopic;

    private ZmCompanionModeViewBinding(@NonNull RelativeLayout rootView, @NonNull ZMCommonTextView txtTopic) {
        this.rootView = rootView;
        this.txtTopic = txtTopic;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmCompanionModeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCompanionModeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in the inflater call; adding to parent happens next, only when
        // requested, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_companion_mode_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmCompanionModeViewBinding bind(@NonNull View rootView) {
        // The child must be a descendant of rootView with this ID; a null result skips
        // construction and reaches the throw.
        int id = R.id.txtTopic;
        ZMCommonTextView txtTopic = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtTopic != null) {
            // The cast requires the root to be a RelativeLayout; another root type throws
            // ClassCastException.
            return new ZmCompanionModeViewBinding((RelativeLayout) rootView, txtTopic);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
