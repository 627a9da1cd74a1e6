/*
 * Wraps the zm_verifying_meetingid layout in a typed holder: inflate builds the views, bind finds
 * the two required children by id, and the private constructor stores them. Because bind throws
 * when either child is absent, every instance holds both views.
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

public final class ZmVerifyingMeetingidBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout panelConnecting;

    @NonNull
    public final TextView txtConnecting;

    private ZmVerifyingMeetingidBinding(@NonNull LinearLayout rootView,
                                        @NonNull LinearLayout panelConnecting, @NonNull TextView txtConnecting) {
        this.rootView = rootView;
        this.panelConnecting = panelConnecting;
        this.txtConnecting = txtConnecting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmVerifyingMeetingidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmVerifyingMeetingidBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params but
        // still returns the layout's own root. Attaching happens below, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_verifying_meetingid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmVerifyingMeetingidBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it naming the view that was not
        // found; e.g. a missing txtConnecting is reported by that name.
        missingId: {
            id = R.id.panelConnecting;
            LinearLayout panelConnecting = ViewBindings.findChildViewById(rootView, id);
            if (panelConnecting == null) {
                break missingId;
            }

            id = R.id.txtConnecting;
            TextView txtConnecting = ViewBindings.findChildViewById(rootView, id);
            if (txtConnecting == null) {
                break missingId;
            }

            return new ZmVerifyingMeetingidBinding((LinearLayout) rootView, panelConnecting,
                    txtConnecting);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
