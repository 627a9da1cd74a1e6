/*
 * Binds the certificate detail layout R.layout.zm_certificate_viewer, whose root is a
 * LinearLayout, to typed fields. Every child it binds, including zmBtnClose, is a TextView.
 * inflate loads the layout without attaching it, optionally adds it to a parent, and passes it to
 * bind. bind checks each id in order and constructs the binding only when all are present. A
 * missing child raises a NullPointerException that names the first absent id.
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

public final class ZmCertificateViewerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtExpiresOn;

    @NonNull
    public final TextView txtFingerprints;

    @NonNull
    public final TextView txtIssuedByCommonName;

    @NonNull
    public final TextView txtIssuedByOrganization;

    @NonNull
    public final TextView txtIssuedOn;

    @NonNull
    public final TextView txtIssuedToCommonName;

    @NonNull
    public final TextView txtIssuedToOrganization;

    @NonNull
    public final TextView txtIssuedToSerialNumber;

    /**
     * Declared as a TextView even though it is used as the close control. Whatever widget the
     * layout places under zm_btn_close must be a TextView or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final TextView zmBtnClose;

    /**
     * Every child parameter is a TextView. Exchanging any two arguments compiles and silently
     * binds the wrong text fields, for example txtIssuedOn and txtExpiresOn, so the order must
     * match the call in bind.
     */
    private ZmCertificateViewerBinding(@NonNull final LinearLayout rootView, @NonNull final TextView txtExpiresOn, @NonNull final TextView txtFingerprints, @NonNull final TextView txtIssuedByCommonName, @NonNull final TextView txtIssuedByOrganization, @NonNull final TextView txtIssuedOn, @NonNull final TextView txtIssuedToCommonName, @NonNull final TextView txtIssuedToOrganization, @NonNull final TextView txtIssuedToSerialNumber, @NonNull final TextView zmBtnClose) {
        this.rootView = rootView;
        this.txtExpiresOn = txtExpiresOn;
        this.txtFingerprints = txtFingerprints;
        this.txtIssuedByCommonName = txtIssuedByCommonName;
        this.txtIssuedByOrganization = txtIssuedByOrganization;
        this.txtIssuedOn = txtIssuedOn;
        this.txtIssuedToCommonName = txtIssuedToCommonName;
        this.txtIssuedToOrganization = txtIssuedToOrganization;
        this.txtIssuedToSerialNumber = txtIssuedToSerialNumber;
        this.zmBtnClose = zmBtnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the LinearLayout root's layout_ attributes take effect only once it
     * is added to a container.
     */
    @NonNull
    public static ZmCertificateViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it only shapes the root's layout params during inflation; attaching is
     * done by addView. parent must be non-null if attachToParent is true.
     */
    @NonNull
    public static ZmCertificateViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because LayoutInflater would otherwise return parent, and bind
        // would search and cast that view instead of the certificate root.
        final View view = inflater.inflate(R.layout.zm_certificate_viewer, parent, false);
        if (attachToParent) {
            // The view is attached before binding, so a missing child leaves an unbound view
            // inside parent when bind throws.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * rootView must be the layout's top LinearLayout. Lookups search beneath it, and it is cast to
     * LinearLayout at the end.
     */
    @NonNull
    public static ZmCertificateViewerBinding bind(@NonNull View rootView) {
        // id always holds the id most recently searched for, so after a break it names the view
        // that was missing.
        int id;
        missingId: {
            // All the lookups here expect TextView. A view under one of these ids that is not a
            // TextView fails with ClassCastException instead of the missing-view error.
            id = R.id.txtExpiresOn;
            final TextView txtExpiresOn = ViewBindings.findChildViewById(rootView, id);
            if (txtExpiresOn == null) {
                break missingId;
            }

            id = R.id.txtFingerprints;
            final TextView txtFingerprints = ViewBindings.findChildViewById(rootView, id);
            if (txtFingerprints == null) {
                break missingId;
            }

            id = R.id.txtIssuedByCommonName;
            final TextView txtIssuedByCommonName = ViewBindings.findChildViewById(rootView, id);
            if (txtIssuedByCommonName == null) {
                break missingId;
            }

            id = R.id.txtIssuedByOrganization;
            final TextView txtIssuedByOrganization = ViewBindings.findChildViewById(rootView, id);
            if (txtIssuedByOrganization == null) {
                break missingId;
            }

            id = R.id.txtIssuedOn;
            final TextView txtIssuedOn = ViewBindings.findChildViewById(rootView, id);
            if (txtIssuedOn == null) {
                break missingId;
            }

            id = R.id.txtIssuedToCommonName;
            final TextView txtIssuedToCommonName = ViewBindings.findChildViewById(rootView, id);
            if (txtIssuedToCommonName == null) {
                break missingId;
            }

            id = R.id.txtIssuedToOrganization;
            final TextView txtIssuedToOrganization = ViewBindings.findChildViewById(rootView, id);
            if (txtIssuedToOrganization == null) {
                break missingId;
            }

            id = R.id.txtIssuedToSerialNumber;
            final TextView txtIssuedToSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtIssuedToSerialNumber == null) {
                break missingId;
            }

            // The id is zm_btn_close in snake case, while the field is zmBtnClose. The R.id name
            // must match the layout exactly.
            id = R.id.zm_btn_close;
            final TextView zmBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (zmBtnClose == null) {
                break missingId;
            }

            // Reached only after all nine children have been found. The root cast runs last.
            return new ZmCertificateViewerBinding((LinearLayout) rootView, txtExpiresOn, txtFingerprints, txtIssuedByCommonName, txtIssuedByOrganization, txtIssuedOn, txtIssuedToCommonName, txtIssuedToOrganization, txtIssuedToSerialNumber, zmBtnClose);
        }
        // For example, if txtFingerprints is absent, id equals R.id.txtFingerprints and the
        // message ends with id/txtFingerprints.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
