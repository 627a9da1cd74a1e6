/*
 * Wraps the layout zm_otp_noti_dlg, a LinearLayout root with four ZMTextView children held in the
 * fields txtBrowser, txtLoc, txtOS and txtTime. inflate builds the tree and passes its root to
 * bind. bind looks up each child by ID and creates the binding only after all four are found. If
 * any child is absent, bind throws a NullPointerException that names that child's resource.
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

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmOtpNotiDlgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMTextView txtBrowser;
    @NonNull
    public final ZMTextView txtLoc;
    @NonNull
    public final ZMTextView txtOS;
    @NonNull
    public final ZMTextView txtTime;

    private ZmOtpNotiDlgBinding(@NonNull LinearLayout rootView, @NonNull ZMTextView txtBrowser,
            @NonNull ZMTextView txtLoc, @NonNull ZMTextView txtOS, @NonNull ZMTextView txtTime) {
        this.rootView = rootView;
        this.txtBrowser = txtBrowser;
        this.txtLoc = txtLoc;
        this.txtOS = txtOS;
        this.txtTime = txtTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmOtpNotiDlgBinding bind(@NonNull View rootView) {
        String missingId;
        // i tracks the ID currently being searched for; the lookups run txtBrowser, txtLoc, txtOS,
        // txtTime, so a tree missing both txtOS and txtTime reports only txtOS.
        int i = R.id.txtBrowser;
        ZMTextView txtBrowser = ViewBindings.findChildViewById(rootView, R.id.txtBrowser);
        if (txtBrowser != null) {
            i = R.id.txtLoc;
            ZMTextView txtLoc = ViewBindings.findChildViewById(rootView, R.id.txtLoc);
            if (txtLoc != null) {
                i = R.id.txtOS;
                ZMTextView txtOS = ViewBindings.findChildViewById(rootView, R.id.txtOS);
                if (txtOS != null) {
                    i = R.id.txtTime;
                    ZMTextView txtTime = ViewBindings.findChildViewById(rootView, R.id.txtTime);
                    if (txtTime != null) {
                        // The root is cast to LinearLayout only after every child is found, so a
                        // wrong root type surfaces as ClassCastException here, not as a missing-ID
                        // error.
                        return new ZmOtpNotiDlgBinding((LinearLayout) rootView, txtBrowser, txtLoc, txtOS, txtTime);
                    }
                }
            }
        }
        // getResourceName turns the numeric ID in i into its full resource name, so the message
        // names the view rather than showing a raw integer.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmOtpNotiDlgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmOtpNotiDlgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_otp_noti_dlg, parent, false);
        // parent must be non-null whenever attachToParent is true; the inflater itself is always
        // told not to attach, and this addView does the attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
