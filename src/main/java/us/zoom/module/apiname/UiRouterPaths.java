/*
 * Route path constants for a UI router service and its executor and translator helpers, all under
 * the /service/ prefix.
 */
package us.zoom.module.apiname;

public class UiRouterPaths {
    public static final String uiRouterPath = "/service/uiRouter";

    /**
     * 用于uirouter时的path导航
     */
    public static final String uiRouterExecutorPath = "/service/uiRouterExecutor";

    /**
     * uirouter接口解释器
     */
    public static final String uiRouterTranslatorPath = "/service/uiRouterTranslator";
}
