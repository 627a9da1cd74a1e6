/*
 * Turns a chosen start date into readable recurrence labels and into lists of timestamp strings
 * for repeated occurrences. The shared state is the calendar property, and setting it also
 * refreshes dayName. Every label builder and the date generator read these two fields, so they
 * return empty or null results until a calendar is set. getSelectedFromIndex maps a picker
 * position to a FrequencyType and getStringRepresentation maps a type to its label.
 */
package ca.qualalor.oncallhealthandroid.models

import android.content.Context
import ca.qualalor.oncallhealthandroid.R
import com.ibm.icu.text.RuleBasedNumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class Frequency(val context: Context) {
    enum class FrequencyType(val value: Int) {
        DAILY(0),
        WEEKLY(1),
        BIWEEKLY(2),
        MONTHLY(3),
        MONTHLY_SAME_DAY(4),
        MONTHLY_SAME_DAY_LAST_WEEK(5);

        companion object {
            /**
             * Returns null for any code outside 0 to 5, and getSelectedFromIndex passes that null
             * on unchanged.
             */
            fun fromInt(value: Int) = entries.firstOrNull { it.value == value }
        }
    }

    var calendar: Calendar? = null
        set(value) {
            field = value
            // Keeps dayName in step with the calendar: it holds the localized full weekday name,
            // or null when the calendar is cleared.
            dayName = value?.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
        }

    var dayName: String? = null

    /**
     * ICU ordinal formatting in the default locale, so in English 3 becomes 3rd.
     */
    val formatter = RuleBasedNumberFormat(Locale.getDefault(), RuleBasedNumberFormat.ORDINAL)

    fun getDailyString(): String = context.getString(R.string.daily)

    /**
     * Gives an empty string rather than null when no calendar is set; the biweekly and monthly
     * labels follow the same rule.
     */
    fun getWeeklyString(): String {
        dayName?.let {
            return String.format(context.getString(R.string.weekly), it)
        }
        return ""
    }

    fun getBiweeklyString(): String {
        return if (dayName != null) String.format(context.getString(R.string.biweekly), dayName!!) else ""
    }

    fun getMonthlyString(): String {
        return if (calendar != null) String.format(
            context.getString(R.string.monthly),
            formatter.format(calendar!!.get(Calendar.DAY_OF_MONTH))
        ) else ""
    }

    fun getWeekMonthString(): String? {
        // Returns null for a fifth occurrence of a weekday so that the last-week label applies
        // instead; a second Tuesday reads as the ordinal 2nd followed by the weekday name.
        return if (calendar == null) null else if (calendar!!.get(Calendar.DAY_OF_WEEK_IN_MONTH) != 5)
            String.format(
                context.getString(R.string.monthly),
                formatter.format(calendar!!.get(Calendar.DAY_OF_WEEK_IN_MONTH)) + " " + dayName
            )
        else
            null
    }

    fun getLastWeekOfMonthString(): String? {
        return if (calendar == null) null else {
            val playground = Calendar.getInstance()
            playground.time = calendar!!.time
            playground.add(Calendar.DATE, 7)

            // If the date one week later falls in another month, this weekday is the last of its
            // kind; the 25th of a 30-day month plus 7 lands on the 2nd of the next month.
            if (playground.get(Calendar.MONTH) != calendar!!.get(Calendar.MONTH))
                String.format(
                    context.getString(R.string.monthly),
                    context.getString(R.string.last) + " " + dayName
                )
            else
                null
        }
    }

    /**
     * Position 4 means monthly on a weekday: it resolves to MONTHLY_SAME_DAY unless
     * getWeekMonthString is null for a fifth occurrence, and then the last-week variant is chosen.
     */
    fun getSelectedFromIndex(index: Int) =
        if (index != 4) FrequencyType.fromInt(index)
        else {
            if (getWeekMonthString() != null) FrequencyType.MONTHLY_SAME_DAY else FrequencyType.MONTHLY_SAME_DAY_LAST_WEEK
        }

    fun generateRecurringDates(selectedFrequency: FrequencyType?, occurrences: Int): List<String> {
        val dates = mutableListOf<String>()
        // Works on a clone so the stored calendar is never advanced; with no calendar the result
        // is an empty list.
        val baseCalendar = calendar?.clone() as? Calendar

        // The start date is always first, so occurrences of 1 or less, or a null type, give one
        // entry; the Z pattern adds a zone offset such as -0500.
        baseCalendar?.let {
            // Include the start date
            dates.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(it.time))

            when (selectedFrequency) {
                FrequencyType.DAILY -> {
                    for (i in 1 until occurrences) {
                        it.add(Calendar.DATE, 1)
                        dates.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(it.time))
                    }
                }

                FrequencyType.WEEKLY -> {
                    for (i in 1 until occurrences) {
                        it.add(Calendar.DATE, 7)
                        dates.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(it.time))
                    }
                }

                FrequencyType.BIWEEKLY -> {
                    for (i in 1 until occurrences) {
                        it.add(Calendar.DATE, 14)
                        dates.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(it.time))
                    }
                }

                FrequencyType.MONTHLY -> {
                    for (i in 1 until occurrences) {
                        // Each entry is built from the start date plus i months rather than from
                        // the previous entry, so a clamped short month does not pull later dates
                        // earlier.
                        val nextDate = it.clone() as? Calendar

                        // Calendar clamps to the last day of the month: the 31st plus one month
                        // gives the 28th of a 28-day February, then 31 - 28 = 3 days are added,
                        // giving the 3rd of March.
                        nextDate?.let { cal ->
                            cal.add(Calendar.MONTH, i)
                            // Check if the day of month changed because the target month is shorter
                            if (cal.get(Calendar.DAY_OF_MONTH) != it.get(Calendar.DAY_OF_MONTH)) {
                                // Shift forward by the missing days
                                cal.add(
                                    Calendar.DATE,
                                    it.get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH)
                                )
                            }

                            dates.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(cal.time))
                        }

                    }
                }

                FrequencyType.MONTHLY_SAME_DAY -> {
                    // These two fields are captured once, so every later month, for example each
                    // second Tuesday, is resolved from them after the copy moves ahead one month.
                    val weekOfMonth = it.get(Calendar.DAY_OF_WEEK_IN_MONTH)
                    val dayOfWeek = it.get(Calendar.DAY_OF_WEEK)

                    for (i in 1 until occurrences) {
                        it.add(Calendar.MONTH, 1)
                        it.set(Calendar.DAY_OF_WEEK_IN_MONTH, weekOfMonth)
                        it.set(Calendar.DAY_OF_WEEK, dayOfWeek)

                        dates.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(it.time))
                    }
                }

                FrequencyType.MONTHLY_SAME_DAY_LAST_WEEK -> {
                    val dayOfWeek = it.get(Calendar.DAY_OF_WEEK)

                    for (i in 1 until occurrences) {
                        it.add(Calendar.MONTH, 1)
                        // The month is read after advancing so that an overflow can be detected:
                        // in a month with four Fridays, the fifth one resolves into the next
                        // month, and stepping back 7 days reaches the last Friday.
                        val startingMonth = it.get(Calendar.MONTH)
                        it.set(Calendar.DAY_OF_WEEK_IN_MONTH, 5) // Set to the fifth occurrence of the weekday
                        it.set(Calendar.DAY_OF_WEEK, dayOfWeek) // Set to the same day of the week

                        // If the fifth occurrence spills into the next month, go back one week
                        if (startingMonth != it.get(Calendar.MONTH)) {
                            it.add(Calendar.DATE, -7)
                        }

                        dates.add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(it.time))
                    }
                }

                else -> {

                }
            }
        }

        return dates
    }

    /**
     * Returns a nullable String because the two weekday-in-month labels can be null.
     */
    fun getStringRepresentation(frequencyType: FrequencyType) = when (frequencyType) {
        FrequencyType.DAILY -> this.getDailyString()
        FrequencyType.WEEKLY -> this.getWeeklyString()
        FrequencyType.BIWEEKLY -> this.getBiweeklyString()
        FrequencyType.MONTHLY -> this.getMonthlyString()
        FrequencyType.MONTHLY_SAME_DAY -> this.getWeekMonthString()
        FrequencyType.MONTHLY_SAME_DAY_LAST_WEEK -> this.getLastWeekOfMonthString()
        else -> null
    }
}
