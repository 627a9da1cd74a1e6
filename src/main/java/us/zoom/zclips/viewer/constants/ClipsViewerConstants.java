/*
 * Path strings for the clips viewer service and fragment, kept as shared constants.
 */
package us.zoom.zclips.viewer.constants;

public class ClipsViewerConstants {
    public static final String SERVICE_PATH = "/clips/service/pathReplaceForclipsViewer";

    public static final String FRAGMENT_PATH = "/clips/fragment/clipsViewer";

}
