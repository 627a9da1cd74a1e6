/*
 * Gives typed access to the zm_summary_notification_panel layout. inflate creates the view tree,
 * bind finds the close image and the notice text under the LinearLayout root and throws naming the
 * first absent id, and the private constructor stores the result. Unlike the other fields,
 * dynamicLegalSummary is the root itself, so it and getRoot return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmSummaryNotificationPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same LinearLayout as rootView; it is never looked up, so it cannot be reported
     * missing.
     */
    @NonNull
    public final LinearLayout dynamicLegalSummary;

    @NonNull
    public final ImageView summaryBtnClose;

    @NonNull
    public final ZMCommonTextView txtSummaryNotice;

    private ZmSummaryNotificationPanelBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout dynamicLegalSummary, @NonNull ImageView summaryBtnClose,
            @NonNull ZMCommonTextView txtSummaryNotice) {
        this.rootView = rootView;
        this.dynamicLegalSummary = dynamicLegalSummary;
        this.summaryBtnClose = summaryBtnClose;
        this.txtSummaryNotice = txtSummaryNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSummaryNotificationPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSummaryNotificationPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView below, so the returned view is the layout root whether or
        // not it is attached. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_summary_notification_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSummaryNotificationPanelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The root is used directly because findChildViewById searches only below the root. A
            // root that is not a LinearLayout throws ClassCastException here, before any id is
            // checked.
            LinearLayout dynamicLegalSummary = (LinearLayout) rootView;

            id = R.id.summaryBtnClose;
            ImageView summaryBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (summaryBtnClose == null) {
                break missingId;
            }

            id = R.id.txtSummaryNotice;
            ZMCommonTextView txtSummaryNotice = ViewBindings.findChildViewById(rootView, id);
            if (txtSummaryNotice == null) {
                break missingId;
            }

            return new ZmSummaryNotificationPanelBinding((LinearLayout) rootView, dynamicLegalSummary, summaryBtnClose,
                    txtSummaryNotice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
