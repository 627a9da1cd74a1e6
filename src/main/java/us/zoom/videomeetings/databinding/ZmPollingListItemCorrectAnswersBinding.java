/*
 * Binds the correct-answers list item, a ConstraintLayout root holding an answer text, a check
 * image and a left barrier. The root also serves as the itemCorrectAnswers field. bind looks up
 * the answer text, then the image, then casts the root, then looks up the barrier, and throws on
 * the first missing view. inflate builds the layout and passes its root to bind. getRoot returns
 * the same object as itemCorrectAnswers.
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

public final class ZmPollingListItemCorrectAnswersBinding implements ViewBinding {
    @NonNull
    public final ZMCommonTextView correctAnswers;
    @NonNull
    public final ImageView imgCorrect;
    /**
     * The same object as rootView. bind supplies the root for both fields.
     */
    @NonNull
    public final ConstraintLayout itemCorrectAnswers;
    /**
     * A Barrier sits at the outermost edge of the views it references, so constraints tied to it
     * follow whichever of those views is widest.
     */
    @NonNull
    public final Barrier leftBarrier;
    @NonNull
    private final ConstraintLayout rootView;

    private ZmPollingListItemCorrectAnswersBinding(@NonNull ConstraintLayout rootView, @NonNull ZMCommonTextView correctAnswers, @NonNull ImageView imgCorrect, @NonNull ConstraintLayout itemCorrectAnswers, @NonNull Barrier leftBarrier) {
        this.rootView = rootView;
        this.correctAnswers = correctAnswers;
        this.imgCorrect = imgCorrect;
        this.itemCorrectAnswers = itemCorrectAnswers;
        this.leftBarrier = leftBarrier;
    }

    @NonNull
    public static ZmPollingListItemCorrectAnswersBinding bind(@NonNull View view) {
        // If correctAnswers is missing, id stays R.id.correctAnswers and the message names it. If
        // the text is found but the image is not, id has moved on to R.id.imgCorrect.
        int id = R.id.correctAnswers;
        ZMCommonTextView correctAnswers = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
        if (correctAnswers != null) {
            id = R.id.imgCorrect;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // The root cast comes between the image lookup and the barrier lookup. A wrong
                // root class therefore throws ClassCastException only after the first two children
                // are found.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = R.id.leftBarrier;
                Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
                if (barrier != null) {
                    // constraintLayout fills both the rootView and the itemCorrectAnswers
                    // positions.
                    return new ZmPollingListItemCorrectAnswersBinding(constraintLayout, correctAnswers, imageView, constraintLayout, barrier);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingListItemCorrectAnswersBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemCorrectAnswersBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this item's root. Attaching, when
        // requested, happens through addView below, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.zm_polling_list_item_correct_answers, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
