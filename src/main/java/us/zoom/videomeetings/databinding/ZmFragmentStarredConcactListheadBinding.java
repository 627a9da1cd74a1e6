/*
 * Binds the zm_fragment_starred_concact_listhead layout, exposing only its root LinearLayout and
 * no child views. bind therefore does no id lookups and just wraps the root.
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

public final class ZmFragmentStarredConcactListheadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ZmFragmentStarredConcactListheadBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentStarredConcactListheadBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the root is added to it by hand
     * after inflating with attachToRoot false.
     */
    @NonNull
    public static ZmFragmentStarredConcactListheadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_fragment_starred_concact_listhead, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The only failures here are a null rootView, which throws NullPointerException with the
     * message rootView, and a root that is not a LinearLayout, which makes the cast throw
     * ClassCastException.
     */
    @NonNull
    public static ZmFragmentStarredConcactListheadBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ZmFragmentStarredConcactListheadBinding((LinearLayout) rootView);
    }
}
