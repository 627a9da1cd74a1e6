/*
 * Wraps the root of the zm_qa_list_item_divider layout, which has no bound children, so the
 * binding holds only that root view, of whatever type the layout declares.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmQaListItemDividerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ZmQaListItemDividerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmQaListItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaListItemDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, supplies only layout params here. The root joins parent only through
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_qa_list_item_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmQaListItemDividerBinding bind(@NonNull View rootView) {
        // With no child lookups that could fail first, the one input is checked directly. A null
        // root raises NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ZmQaListItemDividerBinding(rootView);
    }
}
