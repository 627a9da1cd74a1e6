/*
 * Route path constants: the main fragment path and the path-replace service path.
 */
package us.zoom.revenueaccelerator;

public class RevenueAcceleratorRoutes {

    public static final String MAIN_FRAGMENT_PATH = "/zra/fragment/main";
    public static final String PATH_REPLACE_SERVICE_PATH = "/zra/service/pathreplaceformain";
}
