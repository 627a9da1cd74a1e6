/*
 * Binds the zm_default_empty_view layout, which is a single TextView root; the binding exposes no
 * child fields, and getRoot returns that TextView.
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

public final class ZmDefaultEmptyViewBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private ZmDefaultEmptyViewBinding(@NonNull TextView textView) {
        this.rootView = textView;
    }

    @NonNull
    public static ZmDefaultEmptyViewBinding bind(@NonNull View view) {
        // With no children to find, bind only checks that view is non-null, throwing
        // NullPointerException with message rootView, and casts it to TextView.
        if (view != null) {
            return new ZmDefaultEmptyViewBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ZmDefaultEmptyViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDefaultEmptyViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The root is added to viewGroup only when attachToParent is true, which requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.zm_default_empty_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
