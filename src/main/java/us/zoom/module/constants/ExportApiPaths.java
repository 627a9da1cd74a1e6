/*
 * Route path constants for exported services, each formed as /exportApi followed by a /service/
 * path, so they stay distinct from internal paths such as those in UiRouterPaths.
 */
package us.zoom.module.constants;

/**
 * 对外导出的router接口路径
 */
public class ExportApiPaths {
    /**
     * Equals UiRouterPaths.uiRouterPath with the /exportApi prefix added; the executor path below
     * pairs the same way with uiRouterExecutorPath.
     */
    public final static String exportUiRouterPath = "/exportApi/service/uiRouter";
    public final static String exportUiRouterExecutorPath = "/exportApi/service/uiRouterExecutor";
    public final static String exportUiRouterParamPath = "/exportApi/service/uiRouterParam";
    public static final String exportUiPageDisplayStatusPath = "/exportApi/service/uiPageDisplayStatus";
    public static final String exportUiUriAssemblePath = "/exportApi/service/uiUriAssemble";
    public final static String exportZmUiRouterPath = "/exportApi/service/zmUIRouter";

    public final static String exportZmLauncherServicePath = "/exportApi/service/zmLauncherService";

    public static final String exportUiRouterNavigationPermissionCheckPath="/exportApi/service/uiRouterNavigationPermissionCheck";
}
