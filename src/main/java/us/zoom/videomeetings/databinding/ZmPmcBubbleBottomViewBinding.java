/*
 * Holds typed references to a LinearLayout root and the two Button children of one layout
 * resource. Inflation through either overload ends in bind, which finds both buttons by id and
 * throws if either is missing. Callers can therefore use both fields without null checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPmcBubbleBottomViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnGot;

    @NonNull
    public final Button btnLearnMore;

    private ZmPmcBubbleBottomViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnGot, @NonNull Button btnLearnMore) {
        this.rootView = rootView;
        this.btnGot = btnGot;
        this.btnLearnMore = btnLearnMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPmcBubbleBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment; the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPmcBubbleBottomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_pmc_bubble_bottom_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPmcBubbleBottomViewBinding bind(@NonNull View rootView) {
        int id;
        // If btnGot is present but btnLearnMore is not, the break leaves id at R.id.btnLearnMore,
        // and that resource name is what the exception reports.
        missingId: {
            id = R.id.btnGot;
            Button btnGot = ViewBindings.findChildViewById(rootView, id);
            if (btnGot == null) {
                break missingId;
            }

            id = R.id.btnLearnMore;
            Button btnLearnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnLearnMore == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed to bind is not a
            // LinearLayout.
            return new ZmPmcBubbleBottomViewBinding((LinearLayout) rootView, btnGot, btnLearnMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
