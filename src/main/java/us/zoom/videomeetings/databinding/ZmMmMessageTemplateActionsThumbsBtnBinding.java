/*
 * Binds a layout made of one TextView, exposed only through getRoot. Inflation goes through bind,
 * so inflated views and existing views are wrapped the same way.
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

public final class ZmMmMessageTemplateActionsThumbsBtnBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ZmMmMessageTemplateActionsThumbsBtnBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateActionsThumbsBtnBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateActionsThumbsBtnBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The addView below does the attaching, and the
        // binding is returned in either case.
        View root = inflater.inflate(R.layout.zm_mm_message_template_actions_thumbs_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateActionsThumbsBtnBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            // This check makes a null root fail at once with the message rootView, instead of
            // producing a binding that holds a null root.
            throw new NullPointerException("rootView");
        }

        return new ZmMmMessageTemplateActionsThumbsBtnBinding((TextView) rootView);
    }
}
