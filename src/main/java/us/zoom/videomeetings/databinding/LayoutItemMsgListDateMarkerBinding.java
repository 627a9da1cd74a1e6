/*
 * Binds a one-child layout: a LinearLayout root with a TextView found by id. Because there is only
 * one lookup, bind needs no labeled block and throws right away if the view is missing.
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

public final class LayoutItemMsgListDateMarkerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDate;

    private LayoutItemMsgListDateMarkerBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemMsgListDateMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached binding with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemMsgListDateMarkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the layout. attachToParent true adds it through addView and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_item_msg_list_date_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemMsgListDateMarkerBinding bind(@NonNull View rootView) {
        int id = R.id.tvDate;
        TextView tvDate = ViewBindings.findChildViewById(rootView, id);
        if (tvDate == null) {
            // The numeric id is turned into its resource name so that the exception says which
            // view the layout lacks.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        return new LayoutItemMsgListDateMarkerBinding((LinearLayout) rootView, tvDate);
    }
}
