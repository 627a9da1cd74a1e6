/*
 * Holds route path strings as constants: two under the frontline fragment prefix and two under the
 * frontline service prefix.
 */
package us.zoom.frontline.constants;

public class FrontlinePaths {
    public static final String FRAGMENT_TODAY_PATH = "/frontline/fragment/flwToday";
    public static final String FRAGMENT_SHIFTS_PATH = "/frontline/fragment/flwShifts";

    public static final String SERVICE_REPLACE_TODAY_PATH = "/frontline/service/pathReplaceForToday";

    public static final String SERVICE_REPLACE_SHIFTS_PATH = "/frontline/service/pathReplaceForShifts";
}
