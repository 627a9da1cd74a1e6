/*
 * Route path strings for the docs service and the main docs fragment.
 */
package us.zoom.docs.constants;

public final class DocsRoutes {

    public static final String REPLACE_PATH_SERVICE =
        "/zoomdocs/service/pathReplaceForDocsMain";

    public static final String MAIN_FRAGMENT_PATH = "/zoomdocs/fragment/main";


}
