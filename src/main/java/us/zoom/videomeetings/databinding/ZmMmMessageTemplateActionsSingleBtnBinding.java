/*
 * Holds a single TextView that is itself the whole inflated layout. Both inflate overloads funnel
 * into bind, which wraps the given root after a null check.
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

public final class ZmMmMessageTemplateActionsSingleBtnBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ZmMmMessageTemplateActionsSingleBtnBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateActionsSingleBtnBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateActionsSingleBtnBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_message_template_actions_single_btn, parent, false);
        if (attachToParent) {
            // If attachToParent is true and the parent is null, this fails with a
            // NullPointerException, so callers that attach must pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateActionsSingleBtnBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView makes this cast throw ClassCastException.
        return new ZmMmMessageTemplateActionsSingleBtnBinding((TextView) rootView);
    }
}
