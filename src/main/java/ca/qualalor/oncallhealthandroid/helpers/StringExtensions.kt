/*
 * String helpers for checking emails and phone numbers, parsing fee amounts in the device locale,
 * taking a numeric id from a URL's last path segment and formatting ten-digit phone numbers.
 */
package ca.qualalor.oncallhealthandroid.helpers

import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

fun String.isValidEmail() = """[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\.[A-Za-z]{2,64}""".toRegex().matches(this)

fun String.getIdFromUrl(): Int? {
    // One trailing slash is dropped: "a/b/42/" gives the segment "42" and id 42, while a
    // non-numeric last segment gives null. An empty string throws, since last() needs a character.
    val url = if (this.last() == '/') this.substring(0, this.length - 1) else this
    return url.split("/").lastOrNull()?.toIntOrNull()
}

fun String.toFeeFloat(): Float {
    var fee = 0f
    if (this.isNotEmpty()) {
        // Parsing follows the locale, and NumberFormat stops at the first character it can't use,
        // so "12abc" gives 12.
        val nf: NumberFormat = NumberFormat.getInstance(Locale.getDefault())
        try {
            fee = nf.parse(this)?.toFloat() ?: 0f
        } catch (e: ParseException) {
            // Unparseable input keeps the fee at 0
        }
    }
    return fee
}

fun String.formatPhoneNumber(): String {
    // Only the last ten characters are kept, so "15145551234" is formatted as "5145551234".
    if (this.length > 10) {
        return this.substring(this.length - 10).formatPhoneNumber()
    }
    val newPhoneNumber = StringBuilder()
    // Markers go before the characters at indexes 0, 3 and 6: "5145551234" becomes "(514)
    // 555-1234".
    for ((index, c) in this.withIndex()) {
        when(index) {
            OPEN_BRACKET_POSITION -> newPhoneNumber.append("(")
            CLOSE_BRACKET_POSITION -> newPhoneNumber.append(") ")
            DASH_POSITION -> newPhoneNumber.append("-")
        }
        newPhoneNumber.append(c)
    }
    return newPhoneNumber.toString()
}

fun String.removeNonNumbers(): String =
    this.replace("""[^0-9]""".toRegex(), "")

fun String.isValidPhoneNumber(): Boolean =
    this.removeNonNumbers().length == PHONE_NUMBER_LENGTH

fun String.isValidPhoneNumberForAccountRecovery(): Boolean {
    val phoneNumberLength = this.removeNonNumbers().length
    // Accepts 10 or 11 digits once non-digits are stripped.
    return phoneNumberLength in PHONE_NUMBER_LENGTH..PHONE_NUMBER_WITH_AREA_CODE_LENGTH
}

fun String.isAllSpecialCharacters(): Boolean {
    var containsSpecialCharacters = true
    var isAllSpecial = true
    // An empty string has no letters or digits, so it counts as all special characters.
    for (char in this) {
        if (char.isLetter() || char.isDigit()) {
            isAllSpecial = false
            break
        }
    }
    if (!isAllSpecial) containsSpecialCharacters = false
    return containsSpecialCharacters
}

fun List<String>.hasPhoneNumberOutsideOfIndex(phoneNumber: String, index: Int): Boolean =
    this.filterIndexed { i, _ -> i != index }.contains(phoneNumber)

private const val OPEN_BRACKET_POSITION = 0
private const val CLOSE_BRACKET_POSITION = 3
private const val DASH_POSITION = 6
private const val PHONE_NUMBER_LENGTH = 10
private const val PHONE_NUMBER_WITH_AREA_CODE_LENGTH = 11
