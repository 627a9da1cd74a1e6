/*
 * Wraps one dropdown question row: an image, an image button, a text view and a right barrier
 * under a ConstraintLayout root. inflate builds the row from its layout and passes it to bind.
 * bind finds each child by id in that order and throws at the first one that is missing. The root
 * is stored twice, as rootView and as dropDownItem, so both fields refer to the same
 * ConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingListItemDropdownBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout dropDownItem;
    @NonNull
    public final ImageView imgCorrect;
    @NonNull
    public final ImageButton popupList;
    @NonNull
    public final ZMCommonTextView questionContent;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Barrier rightBarrier;

    private ZmPollingListItemDropdownBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout dropDownItem, @NonNull ImageView imgCorrect, @NonNull ImageButton popupList, @NonNull ZMCommonTextView questionContent, @NonNull Barrier rightBarrier) {
        this.rootView = rootView;
        this.dropDownItem = dropDownItem;
        this.imgCorrect = imgCorrect;
        this.popupList = popupList;
        this.questionContent = questionContent;
        this.rightBarrier = rightBarrier;
    }

    @NonNull
    public static ZmPollingListItemDropdownBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id holds the id of the lookup being tried, so the exception can name the missing view.
        // For example, a missing questionContent gives a message ending in its resource name,
        // after imgCorrect and popupList were found.
        int id = R.id.imgCorrect;
        ImageView imgCorrectView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgCorrectView != null) {
            id = R.id.popupList;
            ImageButton popupListButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (popupListButton != null) {
                id = R.id.questionContent;
                ZMCommonTextView questionContentView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                if (questionContentView != null) {
                    id = R.id.rightBarrier;
                    Barrier rightBarrierView = (Barrier) ViewBindings.findChildViewById(view, id);
                    if (rightBarrierView != null) {
                        return new ZmPollingListItemDropdownBinding(constraintLayout, constraintLayout, imgCorrectView, popupListButton, questionContentView, rightBarrierView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingListItemDropdownBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemDropdownBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here, so the parent only supplies layout parameters; the addView
        // below does the attaching when asked.
        View root = layoutInflater.inflate(R.layout.zm_polling_list_item_dropdown, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup when attachToParent is true.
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
