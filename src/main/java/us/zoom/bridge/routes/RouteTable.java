/*
 * Registers service interfaces with the service bridge and fills the router's path replace
 * interceptor map, all in one static register call. Each registerService pair maps an interface
 * class to a factory, which ServiceLocator.getService later reaches through the bridge by that
 * same class. The six path replace services are instead created on the spot with newInstance and
 * write their entries into the map ServiceLocator holds.
 */
package us.zoom.bridge.routes;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.core.ServiceLocator;
import us.zoom.bridge.routes.factory.AvayaPhoneCallPathReplaceServiceFactory;
import us.zoom.bridge.routes.factory.BridgeMMNewChatOptionHelperFactory;
import us.zoom.bridge.routes.factory.ConfZoomDocsServiceImplFactory;
import us.zoom.bridge.routes.factory.MitelPhoneCallPathReplaceServiceFactory;
import us.zoom.bridge.routes.factory.MyProfilePathReplaceServiceFactory;
import us.zoom.bridge.routes.factory.NavBarRouterProviderFactory;
import us.zoom.bridge.routes.factory.NavigationExecutorProviderFactory;
import us.zoom.bridge.routes.factory.SubscriptionQualifyProviderFactory;
import us.zoom.bridge.routes.factory.SwitchSceneHostImplFactory;
import us.zoom.bridge.routes.factory.UIRouterV2ProviderFactory;
import us.zoom.bridge.routes.factory.UiNavigationServiceImplFactory;
import us.zoom.bridge.routes.factory.UiPageTabStatusProviderFactory;
import us.zoom.bridge.routes.factory.ZmChatAicServiceImplFactory;
import us.zoom.bridge.routes.factory.ZmClinicalNoteServiceImplFactory;
import us.zoom.bridge.routes.factory.ZmClinicalNotesServiceFactory;
import us.zoom.bridge.routes.factory.ZmContactTelemetryServiceImplFactory;
import us.zoom.bridge.routes.factory.ZmContactsServiceImplFactory;
import us.zoom.bridge.routes.factory.ZmGenericAppBridgeServiceImplFactory;
import us.zoom.bridge.routes.factory.ZmSearchServiceImplFactory;
import us.zoom.bridge.routes.factory.ZmSearchTelemetryServiceImplFactory;
import us.zoom.bridge.routes.factory.ZmShiftsPathReplaceServiceFactory;
import us.zoom.bridge.routes.factory.ZmTodayPathReplaceServiceFactory;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.module.api.bridge.common.IGenericAppBridgeActionService;
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.module.api.meeting.ISwitchSceneHost;
import us.zoom.module.api.navigation.INavBarRouterFactoryService;
import us.zoom.module.api.navigation.INavigationExecutorFactory;
import us.zoom.module.api.navigation.IUiNavigationService;
import us.zoom.module.api.navigation.IUiPageTabStatusService;
import us.zoom.module.api.navigation.UiRouterV2Service;
import us.zoom.module.api.search.ISearchService;
import us.zoom.module.api.sign.ISubscriptionQualifyService;
import us.zoom.module.api.telemetry.IContactTelemetryService;
import us.zoom.module.api.telemetry.ISearchTelemetryService;
import us.zoom.module.api.zoomdocs.IConfZoomDocsService;
import us.zoom.zimmsg.utils.IMNewChatOptionHelper;

/**
 * Holds no state of its own; everything it sets up lives in the bridge and in ServiceLocator.
 */
public final class RouteTable {

    /**
     * Private so the class is never instantiated.
     */
    private RouteTable() {
    }

    /** Stands for the generated route table: registers each looked-up service interface with its route factory. */
    public static void register() {
        // One bridge instance receives every registration below.
        ServiceBridge bridge = ServiceBridge.getInstance();
        // The interface class is the key: a caller must pass exactly this class to
        // ServiceLocator.getService, not an implementation class, to reach the factory.
        bridge.registerService(IMNewChatOptionHelper.class, new BridgeMMNewChatOptionHelperFactory());
        bridge.registerService(IConfZoomDocsService.class, new ConfZoomDocsServiceImplFactory());
        bridge.registerService(INavBarRouterFactoryService.class, new NavBarRouterProviderFactory());
        bridge.registerService(INavigationExecutorFactory.class, new NavigationExecutorProviderFactory());
        bridge.registerService(ISubscriptionQualifyService.class, new SubscriptionQualifyProviderFactory());
        bridge.registerService(ISwitchSceneHost.class, new SwitchSceneHostImplFactory());
        bridge.registerService(UiRouterV2Service.class, new UIRouterV2ProviderFactory());
        bridge.registerService(IUiNavigationService.class, new UiNavigationServiceImplFactory());
        bridge.registerService(IUiPageTabStatusService.class, new UiPageTabStatusProviderFactory());
        bridge.registerService(IChatAicService.class, new ZmChatAicServiceImplFactory());
        bridge.registerService(IZClinicalNoteService.class, new ZmClinicalNoteServiceImplFactory());
        bridge.registerService(IContactTelemetryService.class, new ZmContactTelemetryServiceImplFactory());
        bridge.registerService(IContactsService.class, new ZmContactsServiceImplFactory());
        bridge.registerService(IGenericAppBridgeActionService.class, new ZmGenericAppBridgeServiceImplFactory());
        bridge.registerService(ISearchService.class, new ZmSearchServiceImplFactory());
        bridge.registerService(ISearchTelemetryService.class, new ZmSearchTelemetryServiceImplFactory());
        // The path replace services fill the interceptor map the router reads (ServiceLocator.getPathReplaceInterceptors()).
        new AvayaPhoneCallPathReplaceServiceFactory().newInstance().registerPathReplaceInterceptor(ServiceLocator.getPathReplaceInterceptors());
        // Unlike the bridge registrations above, these factories are used at once: each
        // newInstance builds its service during register, and the service object is not kept once
        // its interceptors are written.
        new MitelPhoneCallPathReplaceServiceFactory().newInstance().registerPathReplaceInterceptor(ServiceLocator.getPathReplaceInterceptors());
        // ServiceLocator.addPathReplaceInterceptor writes into this same map, so its entries can
        // come from either these services or direct calls.
        new MyProfilePathReplaceServiceFactory().newInstance().registerPathReplaceInterceptor(ServiceLocator.getPathReplaceInterceptors());
        new ZmClinicalNotesServiceFactory().newInstance().registerPathReplaceInterceptor(ServiceLocator.getPathReplaceInterceptors());
        new ZmShiftsPathReplaceServiceFactory().newInstance().registerPathReplaceInterceptor(ServiceLocator.getPathReplaceInterceptors());
        // An exception thrown by any service here leaves register, and the services after it never
        // register their interceptors.
        new ZmTodayPathReplaceServiceFactory().newInstance().registerPathReplaceInterceptor(ServiceLocator.getPathReplaceInterceptors());
    }
}
