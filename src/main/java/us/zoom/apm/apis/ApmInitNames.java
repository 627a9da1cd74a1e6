/*
 * Groups string constants that name initialization steps, one set for APM modules and one for
 * application start. Interface fields are implicitly public static final.
 */
package us.zoom.apm.apis;

public interface ApmInitNames {

    /**
     * apm模块的初始化名字
     */
    interface ApmModuleInitNames {

        String X_CRASH_INIT = "xCrashInit";
        String TRACE_INIT = "traceInit";
        String ELAPSE_INIT = "elapseInit";
        String FPS_INIT = "fpsInit";
        String COMMON_INIT = "commonInit";
        /**
         * Same value as the second name given to UnifyWebViewInitializer in ServiceRegistry.
         */
        String UNIFY_WEB_VIEW = "UnifyWebView";
    }

    /**
     * 在Application的初始化名字
     */
    interface AppInitNames {
        String APPLICATION_INIT = "applicationInit";
        String MAINBOARD_INITED = "mainboardInited";
    }


}
