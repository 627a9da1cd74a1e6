/*
 * Wraps the zm_fragment_leave_tip layout, exposing only its ConstraintLayout root; inflate builds
 * the tree and bind wraps that root without looking up any children.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmFragmentLeaveTipBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ZmFragmentLeaveTipBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ZmFragmentLeaveTipBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true needs a non-null viewGroup for addView.
     */
    public static ZmFragmentLeaveTipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_leave_tip, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ZmFragmentLeaveTipBinding bind(View view) {
        // With no children to check, the only failure here is a null view, reported with the name
        // rootView. A root that is not a ConstraintLayout fails at the cast instead.
        if (view != null) {
            return new ZmFragmentLeaveTipBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
