/*
 * Wraps one inflated custom-result row: two text views, an image and a multi-color progress bar
 * under a ConstraintLayout root. The inflate methods build the row from its layout resource and
 * pass the root to bind. bind looks up each child by id and stores the found views in the final
 * fields of a new instance. Callers then reach the children through those fields and the row
 * itself through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.bar.ZmMultiColorProgressBar;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingListItemCustomResultBinding implements ViewBinding {
    @NonNull
    public final ZMCommonTextView answerContent;
    @NonNull
    public final ZMCommonTextView answerPercent;
    @NonNull
    public final ImageView imgCorrect;
    @NonNull
    public final ZmMultiColorProgressBar progressBar;
    @NonNull
    private final ConstraintLayout rootView;

    private ZmPollingListItemCustomResultBinding(@NonNull ConstraintLayout rootView, @NonNull ZMCommonTextView answerContent, @NonNull ZMCommonTextView answerPercent, @NonNull ImageView imgCorrect, @NonNull ZmMultiColorProgressBar progressBar) {
        this.rootView = rootView;
        this.answerContent = answerContent;
        this.answerPercent = answerPercent;
        this.imgCorrect = imgCorrect;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ZmPollingListItemCustomResultBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the id
        // just tried. For example, if answerContent is found but answerPercent is not, the
        // exception names answerPercent and the later lookups never run.
        int id = R.id.answerContent;
        ZMCommonTextView answerContentView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
        if (answerContentView != null) {
            id = R.id.answerPercent;
            ZMCommonTextView answerPercentView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
            if (answerPercentView != null) {
                id = R.id.imgCorrect;
                ImageView imgCorrectView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgCorrectView != null) {
                    id = R.id.progressBar;
                    ZmMultiColorProgressBar progressBarView = (ZmMultiColorProgressBar) ViewBindings.findChildViewById(view, id);
                    if (progressBarView != null) {
                        // The root is cast only after all four lookups succeed; a root of another
                        // type throws ClassCastException here.
                        return new ZmPollingListItemCustomResultBinding((ConstraintLayout) view, answerContentView, answerPercentView, imgCorrectView, progressBarView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message appends the full resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingListItemCustomResultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemCustomResultBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so a given parent only supplies layout parameters; attaching is
        // done by hand below when asked.
        View root = layoutInflater.inflate(R.layout.zm_polling_list_item_custom_result, viewGroup, false);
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
