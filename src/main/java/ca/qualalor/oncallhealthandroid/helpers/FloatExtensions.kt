/*
 * Converts dp to pixels with the system display density, and formats an amount to two decimals
 * followed by a currency name.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.content.res.Resources
import android.util.TypedValue
import ca.qualalor.oncallhealthandroid.models.Currency

fun Float.dpToPx() =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

fun Float.formatWithCurrency(currency: Currency): String {
    // For example, 3.456f gives "$3.46 " and then the currency's name; the decimal separator
    // follows the default locale.
    return String.format("$%.2f %s", this, currency.name)
}
