/*
 * Keeps conference launch state in static fields. parseConfParams turns a command line into a
 * key/value map, and isNewMeetingUi and isF2FMeeting read that map; type, status and a flag are
 * stored through plain setters. Until parseConfParams runs, both readers return false.
 */
package com.belrozo.videobox.utils;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;

public class ConfInstanceUtils {

    private static final String LOG_TAG = "ZmConfInstanceUtils";

    public static final String NEW_MEETING_UI_ARG = "--new-meeting-ui";
    public static final String IS_VOICE_RECORDER_ARG = "--isvoicerecorder";

    public static final String VALUE_TRUE = "TRUE";
    public static final String VALUE_FALSE = "FALSE";

    private static String commandLine = "";
    /**
     * Filled only by parseConfParams; each call replaces its previous contents.
     */
    private static HashMap<String, String> confParams = new HashMap<>();

    private static int confType = 0;
    private static int confStatus = 0;
    private static boolean confFlag = false;
    private static boolean debugFlag = false;

    public static void parseConfParams(String str) {
        Logger2.debug(LOG_TAG, "parseConfParam() called with: commandLine = [" + str + "]");

        // The map is cleared first, so switches from an earlier command line don't carry over.
        confParams.clear();
        commandLine = StringUtils.safeString(str);
        // Splits on runs of whitespace. A leading space produces an empty first token, which is
        // later dropped because its key is empty.
        String[] params = commandLine.split("\\s+");

        for (String param : params) {
            String key;
            String value;

            if (param.contains("=")) {
                // Only tokens with exactly one '=' and text on both sides are kept. "a=b" stores
                // a→b. "a=b=c" gives three parts and is dropped. "a=" splits to one part because
                // trailing empty strings are removed, so it is dropped. "=b" has an empty key and
                // is dropped.
                String[] parts = param.split("=");
                if (parts.length == 2) {
                    key = parts[0];
                    value = parts[1];
                } else {
                    key = "";
                    value = "";
                }
            } else {
                // A bare switch such as --new-meeting-ui is stored with the value TRUE.
                key = param;
                value = VALUE_TRUE;
            }

            if (!key.isEmpty() && !value.isEmpty()) {
                // When a key repeats, the last value wins.
                confParams.put(key, value);
            }
        }
    }

    public static int getConfStatus() {
        return confStatus;
    }

    public static String getCommandLine() {
        return commandLine;
    }

    public static int getConfType() {
        return confType;
    }

    public static boolean isF2FMeeting() {
        // The comparison with TRUE is case-sensitive, so --isvoicerecorder=true doesn't count. An
        // absent key gives null and so false.
        boolean F2F = VALUE_TRUE.equals(confParams.get(IS_VOICE_RECORDER_ARG));
        Logger2.debug(LOG_TAG, "isF2FMeeting: " + F2F);
        return F2F;
    }

    public static void setConfType(int type) {
        confType = type;
    }

    public static void setConfStatus(int status) {
        confStatus = status;
    }

    public static boolean isNewMeetingUi() {
        // True for a bare --new-meeting-ui or for --new-meeting-ui=TRUE.
        return VALUE_TRUE.equals(confParams.get(NEW_MEETING_UI_ARG));
    }

    public static void setConfFlag(boolean flag) {
        confFlag = flag;
    }

    public static boolean isSupported() {
        return true;
    }

}
