/*
 * Two runtime instances, PT_INST and CONF_INST: each reports which one it is, maps to a running
 * environment number (PT_INST 0, CONF_INST 1) and looks up its own SDK service.
 */
package us.zoom.zapp.data;

import androidx.lifecycle.viewmodel.CreationExtras;

import us.zoom.zapp.ZappCommonSdkService;

public enum ZappAppInst {
    PT_INST, CONF_INST;

    public static final CreationExtras.Key<ZappAppInst> viewModelCreationExtrasKey = new CreationExtras.Key<ZappAppInst>() {
    };

    public boolean isInConf() {
        return this == CONF_INST;
    }

    public boolean isInPT() {
        return this == PT_INST;
    }

    public int runningEnv() {
        return this == PT_INST ? 0 : 1;
    }

    public ZappCommonSdkService sdkService() {
        return ZappCommonSdkService.getInstance(this);
    }
}
