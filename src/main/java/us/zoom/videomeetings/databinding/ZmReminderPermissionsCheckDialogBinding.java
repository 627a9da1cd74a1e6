/*
 * Binds the zm_reminder_permissions_check_dialog layout: a LinearLayout with three option rows and
 * three ZMTextButton views sharing the suffixes AllowNoti, AutoRun and IgnoreBattery, plus one
 * ZMCommonTextView for troubleshooting support. bind resolves the seven views in a fixed order,
 * rows first and buttons after, and the private constructor stores them. The holder has no
 * behaviour beyond returning the root.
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
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmReminderPermissionsCheckDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * bind finds each row and each button by ID anywhere beneath the root, so whether a button
     * sits inside its row does not affect binding.
     */
    @NonNull
    public final LinearLayout selectOptionAllowNoti;
    @NonNull
    public final LinearLayout selectOptionAutoRun;
    @NonNull
    public final LinearLayout selectOptionIgnoreBattery;
    @NonNull
    public final ZMTextButton txtOptionAllowNoti;
    @NonNull
    public final ZMTextButton txtOptionAutoRun;
    @NonNull
    public final ZMTextButton txtOptionIgnoreBattery;
    /**
     * bind's assignment casts to ZMCommonTextView, so the view under txtTroubleShootSupport must
     * be that class or a subclass.
     */
    @NonNull
    public final ZMCommonTextView txtTroubleShootSupport;

    private ZmReminderPermissionsCheckDialogBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout selectOptionAllowNoti,
            @NonNull LinearLayout selectOptionAutoRun,
            @NonNull LinearLayout selectOptionIgnoreBattery,
            @NonNull ZMTextButton txtOptionAllowNoti, @NonNull ZMTextButton txtOptionAutoRun,
            @NonNull ZMTextButton txtOptionIgnoreBattery,
            @NonNull ZMCommonTextView txtTroubleShootSupport) {
        this.rootView = rootView;
        this.selectOptionAllowNoti = selectOptionAllowNoti;
        this.selectOptionAutoRun = selectOptionAutoRun;
        this.selectOptionIgnoreBattery = selectOptionIgnoreBattery;
        this.txtOptionAllowNoti = txtOptionAllowNoti;
        this.txtOptionAutoRun = txtOptionAutoRun;
        this.txtOptionIgnoreBattery = txtOptionIgnoreBattery;
        this.txtTroubleShootSupport = txtTroubleShootSupport;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmReminderPermissionsCheckDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmReminderPermissionsCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced off in this call so the returned view is the dialog's LinearLayout
        // root, the type bind casts to; the if below attaches it when asked, which then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.zm_reminder_permissions_check_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmReminderPermissionsCheckDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and each sets id first, so when both selectOptionAutoRun and
        // txtOptionAutoRun are absent the error names selectOptionAutoRun, the earlier one.
        missingId: {
            id = R.id.selectOptionAllowNoti;
            LinearLayout selectOptionAllowNoti = ViewBindings.findChildViewById(rootView, id);
            if (selectOptionAllowNoti == null) {
                break missingId;
            }

            id = R.id.selectOptionAutoRun;
            LinearLayout selectOptionAutoRun = ViewBindings.findChildViewById(rootView, id);
            if (selectOptionAutoRun == null) {
                break missingId;
            }

            id = R.id.selectOptionIgnoreBattery;
            LinearLayout selectOptionIgnoreBattery = ViewBindings.findChildViewById(rootView, id);
            if (selectOptionIgnoreBattery == null) {
                break missingId;
            }

            // The buttons are searched only after all three rows are found, so a missing row is
            // reported even when a button is also missing.
            id = R.id.txtOptionAllowNoti;
            ZMTextButton txtOptionAllowNoti = ViewBindings.findChildViewById(rootView, id);
            if (txtOptionAllowNoti == null) {
                break missingId;
            }

            id = R.id.txtOptionAutoRun;
            ZMTextButton txtOptionAutoRun = ViewBindings.findChildViewById(rootView, id);
            if (txtOptionAutoRun == null) {
                break missingId;
            }

            id = R.id.txtOptionIgnoreBattery;
            ZMTextButton txtOptionIgnoreBattery = ViewBindings.findChildViewById(rootView, id);
            if (txtOptionIgnoreBattery == null) {
                break missingId;
            }

            id = R.id.txtTroubleShootSupport;
            ZMCommonTextView txtTroubleShootSupport = ViewBindings.findChildViewById(rootView, id);
            if (txtTroubleShootSupport == null) {
                break missingId;
            }

            return new ZmReminderPermissionsCheckDialogBinding((LinearLayout) rootView,
                    selectOptionAllowNoti, selectOptionAutoRun, selectOptionIgnoreBattery,
                    txtOptionAllowNoti, txtOptionAutoRun, txtOptionIgnoreBattery,
                    txtTroubleShootSupport);
        }
        // Reached only through a break; the message is the fixed prefix followed by the resource
        // name of the view that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
