/*
 * Full-screen dialog that shows the fields of the certificate carried by a VerifyCertEvent:
 * issued-to and issued-by names and organizations, serial number, issue and expiry dates, and
 * fingerprints. newInstance stores the event as a serializable argument. onCreateView reads the
 * event back and fills each TextView, turning null fields into safe strings. The close button and
 * the back key both dismiss the dialog, while the keyboard callbacks do nothing and the tip-layer
 * and search callbacks report the event as not handled.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.VerifyCertEvent;
import com.belrozo.videobox.ptapp.ZoomCertItem;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class CertificateViewerFragment extends ZMDialogFragment
    implements View.OnClickListener, SimpleActivity.ActivityEventListener {
    private static final String ARG_VERIFY_CERT_EVENT = "verifyCertEvent";
    
    /**
     * The event must be Serializable because it travels in the arguments bundle, which also lets
     * it be restored when the fragment is recreated.
     */
    public static CertificateViewerFragment newInstance(@NonNull VerifyCertEvent verifyCertEvent) {
        CertificateViewerFragment fragment = new CertificateViewerFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_VERIFY_CERT_EVENT, verifyCertEvent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with the full-screen theme removes the title bar and fills the screen. It
        // has to be set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZMDialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zm_certificate_viewer, container, false);
        TextView btnClose = (TextView)v.findViewById(R.id.zm_btn_close);
        TextView txtIssuedToCommonName = (TextView)v.findViewById(R.id.txtIssuedToCommonName);
        TextView txtIssuedToOrganization = (TextView)v.findViewById(R.id.txtIssuedToOrganization);
        TextView txtIssuedToSerialNumber = (TextView)v.findViewById(R.id.txtIssuedToSerialNumber);
        TextView txtIssuedByCommonName = (TextView)v.findViewById(R.id.txtIssuedByCommonName);
        TextView txtIssuedByOrganization = (TextView)v.findViewById(R.id.txtIssuedByOrganization);
        TextView txtIssuedOn = (TextView)v.findViewById(R.id.txtIssuedOn);
        TextView txtExpiresOn = (TextView)v.findViewById(R.id.txtExpiresOn);
        TextView txtFingerprints = (TextView)v.findViewById(R.id.txtFingerprints);
        
        // If the arguments or the event are missing, every field keeps its layout text, but the
        // close button is still wired.
        Bundle args = getArguments();
        if (args != null) {
            VerifyCertEvent event = (VerifyCertEvent)args.getSerializable(ARG_VERIFY_CERT_EVENT);
            if (event != null) {
                ZoomCertItem certItem = event.cert_item_;

                setTextOrEmpty(txtIssuedToCommonName, certItem.issued_to_common_name_);
                setTextOrEmpty(txtIssuedToOrganization, certItem.issued_to_organization_);
                setTextOrEmpty(txtIssuedToSerialNumber, certItem.serial_number_);
                setTextOrEmpty(txtIssuedByCommonName, certItem.issuer_);
                setTextOrEmpty(txtIssuedByOrganization, certItem.issued_by_organization_);
                setTextOrEmpty(txtIssuedOn, certItem.issed_on_);
                setTextOrEmpty(txtExpiresOn, certItem.expires_on_);
                setTextOrEmpty(txtFingerprints, certItem.finger_print_);
            }
        }
        
        btnClose.setOnClickListener(this);
        
        return v;
    }
    
    /**
     * A view missing from the layout is skipped, and a null field becomes StringUtils.safeString's
     * result instead of null being passed to setText.
     */
    private void setTextOrEmpty(@Nullable TextView textView, @Nullable String text) {
        if (textView != null) {
            textView.setText(StringUtils.safeString(text));
        }
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close button is handled; clicks on any other view are ignored.
        if (id == R.id.zm_btn_close) {
            this.dismiss();
        }
    }

    @Override
    public void onKeyboardOpen() {

    }

    @Override
    public void onKeyboardClosed() {

    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as consumed once the dialog is dismissed.
        this.dismiss();
        return true;
    }

    @Override
    public boolean onTipLayerTouched() {
        // Returning false leaves tip-layer touches to default handling, and the search callback
        // below does the same.
        return false;
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }
}
