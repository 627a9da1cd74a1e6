/*
 * Finds and holds five children of a LinearLayout-rooted layout: three ImageViews, a nested
 * LinearLayout and a TextView. The inflate overloads build the tree, optionally attach it to a
 * parent, and hand it to bind. bind resolves each child by ID in a fixed order and constructs the
 * holder only when all five are present; otherwise it throws. Callers then use the public fields
 * and getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmCommonAlertViewBinding implements ViewBinding {
    @NonNull
    public final ImageView imgAlert;
    @NonNull
    public final ImageView imgAlertClose;
    @NonNull
    public final ImageView imgDivider;
    @NonNull
    public final LinearLayout linAlert;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtAlert;

    /**
     * Private, so instances exist only after bind has found every child.
     */
    private ZmCommonAlertViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAlert, @NonNull ImageView imgAlertClose, @NonNull ImageView imgDivider, @NonNull LinearLayout linAlert, @NonNull TextView txtAlert) {
        this.rootView = rootView;
        this.imgAlert = imgAlert;
        this.imgAlertClose = imgAlertClose;
        this.imgDivider = imgDivider;
        this.linAlert = linAlert;
        this.txtAlert = txtAlert;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmCommonAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCommonAlertViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps layout params from parent but defers adding the
        // root to the explicit addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_common_alert_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmCommonAlertViewBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that a failure reports the first missing child; for
        // example, with imgAlert and imgAlertClose found but imgDivider missing, the message names
        // imgDivider.
        int id = R.id.imgAlert;
        ImageView imgAlert = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgAlert != null) {
            id = R.id.imgAlertClose;
            ImageView imgAlertClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgAlertClose != null) {
                id = R.id.imgDivider;
                ImageView imgDivider = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgDivider != null) {
                    id = R.id.linAlert;
                    LinearLayout linAlert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linAlert != null) {
                        id = R.id.txtAlert;
                        TextView txtAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtAlert != null) {
                            // Reached only when all five lookups return non-null. The cast needs
                            // the root to be a LinearLayout, or it throws ClassCastException.
                            return new ZmCommonAlertViewBinding((LinearLayout) rootView, imgAlert, imgAlertClose, imgDivider, linAlert, txtAlert);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message; only the
        // first missing view is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
