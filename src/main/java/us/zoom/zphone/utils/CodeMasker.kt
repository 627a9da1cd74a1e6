package us.zoom.zphone.utils

import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.text.Regex
import us.zoom.core.helper.Logger2

object CodeMasker {

    private const val ZERO: Int = 0

    /**
     * Masks a device code, keeping the first 10 digits and replacing the rest with asterisks
     *
     * @param originCode The original device code string in format "XXXX-XXXX-XXXX-XXXX"
     * @return The masked device code or an error message
     */
    fun maskCode(originCode: String?): String {
        // Null or empty input returns a message instead of throwing.
        if (originCode.isNullOrEmpty()) {

            return "Code required"
        }

        return try {
            // Exactly four groups of four digits with hyphens between them. Spaces, other
            // separators or extra characters give "Invalid code format".
            val pattern = Regex("^\\d{4}-\\d{4}-\\d{4}-\\d{4}\$")
            if (!pattern.matches(originCode)) {
                "Invalid code format"
            } else {
                val code = originCode.replace("-", "")
                // Safe to take ten characters because the pattern guarantees 16 digits. Example:
                // "1234-5678-9012-3456" becomes "1234567890******".
                val maskedCode =
                    code.substring(ZERO, 10) + "******"
                maskedCode
            }
        } catch (e: Exception) {
            "exception:${e.message}"
        }
    }

    /**
     * Masks the code and appends the current timestamp
     *
     * @param originCode The original device code string
     * @return The masked device code or error message, followed by the timestamp in brackets
     */
    fun maskCodeWithTimestamp(originCode: String): String {
        val timestamp = currentTimestamp()

        val result = maskCode(originCode)

        return "$result[$timestamp]"
    }

    private fun currentTimestamp(): String {
        // Format the current time in the default time zone
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        dateFormat.timeZone = TimeZone.getDefault()
        return dateFormat.format(System.currentTimeMillis())
    }

    /**
     * Prints a formatted log message with a tag
     *
     * @param tag The category or tag for the log message
     * @param log The message to print (optional)
     */
    fun logWithTag(tag: String, log: String? = ""){
        Logger2.e(tag, "[CAPLog]${log}")
    }
}
