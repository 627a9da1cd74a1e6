/*
 * Binds the zm_sip_host_hangup_bottom_sheet layout, a NestedScrollView root with a leave button,
 * an item container and a title text view, to typed fields. bind checks for all three children
 * before building the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipHostHangupBottomSheetBinding implements ViewBinding {
    @NonNull
    public final Button btnLeave;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    private final NestedScrollView rootView;

    private ZmSipHostHangupBottomSheetBinding(@NonNull NestedScrollView nestedScrollView, @NonNull Button button, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = nestedScrollView;
        this.btnLeave = button;
        this.itemContainer = linearLayout;
        this.txtTitle = textView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmSipHostHangupBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipHostHangupBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false; a requested attach goes through addView, which needs a
        // non-null parent.
        View inflate = layoutInflater.inflate(R.layout.zm_sip_host_hangup_bottom_sheet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmSipHostHangupBottomSheetBinding bind(@NonNull View view) {
        // i follows each lookup so the error can name whichever of btnLeave, itemContainer or
        // txtTitle is missing first.
        int i = R.id.btnLeave;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.itemContainer;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.txtTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    // The root must be a NestedScrollView, since the passed view is cast to that
                    // type.
                    return new ZmSipHostHangupBottomSheetBinding((NestedScrollView) view, button, linearLayout, textView);
                }
            }
        }
        // If itemContainer is missing, i is R.id.itemContainer here and its resource name ends the
        // message, so no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
