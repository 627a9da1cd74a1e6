/*
 * Shows the idp verification prompt, whose content follows a mode kept in shared conference
 * storage. refresh reads that mode and fills the info text and confirm button for modes 1, 2 and
 * 3. It hands the panel's own layout to host.showPanel instead when views are missing,
 * authentication is not possible or the mode is anything else. The confirm button triggers
 * authenticateMyIdp in modes 1 and 3, and both buttons end in resetIdpMode.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.videomeetings.R;

public class IdpVerifyPanel extends DynamicPanel implements View.OnClickListener {

    private TextView infoText;
    private Button confirmButton;
    private View closeButton;

    public IdpVerifyPanel(DynamicContainerHost host) {
        super(host);
    }

    /**
     * Calls host.showPanel with this panel's layout and then stores mode 0, which a later refresh
     * treats as having nothing to show.
     */
    private void resetIdpMode() {
        this.host.showPanel(
                R.layout.zm_dynamic_idp_verify_panel
        );
        ConfMultiInstStorageManagerForJava.getSharedStorage().setIdpVerifyPanelMode(0);
    }

    @Override
    public void bindView(ViewGroup view) {
        super.bindView(view);
        Context context = getActivity();
        if (context == null) {
            ThrowUtils.throwNullPointer("init");
            return;
        }

        infoText = view.findViewById(R.id.txtInfo);
        confirmButton = view.findViewById(R.id.btnOK);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(this);
        }
        closeButton = view.findViewById(R.id.idpBtnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        // Fills the views right after binding, so the panel reflects the stored mode without
        // waiting for an outside refresh.
        refresh();
    }

    @Override
    protected String getLogTag() {
        return "ZmDynamicLegalTranscriptContainer";
    }

    @Override
    public void refresh() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // Any missing view sends the request to the host instead of filling partial content.
        if (infoText == null || confirmButton == null
                || closeButton == null) {
            this.host.showPanel(
                    R.layout.zm_dynamic_idp_verify_panel
            );
            return;
        }

        int idpPanelMode = ConfMultiInstStorageManagerForJava.getSharedStorage().getIdpVerifyPanelMode();
        String idpUserName = MeetingUtils2.getIdpVerifyName();
        // Mode 1 offers authentication only while ConfHelper2.canAuthenticateIdp allows it; mode 2
        // reports success with the button hidden, and mode 3 reports failure with a retry label.
        // Each message includes the name from getIdpVerifyName.
        if (idpPanelMode == 1) {
            if (!ConfHelper2.canAuthenticateIdp()) {
                this.host.showPanel(
                        R.layout.zm_dynamic_idp_verify_panel
                );
                return;
            }
            infoText.setText(context.getResources().getString(R.string.zm_idp_verify_info_auth_460172,
                    idpUserName));
            confirmButton.setText(context.getResources().getString(R.string.zm_btn_authenticate_291884));
            confirmButton.setVisibility(View.VISIBLE);
        } else if (idpPanelMode == 2) {
            infoText.setText(context.getResources().getString(R.string.zm_idp_verify_info_auth_success_291884,
                    idpUserName));
            confirmButton.setVisibility(View.GONE);
        } else if (idpPanelMode == 3) {
            infoText.setText(context.getResources().getString(R.string.zm_idp_verify_info_auth_fail_291884,
                    idpUserName));
            confirmButton.setText(context.getResources().getString(R.string.zm_btn_retry));
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            this.host.showPanel(
                    R.layout.zm_dynamic_idp_verify_panel
            );
        }
    }

    @Override
    public void onClick(View view) {
        if (getActivity() == null) {
            return;
        }
        if (view == closeButton) {
            resetIdpMode();
        } else if (view == confirmButton) {
            int idpPanelMode = ConfMultiInstStorageManagerForJava.getSharedStorage().getIdpVerifyPanelMode();
            // Authentication runs only in modes 1 and 3, where the button is shown. Either way the
            // mode is reset afterwards, so a second tap does not authenticate again.
            if (idpPanelMode == 1 || idpPanelMode == 3) {
                ConfInstMgr.getInstance().getDefaultConfInst().authenticateMyIdp();
            }
            resetIdpMode();
        }
    }
}
