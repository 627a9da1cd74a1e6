/*
 * Route strings for the zapp fragment and its path-replacement service. Each has a
 * conference-process variant whose field name starts with CONF_.
 */
package us.zoom.zapp.contants;

public class ZappPaths {

    public final static String ZAPP_FRAGMENT_PATH = "/zapp/fragment/zapp";
    public final static String CONF_ZAPP_FRAGMENT_PATH = "/zapp/fragment/confzapp";

    public final static String ZAPP_SERVICE_REPLACE_PATH = "/zapp/service/pathReplaceForZapp";
    public final static String CONF_ZAPP_SERVICE_REPLACE_PATH = "/zapp/service/pathReplaceForConfZapp";

    public ZappPaths() {
    }
}
