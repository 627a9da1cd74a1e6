/*
 * Wraps a dialog-content layout whose root is a FrameLayout and exposes its two message text views
 * and its scroll view as fields. Both inflate overloads end in bind. bind looks up each required
 * child by id and builds the instance only when every lookup succeeds, so the private constructor
 * is reached only through bind.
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

public final class ZmPbxSmsTemplateMissingFieldDialogContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView alertDialogMsg;

    @NonNull
    public final TextView alertDialogSubMsg;

    @NonNull
    public final ScrollView scrollView;

    private ZmPbxSmsTemplateMissingFieldDialogContentBinding(@NonNull FrameLayout rootView, @NonNull TextView alertDialogMsg, @NonNull TextView alertDialogSubMsg, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.alertDialogMsg = alertDialogMsg;
        this.alertDialogSubMsg = alertDialogSubMsg;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxSmsTemplateMissingFieldDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached, with no parent, so the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsTemplateMissingFieldDialogContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. A non-null parent still supplies layout params for
        // the root, and attaching is left to the addView below.
        View root = inflater.inflate(R.layout.zm_pbx_sms_template_missing_field_dialog_content, parent, false);
        // attachToParent true needs a non-null parent; with a null parent, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxSmsTemplateMissingFieldDialogContentBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // Children are checked in the order message, sub message, scroll view, so only the first
        // absent one is reported. For example, if alert_dialog_msg is found but
        // alert_dialog_sub_msg is not, id still holds R.id.alert_dialog_sub_msg when the block is
        // left.
        missingId: {
            id = R.id.alert_dialog_msg;
            TextView alertDialogMsg = ViewBindings.findChildViewById(rootView, id);
            if (alertDialogMsg == null) {
                break missingId;
            }

            id = R.id.alert_dialog_sub_msg;
            TextView alertDialogSubMsg = ViewBindings.findChildViewById(rootView, id);
            if (alertDialogSubMsg == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a FrameLayout, and it
            // runs only after all three children were found.
            return new ZmPbxSmsTemplateMissingFieldDialogContentBinding((FrameLayout) rootView, alertDialogMsg,
                    alertDialogSubMsg, scrollView);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
