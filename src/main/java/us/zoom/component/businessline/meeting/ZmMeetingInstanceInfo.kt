/*
 * Holds one meeting process's ids, UI mode and command line. Assigning the command line also
 * parses it into commandParams, and any earlier entries are cleared first.
 */
package us.zoom.component.businessline.meeting

import java.util.regex.Pattern
import us.zoom.core.helper.Logger2

class ZmMeetingInstanceInfo {
    val commandParams = mutableMapOf<String, String>()
    var processId = -1
    var meetingId = -1
    /**
     * The setter stores the value first and then parses it. An empty string leaves commandParams
     * empty.
     */
    var commandLine = ""
        set(value) {
            field = value
            parseCommandLine(value)
        }
    var uiMode = -1
    fun isMeetingIdValid(): Boolean {
        return meetingId > 0
    }

    private fun parseCommandLine(src: String): Boolean {
        Logger2.i(TAG, "parseParams called, commandLine=$src")
        commandParams.clear()
        if (src.isEmpty()) {
            return true
        }
        val paramsPattern = Pattern.compile("\\s+")
        val keyValuePattern = Pattern.compile("=")
        val paramsArray = src.split(paramsPattern)
        for (param in paramsArray) {
            // Tokens are split on runs of whitespace and then on '='. For example, "-a b=c" gives
            // {-a: TRUE, b: c}. A token with two or more '=' signs, such as "a=b=c", is skipped.
            val keyValueArray = param.split(keyValuePattern)
            if (keyValueArray.size == 1) {
                commandParams[keyValueArray[0]] = "TRUE"
            } else if (keyValueArray.size == 2) {
                commandParams[keyValueArray[0]] = keyValueArray[1]
            }
        }
        return true
    }

    companion object {
        private const val TAG = "ZmMeetingInstanceInfo"
    }
}
