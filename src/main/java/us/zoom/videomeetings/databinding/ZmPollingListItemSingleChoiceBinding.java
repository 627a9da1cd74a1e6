/*
 * Binds the zm_polling_list_item_single_choice layout, a ConstraintLayout row holding a text view,
 * two images, a divider and two Barrier helpers. Both inflate overloads inflate without attaching
 * and then call bind. bind looks up the six children in field order and constructs the binding
 * only when every one is present. Because the Barrier objects are exposed as well, callers can
 * reach the constraint helpers alongside the visible views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingListItemSingleChoiceBinding implements ViewBinding {
    public final View divider;
    public final ImageView imgCheck;
    public final ImageView imgCorrect;
    /**
     * Barriers are ConstraintLayout helpers that take their position from the views they
     * reference; bind finds and requires them like any other child.
     */
    public final Barrier leftBarrier;
    public final Barrier rightBarrier;
    private final ConstraintLayout rootView;
    public final ZMCommonTextView txtContent;

    /**
     * rootView comes first and the rest follow field order; bind passes arguments in that same
     * order, so a change to one list has to be mirrored in the other.
     */
    private ZmPollingListItemSingleChoiceBinding(ConstraintLayout rootView, View divider2, ImageView imgCheck2, ImageView imgCorrect2, Barrier leftBarrier2, Barrier rightBarrier2, ZMCommonTextView txtContent2) {
        this.rootView = rootView;
        this.divider = divider2;
        this.imgCheck = imgCheck2;
        this.imgCorrect = imgCorrect2;
        this.leftBarrier = leftBarrier2;
        this.rightBarrier = rightBarrier2;
        this.txtContent = txtContent2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ZmPollingListItemSingleChoiceBinding inflate(LayoutInflater inflater) {
        // A null parent gives no parent layout params and leaves the row detached.
        return inflate(inflater, null, false);
    }

    public static ZmPollingListItemSingleChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; the only attachment is the addView below.
        View root = inflater.inflate(R.layout.zm_polling_list_item_single_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six nested checks share the id variable, and a null at any depth skips the remaining
     * lookups; e.g. with divider, imgCheck and imgCorrect found but leftBarrier absent,
     * rightBarrier and txtContent are never searched and the error names leftBarrier.
     */
    public static ZmPollingListItemSingleChoiceBinding bind(View rootView) {
        int id = R.id.divider;
        View divider2 = ViewBindings.findChildViewById(rootView, id);
        if (divider2 != null) {
            id = R.id.imgCheck;
            ImageView imgCheck2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgCheck2 != null) {
                id = R.id.imgCorrect;
                ImageView imgCorrect2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgCorrect2 != null) {
                    id = R.id.leftBarrier;
                    Barrier leftBarrier2 = (Barrier) ViewBindings.findChildViewById(rootView, id);
                    if (leftBarrier2 != null) {
                        id = R.id.rightBarrier;
                        Barrier rightBarrier2 = (Barrier) ViewBindings.findChildViewById(rootView, id);
                        if (rightBarrier2 != null) {
                            id = R.id.txtContent;
                            ZMCommonTextView txtContent2 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                            if (txtContent2 != null) {
                                // Reached only when all six lookups succeeded; the root cast
                                // throws ClassCastException if the root is not a ConstraintLayout.
                                return new ZmPollingListItemSingleChoiceBinding((ConstraintLayout) rootView, divider2, imgCheck2, imgCorrect2, leftBarrier2, rightBarrier2, txtContent2);
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever of the six checks failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
