package us.zoom.zspaces.constants;

/**
 * Route path constants; the main fragment has two distinct paths, one for V1 and one for V2.
 */
public class ZSpacesPaths {

    /**
     * Path replace service for the zspaces main page
     */
    public static final String pathReplaceForMain = "/zspaces/service/pathReplaceForZspacesMain";


    /**
     * MainFragment
     */
    public static final String mainFragmentV1 = "/zspaces/fragment/zspacesMainV1";
    public static final String mainFragmentV2 = "/zspaces/fragment/zspacesMainV2";

}
