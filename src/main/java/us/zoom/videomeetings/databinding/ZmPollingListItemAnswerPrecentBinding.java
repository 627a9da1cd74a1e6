/*
 * Binds the answer-percentage list item, a LinearLayout root holding one TextView, answerPercent.
 * The two inflate methods create the layout and pass its root to bind. bind looks up the TextView,
 * throws a NullPointerException naming the ID if it is absent, and otherwise wraps both views.
 * getRoot gives back the LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPollingListItemAnswerPrecentBinding implements ViewBinding {
    @NonNull
    public final TextView answerPercent;
    @NonNull
    private final LinearLayout rootView;

    private ZmPollingListItemAnswerPrecentBinding(@NonNull LinearLayout rootView, @NonNull TextView answerPercent) {
        this.rootView = rootView;
        this.answerPercent = answerPercent;
    }

    @NonNull
    public static ZmPollingListItemAnswerPrecentBinding bind(@NonNull View view) {
        int id = R.id.answerPercent;
        // The cast assumes the answerPercent ID sits on a TextView or a subclass of it.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // An unchecked cast: the root of the layout must be a LinearLayout.
            return new ZmPollingListItemAnswerPrecentBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingListItemAnswerPrecentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemAnswerPrecentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout resource name is used exactly as declared. Renaming the XML file would
        // require changing this reference.
        View inflate = layoutInflater.inflate(R.layout.zm_polling_list_item_answer_precent, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
