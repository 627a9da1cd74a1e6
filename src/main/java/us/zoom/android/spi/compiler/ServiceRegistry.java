/*
 * Maps each SPI interface to the implementations it may resolve to, along with the provider that
 * constructs each one. getClassDataMap builds a fresh map on every call, while the three providers
 * are fields reused across calls. EasyIpcServiceImpl is registered twice, under EasyIpcService and
 * under IpcService, through different providers, so each provider call yields its own new
 * instance.
 */
package us.zoom.android.spi.compiler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.android.initializaition.InitTask;
import us.zoom.android.spi.core.ClassData;
import us.zoom.android.spi.core.SpiModule;
import us.zoom.component.blbase.blcore.easyipc.EasyIpcService;
import us.zoom.component.blbase.blcore.easyipc.EasyIpcServiceImpl;
import us.zoom.component.support.other.ipc.IpcService;
import us.zoom.unifywebview.spi.UnifyWebViewInitializer;
import us.zoom.zimmsg.init.MessengerInitializer;
import us.zoom.zimmsg.init.UiCallInitializer;
import us.zoom.zimmsg.init.JoinConsentInitTask;

public final class ServiceRegistry implements SpiModule {
  private final EasyIpcProvider easyIpcProvider = new EasyIpcProvider();

  private final IpcProvider ipcProvider = new IpcProvider();

  private final InitializationProvider initProvider = new InitializationProvider();

  @Override
  public final Map<Class<?>, List<ClassData<?>>> getClassDataMap() {
    // Three keys result: EasyIpcService and IpcService with one entry each, and InitTask with
    // four.
    Map<Class<?>, List<ClassData<?>>> spiMap = new HashMap<>();
    List<ClassData<?>> list;
    // list is reassigned to a new ArrayList before each key, so no entries carry over from one key
    // to the next.
    list = new ArrayList<>();
    list.add(new ClassData<EasyIpcService>(EasyIpcService.class,
        EasyIpcServiceImpl.class, easyIpcProvider,
        "",
        "",
        10, 1));
    spiMap.put(EasyIpcService.class, list);
    list = new ArrayList<>();
    list.add(new ClassData<IpcService>(IpcService.class,
        EasyIpcServiceImpl.class, ipcProvider,
        "",
        "",
        10, 1));
    spiMap.put(IpcService.class, list);
    // Each InitTask entry pairs an initializer with two names. For example,
    // UnifyWebViewInitializer gets "applicationInit" and "UnifyWebView", which equal
    // AppInitNames.APPLICATION_INIT and ApmModuleInitNames.UNIFY_WEB_VIEW.
    list = new ArrayList<>();
    // Within one key, entries keep the order they are added here. MessengerInitializer and
    // JoinConsentInitTask share "homeCreated".
    list.add(new ClassData<InitTask>(InitTask.class,
        UiCallInitializer.class, initProvider,
        "webLogin",
        "globalUICallHandler",
        10, 1));
    list.add(new ClassData<InitTask>(InitTask.class,
        UnifyWebViewInitializer.class, initProvider,
        "applicationInit",
        "UnifyWebView",
        10, 1));
    list.add(new ClassData<InitTask>(InitTask.class,
        MessengerInitializer.class, initProvider,
        "homeCreated",
        "apps",
        10, 1));
    list.add(new ClassData<InitTask>(InitTask.class,
        JoinConsentInitTask.class, initProvider,
        "homeCreated",
        "joinConsent",
        10, 1));
    spiMap.put(InitTask.class, list);
    return spiMap;
  }

}
