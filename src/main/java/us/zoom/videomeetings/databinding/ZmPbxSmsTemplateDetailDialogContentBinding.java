/*
 * Binds the zm_pbx_sms_template_detail_dialog_content layout: a FrameLayout root containing a
 * ScrollView and a message TextView. The inflate overloads create the root and hand it to bind.
 * There, two ID lookups must both succeed before the private constructor runs, so a returned
 * binding never has a null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxSmsTemplateDetailDialogContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView alertDialogMsg;

    /**
     * Looked up by ID like alertDialogMsg, not taken from the root, because the root here is the
     * FrameLayout.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * Private; bind calls it only after both child lookups have returned non-null.
     */
    private ZmPbxSmsTemplateDetailDialogContentBinding(@NonNull FrameLayout rootView,
            @NonNull TextView alertDialogMsg, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.alertDialogMsg = alertDialogMsg;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxSmsTemplateDetailDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsTemplateDetailDialogContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params suited to the
        // parent without adding it. That keeps bind working on the new root in both branches.
        View root = inflater.inflate(R.layout.zm_pbx_sms_template_detail_dialog_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxSmsTemplateDetailDialogContentBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Looked up before scrollView, so if both are absent the error names alert_dialog_msg.
            id = R.id.alert_dialog_msg;
            TextView alertDialogMsg = ViewBindings.findChildViewById(rootView, id);
            if (alertDialogMsg == null) {
                break missingId;
            }

            // Reached only when alert_dialog_msg was found. A failure here therefore always
            // reports scrollView.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The FrameLayout cast comes last, so a wrongly typed root is reported only after both
            // children have been found.
            return new ZmPbxSmsTemplateDetailDialogContentBinding((FrameLayout) rootView, alertDialogMsg, scrollView);
        }
        // id holds whichever of the two lookups failed, and getResourceName turns it into a name
        // ending in id/alert_dialog_msg or id/scrollView for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
