/*
 * Binds the zm_default_smart_scrollbar layout, whose root is a single FastScrollBar. bind casts
 * the root and stores it twice, as the private root and as the public smartScrollBar field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.videobox.scroller.FastScrollBar;

import us.zoom.videomeetings.R;

public final class ZmDefaultSmartScrollbarBinding implements ViewBinding {

    @NonNull
    private final FastScrollBar rootView;

    /**
     * Always the same object as rootView, so callers may use either smartScrollBar or getRoot.
     */
    @NonNull
    public final FastScrollBar smartScrollBar;

    private ZmDefaultSmartScrollbarBinding(@NonNull FastScrollBar fastScrollBar, @NonNull FastScrollBar fastScrollBar2) {
        this.rootView = fastScrollBar;
        this.smartScrollBar = fastScrollBar2;
    }

    @NonNull
    public static ZmDefaultSmartScrollbarBinding bind(@NonNull View view) {
        // Only a null check and a cast: a null view throws NullPointerException with message
        // rootView, and a view of another class throws ClassCastException.
        if (view != null) {
            FastScrollBar fastScrollBar = (FastScrollBar) view;
            return new ZmDefaultSmartScrollbarBinding(fastScrollBar, fastScrollBar);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ZmDefaultSmartScrollbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDefaultSmartScrollbarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Layout params come from viewGroup when it is given; attaching happens only when
        // attachToParent is true, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.zm_default_smart_scrollbar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FastScrollBar getRoot() {
        return this.rootView;
    }
}
