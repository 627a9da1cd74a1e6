/*
 * Wraps a row whose LinearLayout root holds one text view. inflate builds the row from its layout,
 * and bind finds the text view by id, throwing with that id's name if it is absent. getRoot then
 * returns the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingListItemMyAnswerBinding implements ViewBinding {
    @NonNull
    public final ZMCommonTextView myAnswer;
    @NonNull
    private final LinearLayout rootView;

    private ZmPollingListItemMyAnswerBinding(@NonNull LinearLayout rootView, @NonNull ZMCommonTextView myAnswer) {
        this.rootView = rootView;
        this.myAnswer = myAnswer;
    }

    @NonNull
    public static ZmPollingListItemMyAnswerBinding bind(@NonNull View view) {
        int id = R.id.myAnswer;
        ZMCommonTextView myAnswerView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
        if (myAnswerView != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ZmPollingListItemMyAnswerBinding((LinearLayout) view, myAnswerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingListItemMyAnswerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemMyAnswerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Unattached inflation, so the parent only supplies layout parameters.
        View root = layoutInflater.inflate(R.layout.zm_polling_list_item_my_answer, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
