/*
 * Binds the zm_polling_list_item_short_answer layout, giving typed access to an EditText, a
 * TextView and a divider View inside a ConstraintLayout root. inflate builds the views and hands
 * the root to bind, which checks the three children in the order available, divider, shortAnswer
 * and throws naming the first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPollingListItemShortAnswerBinding implements ViewBinding {
    public final TextView available;
    public final View divider;
    public final EditText shortAnswer;
    private final ConstraintLayout rootView;

    private ZmPollingListItemShortAnswerBinding(ConstraintLayout rootView, TextView available2, View divider2, EditText shortAnswer2) {
        this.rootView = rootView;
        this.available = available2;
        this.divider = divider2;
        this.shortAnswer = shortAnswer2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ZmPollingListItemShortAnswerBinding inflate(LayoutInflater inflater) {
        // The null parent means no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    public static ZmPollingListItemShortAnswerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; attaching happens solely
        // through addView when requested.
        View root = inflater.inflate(R.layout.zm_polling_list_item_short_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPollingListItemShortAnswerBinding bind(View rootView) {
        // id is overwritten before each lookup so that on failure it still holds the id that
        // failed; e.g. if divider is absent, id stays R.id.divider and shortAnswer is never
        // searched.
        int id = R.id.available;
        TextView available2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (available2 != null) {
            id = R.id.divider;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 != null) {
                id = R.id.shortAnswer;
                EditText shortAnswer2 = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (shortAnswer2 != null) {
                    // The cast to ConstraintLayout throws ClassCastException if bind receives a
                    // root of another type.
                    return new ZmPollingListItemShortAnswerBinding((ConstraintLayout) rootView, available2, divider2, shortAnswer2);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
