/*
 * Wraps a multiple-choice option row: two images, left and right barriers and a text view under a
 * ConstraintLayout root. bind looks up the five children in that order. At the first lookup that
 * returns null it throws with that id's resource name; when all five are present it builds one
 * instance holding them. inflate creates the row from its layout and passes the root to bind, and
 * getRoot hands the root back.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingListItemMultipleChoiceBinding implements ViewBinding {
    @NonNull
    public final ImageView imgCheck;
    @NonNull
    public final ImageView imgCorrect;
    @NonNull
    public final Barrier leftBarrier;
    @NonNull
    public final Barrier rightBarrier;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ZMCommonTextView txtContent;

    private ZmPollingListItemMultipleChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCheck, @NonNull ImageView imgCorrect, @NonNull Barrier leftBarrier, @NonNull Barrier rightBarrier, @NonNull ZMCommonTextView txtContent) {
        this.rootView = rootView;
        this.imgCheck = imgCheck;
        this.imgCorrect = imgCorrect;
        this.leftBarrier = leftBarrier;
        this.rightBarrier = rightBarrier;
        this.txtContent = txtContent;
    }

    @NonNull
    public static ZmPollingListItemMultipleChoiceBinding bind(@NonNull View view) {
        // id is set before each lookup so it names whichever one failed. With imgCheck and
        // imgCorrect present but leftBarrier missing, the message names leftBarrier and the last
        // two lookups never run.
        int id = R.id.imgCheck;
        ImageView imgCheckView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgCheckView != null) {
            id = R.id.imgCorrect;
            ImageView imgCorrectView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgCorrectView != null) {
                id = R.id.leftBarrier;
                Barrier leftBarrierView = (Barrier) ViewBindings.findChildViewById(view, id);
                if (leftBarrierView != null) {
                    id = R.id.rightBarrier;
                    Barrier rightBarrierView = (Barrier) ViewBindings.findChildViewById(view, id);
                    if (rightBarrierView != null) {
                        id = R.id.txtContent;
                        ZMCommonTextView txtContentView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                        if (txtContentView != null) {
                            // The root cast runs only after all five lookups succeed; a root of
                            // another type throws ClassCastException.
                            return new ZmPollingListItemMultipleChoiceBinding((ConstraintLayout) view, imgCheckView, imgCorrectView, leftBarrierView, rightBarrierView, txtContentView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingListItemMultipleChoiceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemMultipleChoiceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached, so a given parent only lends layout parameters.
        View root = layoutInflater.inflate(R.layout.zm_polling_list_item_multiple_choice, viewGroup, false);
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
