/*
 * Keeps one lazily created service per app instance (conference and PT). Each service owns a
 * callback dispatcher and at most one mainboard module. A caller must create the module first,
 * through checkAndCreateModule (which also registers it with AppConfigHolder) or initialize. Only
 * after that can getCommonZappImpl reach the CommonZapp. Bind, unbind and SDK teardown all go
 * through that lookup, and each logs and bails out while no module exists. Callback registration
 * never needs the module, because it is forwarded to the dispatcher's base object.
 */
package us.zoom.zapp;

import androidx.annotation.NonNull;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.jni.common.CommonZapp;
import us.zoom.zapp.jni.common.ICommonZapp;
import us.zoom.zapp.jni.common.ICommonZappService;
import us.zoom.zapp.jni.common.ZappCommonCallBackUI;
import us.zoom.zapp.module.CommonZappModule;
import us.zoom.zapp.module.ZappPtMainboard;
import us.zoom.zapp.module.ZappVideoMainboard;

public class ZappCommonSdkService implements ZappCallbackRegistry {

    private static final String TAG = "ZmZappCommonSdkService";
    /**
     * Both creating paths check for null first, so the module is built at most once per service.
     * The mainboard type given to the first creating call wins, and later types are ignored.
     * Nothing here clears the field.
     */
    private CommonZappModule baseCommonModule;
    /**
     * Lazily built singletons, one per ZappAppInst value, guarded by the synchronized static
     * getters.
     */
    private static ZappCommonSdkService confInstance;
    private static ZappCommonSdkService ptInstance;
    private final ZappAppInst appInst;
    private final ZappCommonCallBackUI callBackUI;
    /**
     * Private so that instances come only from the static getters, which keeps one service per app
     * instance.
     */
    private ZappCommonSdkService(ZappAppInst appInst) {
        this.appInst = appInst;
        this.callBackUI = new ZappCommonCallBackUI(appInst);
    }

    @NonNull
    private CommonZappModule createMainboard(ZmMainboardType mainboardType) {
        Logger2.debug(TAG, "createMainboard mainboardType=" + mainboardType.name());
        CommonZappModule baseCommonModule;
        // zVideoApp and zSdkApp both map to the video mainboard. Every other type falls through to
        // ZappPtMainboard.
        if (mainboardType == ZmMainboardType.zVideoApp) {
            baseCommonModule = new ZappVideoMainboard();
        } else if (mainboardType == ZmMainboardType.zSdkApp) {
            baseCommonModule = new ZappVideoMainboard();
        } else {
            baseCommonModule = new ZappPtMainboard();
        }
        return baseCommonModule;
    }

    public static synchronized ZappCommonSdkService getInstance(ZappAppInst appInst) {
        // Only CONF_INST selects the conference service. Any other value, including null, gets the
        // PT service.
        if (appInst == ZappAppInst.CONF_INST) return getConfInstance();
        return getPtInstance();
    }

    public static synchronized ZappCommonSdkService getConfInstance() {
        if (confInstance == null) {
            confInstance = new ZappCommonSdkService(ZappAppInst.CONF_INST);
        }
        return confInstance;
    }

    public static synchronized ZappCommonSdkService getPtInstance() {
        if (ptInstance == null) {
            ptInstance = new ZappCommonSdkService(ZappAppInst.PT_INST);
        }
        return ptInstance;
    }

    @Override
    public void addCommonCallBackUI(ZappCallbackUi zappCallbackUI) {
        Logger2.info(TAG, "addCommonCallBackUI mZappBaseCommonModule=" + baseCommonModule);
        // Registration goes to the dispatcher and works even before any module exists; the module
        // is only logged here.
        this.callBackUI.getBase().addCommonCallBackUI(zappCallbackUI);
    }

    @Override
    public void addPendingCallbackUI(String jid, ZappCallbackUi zappCallbackUI) {
        this.callBackUI.getBase().addPendingCallbackUI(jid, zappCallbackUI);
    }

    public ICommonZapp getCommonZapp() {
        return getCommonZappImpl();
    }

    public void initialize(ZmMainboardType mainboardType) {
        Logger2.debug(TAG, "initialize mainboardType=%s", mainboardType.name());
        if (baseCommonModule == null) {
            ThrowUtils.throwNullPointer("mZappBaseCommonModule is null");
            baseCommonModule = createMainboard(mainboardType);
        }
        // The boolean result is dropped. With no module, bindZapp logs and returns false instead
        // of throwing.
        this.bindZapp();
    }

    public ICommonZappService getCommonZappService() {
        return getCommonZappImpl();
    }

    public ZappCommonCallBackUI getCallBackUI() {
        return this.callBackUI;
    }

    /**
     * Returns false both when no module exists and when the unbind itself reports false, so
     * callers cannot tell the two cases apart.
     */
    public boolean unBindZapp() {
        CommonZapp commonZapp = getCommonZappImpl();
        if (commonZapp == null) {
            Logger2.debug(TAG, "unBindZappUIFromZapp commonZapp is null");
            return false;
        } else {
            return commonZapp.unBindZappUIFromZapp();
        }
    }

    /**
     * Without a module, teardown is skipped and only a debug log is written.
     */
    public void unInitSdk() {
        CommonZapp commonZapp = getCommonZappImpl();
        if (commonZapp == null) {
            Logger2.debug(TAG, "bindZappUIToZapp unInitForSDK is null");
        } else {
            commonZapp.unInitForSDK();
        }
    }


    @Override
    public void removeCommonCallBackUI(ZappCallbackUi zappCallbackUI) {
        Logger2.info(TAG, "removeCommonCallBackUI mZappBaseCommonModule=" + baseCommonModule);
        this.callBackUI.getBase().removeCommonCallBackUI(zappCallbackUI);
    }

    @Override
    public ZappCallbackUi removePendingCallbackUI(String jid) {
        return this.callBackUI.getBase().removePendingCallbackUI(jid);
    }

    @Override
    public void setDefaultCommonCallbackUI(ZappCallbackUi zappCallbackUI) {
        this.callBackUI.getBase().setDefaultCommonCallbackUI(zappCallbackUI);
    }

    private IModule getOrCreateMainboard(ZmMainboardType mainboardType) {
        if (baseCommonModule != null) {
            return baseCommonModule;
        } else {
            baseCommonModule = createMainboard(mainboardType);
        }
        return baseCommonModule;
    }

    public boolean bindZapp() {
        CommonZapp commonZapp = getCommonZappImpl();
        if (commonZapp == null) {
            Logger2.debug(TAG, "bindZappUIToZapp commonZapp is null");
            return false;
        }
        return commonZapp.bindZappUIToZapp();
    }

    public CommonZappModule getBaseCommonModule() {
        return baseCommonModule;
    }

    public CommonZapp getCommonZappImpl() {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        CommonZappModule commonZappModule = baseCommonModule;
        if (commonZappModule == null) {
            Logger2.debug(TAG, "getCommonZapp mZappBaseCommonModule is null");
            return null;
        } else {
            return commonZappModule.getCommonZapp();
        }
    }

    public void checkAndCreateModule(ZmMainboardType mainboardType) {
        Logger2.debug(TAG, "checkAndCreateZappCommonModule mainboardType =%s mZappBaseCommonModule=" + baseCommonModule, mainboardType.name());
        // Registration with AppConfigHolder happens only on the call that finds no module. Once a
        // module exists, later calls do nothing, whatever mainboard type they pass.
        if (baseCommonModule == null) {
            IModule mb = getOrCreateMainboard(mainboardType);
            if (mb != null) {
                AppConfigHolder.getInstance().addModule(mb);
            }
        }
    }


}
