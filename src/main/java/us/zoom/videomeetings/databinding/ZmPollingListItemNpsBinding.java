/*
 * Wraps a row whose LinearLayout root holds one text view. bind finds the text view by id,
 * throwing with its resource name if it is absent, and stores the root under two fields. inflate
 * builds the row from its layout first.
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

public final class ZmPollingListItemNpsBinding implements ViewBinding {
    @NonNull
    public final ZMCommonTextView answerTxt;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    private final LinearLayout rootView;

    private ZmPollingListItemNpsBinding(@NonNull LinearLayout rootView, @NonNull ZMCommonTextView answerTxt, @NonNull LinearLayout itemLayout) {
        this.rootView = rootView;
        this.answerTxt = answerTxt;
        this.itemLayout = itemLayout;
    }

    @NonNull
    public static ZmPollingListItemNpsBinding bind(@NonNull View view) {
        int id = R.id.answerTxt;
        ZMCommonTextView answerTxtView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
        if (answerTxtView != null) {
            // Cast once and passed twice, so rootView and itemLayout always refer to the same
            // view.
            LinearLayout linearLayout = (LinearLayout) view;
            return new ZmPollingListItemNpsBinding(linearLayout, answerTxtView, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingListItemNpsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemNpsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached, so the parent only lends layout parameters.
        View root = layoutInflater.inflate(R.layout.zm_polling_list_item_nps, viewGroup, false);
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
