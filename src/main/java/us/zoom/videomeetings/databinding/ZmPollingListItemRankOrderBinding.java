/*
 * Binds the zm_polling_list_item_rank_order layout: a ConstraintLayout root with a divider View, a
 * ZMCommonTextView and an included dropdown whose own views are exposed through a nested
 * ZmPollingDropdownBinding. bind resolves the children in order, building the nested binding from
 * the popupList view before it checks questionContent, so callers get one object that covers both
 * layouts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingListItemRankOrderBinding implements ViewBinding {
    public final View divider;
    /**
     * A nested binding rather than a view; its root is the view found under R.id.popupList.
     */
    public final ZmPollingDropdownBinding popupList;
    public final ZMCommonTextView questionContent;
    private final ConstraintLayout rootView;

    private ZmPollingListItemRankOrderBinding(ConstraintLayout rootView, View divider2, ZmPollingDropdownBinding popupList2, ZMCommonTextView questionContent2) {
        this.rootView = rootView;
        this.divider = divider2;
        this.popupList = popupList2;
        this.questionContent = questionContent2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ZmPollingListItemRankOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmPollingListItemRankOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_polling_list_item_rank_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPollingListItemRankOrderBinding bind(View rootView) {
        int id = R.id.divider;
        View divider2 = ViewBindings.findChildViewById(rootView, id);
        if (divider2 != null) {
            id = R.id.popupList;
            // Fetched as a plain View because the views inside it are resolved by
            // ZmPollingDropdownBinding.bind, not here.
            View popupList2 = ViewBindings.findChildViewById(rootView, id);
            if (popupList2 != null) {
                // Runs before the questionContent lookup, so any exception thrown by the nested
                // bind propagates ahead of a missing-questionContent error.
                ZmPollingDropdownBinding bindPopupList = ZmPollingDropdownBinding.bind(popupList2);
                id = R.id.questionContent;
                ZMCommonTextView questionContent2 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                if (questionContent2 != null) {
                    return new ZmPollingListItemRankOrderBinding((ConstraintLayout) rootView, divider2, bindPopupList, questionContent2);
                }
            }
        }
        // id names whichever of divider, popupList or questionContent was absent when the chain
        // stopped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
