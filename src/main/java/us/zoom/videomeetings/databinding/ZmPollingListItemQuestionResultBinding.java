/*
 * Wraps the zm_polling_list_item_question_result layout, whose LinearLayout root must contain one
 * ZMCommonTextView with id questionText. inflate creates the views and passes the root to bind,
 * which performs the single required lookup and then either returns a binding or throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingListItemQuestionResultBinding implements ViewBinding {
    public final ZMCommonTextView questionText;
    private final LinearLayout rootView;

    private ZmPollingListItemQuestionResultBinding(LinearLayout rootView, ZMCommonTextView questionText2) {
        this.rootView = rootView;
        this.questionText = questionText2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmPollingListItemQuestionResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmPollingListItemQuestionResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so only the addView below attaches; attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.zm_polling_list_item_question_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPollingListItemQuestionResultBinding bind(View rootView) {
        int id = R.id.questionText;
        ZMCommonTextView questionText2 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (questionText2 != null) {
            // The cast throws ClassCastException if bind is given a root that is not a
            // LinearLayout.
            return new ZmPollingListItemQuestionResultBinding((LinearLayout) rootView, questionText2);
        }
        // questionText is the only lookup, so the message here always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
