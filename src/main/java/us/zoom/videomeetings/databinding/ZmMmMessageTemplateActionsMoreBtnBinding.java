/*
 * Wraps a layout whose only view is a TextView and gives typed access to it. Callers either
 * inflate the layout through one of two factory methods or hand an existing view to bind. Every
 * path ends in bind, which builds the holder.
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

public final class ZmMmMessageTemplateActionsMoreBtnBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView templateActionBtnMore;

    private ZmMmMessageTemplateActionsMoreBtnBinding(@NonNull TextView rootView,
            @NonNull TextView templateActionBtnMore) {
        this.rootView = rootView;
        this.templateActionBtnMore = templateActionBtnMore;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateActionsMoreBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateActionsMoreBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attach false lets the inflater take layout params from
        // it without adding the view. The addView below does the attaching, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_mm_message_template_actions_more_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateActionsMoreBtnBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView templateActionBtnMore = (TextView) rootView;

        return new ZmMmMessageTemplateActionsMoreBtnBinding((TextView) rootView, templateActionBtnMore);
    }
}
