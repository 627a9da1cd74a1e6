/*
 * Handles QR type "7" by opening a workspace screen for the scanned ein on the front activity.
 * When spaces are enabled this is the spaces fragment; otherwise it is the main zapp fragment for
 * OPEN_WORKSPACE_CONTEXT, given a bundle of feature flags, the portal app id and the home url.
 */
package com.belrozo.videobox.qrbiz.actions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.model.AppIdProvider;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;
import com.belrozo.videobox.utils.BusinessUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zspaces.view.ZmSpacesFragment;

public class OpenWorkspaceAction implements QrAction {
    @Override
    public boolean canHandle(String type) {
        return "7".equals(type);
    }

    @Override
    public boolean handleScan(QrActionData qrActionData) {
        ZMActivity zmActivity = ZMActivity.getFrontActivity();
        // With no front activity there is nothing to show on, yet the scan is still reported as
        // handled.
        if (zmActivity == null) {
            return  true;
        }
        if (BusinessUtils.isSpacesEnabled()) {
            // The spaces screen receives only the module type and the ein.
            Bundle bundle = new Bundle();
            bundle.putInt("module_type", 19);
            bundle.putString("ein", qrActionData.getEin());
            SimpleActivity.show(zmActivity, ZmSpacesFragment.class.getName(), bundle, -1, 3, false, 1);
        } else {
            IZmZappInternalService zappService = (IZmZappInternalPtService) ServiceBridge.getInstance()
                    .getService(IZmZappInternalPtService.class);
            // Without the internal service neither screen opens, and true is still returned below.
            if (zappService != null) {
                // The zapp fragment gets the process marker, the app id, the home url, and the
                // apps and workspace entry flags read at scan time, alongside the ein.
                Bundle bundle = new Bundle();
                bundle.putString("PROCESS", "PT");
                bundle.putString("appId", AppIdProvider.getWorkspaceMobilePortalAppId());
                bundle.putBoolean("apps.enabled", BusinessUtils.isZappEntryAllowed());
                bundle.putString("mobile.homeUrl", ZmPTApp.getInstance().getCommonApp().getWorkspacesMobileHomeUrl());
                bundle.putBoolean("workspace.enabled", BusinessUtils.isWorkspaceEntryEnabled());
                bundle.putString("ein", qrActionData.getEin());
                SimpleActivity.show(zmActivity, zappService.getMainZappFragmentClass(ZmZappMsgType.OPEN_WORKSPACE_CONTEXT), bundle, -1, 3, false, 1);
            }
        }
        return true;
    }

    @Override
    public ZmScanQRConfirmSheet.ConfirmationParam createConfirmSheet(Fragment fragment, String type, String ein) {
        return new ZmScanQRConfirmSheet.ConfirmationParam();
    }
}
