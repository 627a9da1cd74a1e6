/*
 * Wraps a fill-in-the-blank row: a text label, an editable answer field, a divider and an image.
 * bind looks up the four children in that order and stops at the first one that is missing,
 * throwing with its resource name. Otherwise it builds an instance holding all four children and
 * the ConstraintLayout root. inflate supplies that root from the row layout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingListItemFillBlankBinding implements ViewBinding {
    @NonNull
    public final ZMCommonTextView answerId;
    @NonNull
    public final EditText blankAnswer;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imgCorrect;
    @NonNull
    private final ConstraintLayout rootView;

    private ZmPollingListItemFillBlankBinding(@NonNull ConstraintLayout rootView, @NonNull ZMCommonTextView answerId, @NonNull EditText blankAnswer, @NonNull View divider, @NonNull ImageView imgCorrect) {
        this.rootView = rootView;
        this.answerId = answerId;
        this.blankAnswer = blankAnswer;
        this.divider = divider;
        this.imgCorrect = imgCorrect;
    }

    @NonNull
    public static ZmPollingListItemFillBlankBinding bind(@NonNull View view) {
        // id follows each lookup so the thrown message names the first missing child. If only the
        // divider is missing, answerId and blankAnswer are found first and the message names the
        // divider.
        int id = R.id.answerId;
        ZMCommonTextView answerIdView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
        if (answerIdView != null) {
            id = R.id.blankAnswer;
            EditText blankAnswerText = (EditText) ViewBindings.findChildViewById(view, id);
            if (blankAnswerText != null) {
                id = R.id.divider;
                View dividerView = ViewBindings.findChildViewById(view, id);
                if (dividerView != null) {
                    id = R.id.imgCorrect;
                    ImageView imgCorrectView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imgCorrectView != null) {
                        // The root is cast only after all children are found, so a root of another
                        // type throws ClassCastException here.
                        return new ZmPollingListItemFillBlankBinding((ConstraintLayout) view, answerIdView, blankAnswerText, dividerView, imgCorrectView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingListItemFillBlankBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemFillBlankBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The row is not attached during inflation; a given parent only provides layout
        // parameters.
        View root = layoutInflater.inflate(R.layout.zm_polling_list_item_fill_blank, viewGroup, false);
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
