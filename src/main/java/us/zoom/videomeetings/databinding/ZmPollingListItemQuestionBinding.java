/*
 * Holds typed references to the views of the zm_polling_list_item_question layout: a LinearLayout
 * root with a RecyclerView, two ZMCommonTextView widgets and an ImageView. Callers either inflate
 * the layout through one of the two inflate overloads, both of which end in bind, or call bind on
 * a root that is already inflated. bind resolves each required child once, so later code reads the
 * public fields instead of repeating findViewById lookups.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingListItemQuestionBinding implements ViewBinding {
    /**
     * bind only locates this list; it sets no adapter or layout manager, so the holder of the
     * binding must do that.
     */
    public final RecyclerView answerRv;
    public final ZMCommonTextView correctAnswersResult;
    public final ImageView imgCorrectResult;
    public final ZMCommonTextView questionText;
    /**
     * Private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Only bind calls this, after every lookup has returned non-null, so no field of a constructed
     * binding is null.
     */
    private ZmPollingListItemQuestionBinding(LinearLayout rootView, RecyclerView answerRv2, ZMCommonTextView correctAnswersResult2, ImageView imgCorrectResult2, ZMCommonTextView questionText2) {
        this.rootView = rootView;
        this.answerRv = answerRv2;
        this.correctAnswersResult = correctAnswersResult2;
        this.imgCorrectResult = imgCorrectResult2;
        this.questionText = questionText2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmPollingListItemQuestionBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no layout params from a parent and is
        // never attached.
        return inflate(inflater, null, false);
    }

    public static ZmPollingListItemQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent still supplies layout params
        // while addView does the attaching; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.zm_polling_list_item_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPollingListItemQuestionBinding bind(View rootView) {
        // id is reassigned before each lookup so that it names the step in progress; e.g. with
        // answerRv and correctAnswersResult found but imgCorrectResult absent, the chain falls
        // through with id equal to R.id.imgCorrectResult.
        int id = R.id.answerRv;
        RecyclerView answerRv2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (answerRv2 != null) {
            id = R.id.correctAnswersResult;
            ZMCommonTextView correctAnswersResult2 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (correctAnswersResult2 != null) {
                id = R.id.imgCorrectResult;
                ImageView imgCorrectResult2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgCorrectResult2 != null) {
                    id = R.id.questionText;
                    ZMCommonTextView questionText2 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                    if (questionText2 != null) {
                        return new ZmPollingListItemQuestionBinding((LinearLayout) rootView, answerRv2, correctAnswersResult2, imgCorrectResult2, questionText2);
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and the message carries that id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
