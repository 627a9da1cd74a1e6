package us.zoom.business.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.belrozo.videobox.common.jni.ZmCommonApp;
import com.belrozo.videobox.conference.jni.ZmConfApp;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.bridge.ServiceBridge;
import us.zoom.component.sdk.commonsdk.CommonSdkMgr;
import us.zoom.component.sdk.commonsdk.api.webservice.WebServiceApi;
import us.zoom.component.sdk.loader.LoaderMgr;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.core.interfaces.IModule;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;

/**
 * Which app this process runs (the main app in the process named after the package, the meeting
 * in its ":conf" process) and the modules the process has added.
 */
public class AppConfigHolder {
    private static final String CONF_PROCESS_SUFFIX = ":conf";
    private static final AppConfigHolder INSTANCE = new AppConfigHolder();

    private final List<IModule> modules = new CopyOnWriteArrayList<>();
    private final ServerConfig serverConfig = new ServerConfig();

    @NonNull
    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    @Nullable
    private String getProcessName() {
        Context context = ResourceHelper.getContext();
        return context == null ? null : AppUtils.getProcessName(context);
    }

    /** The common SDK's web service (zak, internal-link checks, web URLs) of this process. */
    @NonNull
    public WebServiceApi getConfig() {
        return CommonSdkMgr.INSTANCE.getContainer().getWebService().getWebServiceApi();
    }

    /** The signed-in account's server settings (its web domain). */
    @NonNull
    public ServerConfig getServerConfig() {
        return serverConfig;
    }

    /** The main (PT) process's native app. */
    @NonNull
    public ZmPTApp getPTApp() {
        return ZmPTApp.getInstance();
    }

    /** Whether the SDK may mark its audio/video packets with DSCP values (the PT app's setting). */
    public boolean isDscpEnabled() {
        return getPTApp().getSdkApp().isDscpEnabled();
    }

    /** The main process's meeting facade: joins meetings by link and tells the app's meeting call status. */
    @NonNull
    public ZmConfApp getConfApp() {
        return ZmPTApp.getInstance().getConfApp();
    }

    /** The meeting side that chat and phone hand meeting links to; the same facade as getConfApp(). */
    @NonNull
    public ZmConfApp getMeetingService() {
        return getConfApp();
    }

    /** The main app's common settings of the web: its URLs by type and its web domain. */
    @NonNull
    public ZmCommonApp getWebConfig() {
        return ZmPTApp.getInstance().getCommonApp();
    }

    /** The mainboard that runs the native modules of this process; null while there is no application. */
    @Nullable
    public Mainboard getConfigItem() {
        return ZmMainBoardMgr.getMainboard();
    }

    /** Whether the mainboard of this process exists and is initialized; screens opened before that close at once. */
    public boolean isReady() {
        Mainboard mainboard = getConfigItem();
        return mainboard != null && mainboard.isInitialized();
    }

    /** Whether the native loader library of this process has been loaded. */
    public boolean isLoaded() {
        return LoaderMgr.INSTANCE.isInitialized();
    }

    public boolean isConfProcess() {
        String processName = getProcessName();
        return processName != null && processName.endsWith(CONF_PROCESS_SUFFIX);
    }

    public boolean isPTApp() {
        Context context = ResourceHelper.getContext();
        return context != null && context.getPackageName().equals(getProcessName());
    }

    public boolean isDebug() {
        Context context = ResourceHelper.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Whether the signed-in app runs in restricted mode; false when the sign service is absent.
     */
    public boolean isRestrictedMode() {
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        SignLoginApp loginApp = signService == null ? null : signService.getLoginApp();
        return loginApp != null && loginApp.isRestrictedMode();
    }

    /**
     * A module is added once; unInitialize ends and drops them all.
     */
    public void addModule(@NonNull IModule module) {
        if (!modules.contains(module)) {
            modules.add(module);
        }
    }

    public void unInitialize() {
        for (IModule module : modules) {
            module.unInitialize();
        }
        modules.clear();
    }
}
