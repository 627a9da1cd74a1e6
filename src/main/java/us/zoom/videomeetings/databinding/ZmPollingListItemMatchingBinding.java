/*
 * Wraps a matching row: a divider, a text view, and a popup list that is itself wrapped in a
 * nested ZmPollingDropdownBinding. bind finds the divider first and then the popup child. It binds
 * the popup child as a nested binding before it looks for the text view. If a lookup returns null
 * the method throws, naming the id it was looking for.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingListItemMatchingBinding implements ViewBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ZmPollingDropdownBinding popupList;
    @NonNull
    public final ZMCommonTextView questionContent;
    @NonNull
    private final ConstraintLayout rootView;

    private ZmPollingListItemMatchingBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ZmPollingDropdownBinding popupList, @NonNull ZMCommonTextView questionContent) {
        this.rootView = rootView;
        this.divider = divider;
        this.popupList = popupList;
        this.questionContent = questionContent;
    }

    @NonNull
    public static ZmPollingListItemMatchingBinding bind(@NonNull View view) {
        int id = R.id.divider;
        View dividerView = ViewBindings.findChildViewById(view, id);
        if (dividerView != null) {
            id = R.id.popupList;
            // Found as a plain View because only its nested binding is kept.
            View popupListView = ViewBindings.findChildViewById(view, id);
            if (popupListView != null) {
                // Runs before id moves on to questionContent, so it runs even if questionContent
                // turns out to be missing.
                ZmPollingDropdownBinding popupListBinding = ZmPollingDropdownBinding.bind(popupListView);
                id = R.id.questionContent;
                ZMCommonTextView questionContentView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                if (questionContentView != null) {
                    return new ZmPollingListItemMatchingBinding((ConstraintLayout) view, dividerView, popupListBinding, questionContentView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingListItemMatchingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemMatchingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Unattached inflation, so the parent only lends layout parameters.
        View root = layoutInflater.inflate(R.layout.zm_polling_list_item_matching, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
