/*
 * Wraps a layout whose root is a CheckBox with no children bound, giving typed access to it
 * through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmMmMessageTemplateCheckboxItemBinding implements ViewBinding {
    @NonNull
    private final CheckBox rootView;

    private ZmMmMessageTemplateCheckboxItemBinding(@NonNull CheckBox rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CheckBox getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateCheckboxItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and attach false, which yields a detached CheckBox without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateCheckboxItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_message_template_checkbox_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateCheckboxItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another view class throws ClassCastException here; the check above has already
        // handled null.
        return new ZmMmMessageTemplateCheckboxItemBinding((CheckBox) rootView);
    }
}
