/*
 * Wraps a popup list entry whose LinearLayout root holds one text view. inflate builds the entry
 * from its layout, and bind finds the text view by id, throwing with that id's resource name if it
 * is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingListItemPopupItemBinding implements ViewBinding {
    @NonNull
    public final ZMCommonTextView answerContent;
    @NonNull
    private final LinearLayout rootView;

    private ZmPollingListItemPopupItemBinding(@NonNull LinearLayout rootView, @NonNull ZMCommonTextView answerContent) {
        this.rootView = rootView;
        this.answerContent = answerContent;
    }

    @NonNull
    public static ZmPollingListItemPopupItemBinding bind(@NonNull View view) {
        int id = R.id.answerContent;
        ZMCommonTextView answerContentView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
        if (answerContentView != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ZmPollingListItemPopupItemBinding((LinearLayout) view, answerContentView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingListItemPopupItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemPopupItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters and attachment is
        // left to the step below.
        View root = layoutInflater.inflate(R.layout.zm_polling_list_item_popup_item, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
