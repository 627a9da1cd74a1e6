/*
 * Wraps a layout whose root is a LinearLayout and that has no children to look up, so the binding
 * holds only the root. inflate builds the tree and passes it to bind, which checks the root and
 * casts it.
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

public final class ZmCommentSplitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ZmCommentSplitBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmCommentSplitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCommentSplitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_comment_split, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmCommentSplitBinding bind(@NonNull View rootView) {
        // The only check is on the root itself; a null root throws with the parameter name as the
        // message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the inflated root is not a LinearLayout.
        return new ZmCommentSplitBinding((LinearLayout) rootView);
    }
}
