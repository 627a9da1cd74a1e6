package com.belrozo.videobox.util;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Time;

import java.util.Calendar;
import java.util.HashMap;

import us.zoom.libtools.helper.TemplateFormatter;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;

public class DateTimeUtil {

    /**
     * Formats a date.
     * <p>
     * If showYear is true and the date is not in the current year, the long month
     * format is used so that the year is shown.
     */
    public static String formatDateMaybeYear(Context context, long milis, boolean showYear) {
        // Only the year is compared. Both Calendar and Time use the default time zone.
        final Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        Time time = new Time();
        time.set(milis);
        if (time.year != year && showYear) {
            return DateTimeUtils.formatDateLongMonth(context, milis);
        }
        return DateTimeUtils.formatDateTimeLongWeekday(context, milis);
    }

    public static String formatTimeOrDate(Context context, long milis) {
        // Today shows only a 12-hour time. Every other day shows a US numeric date.
        if (DateUtils.isToday(milis))
            return DateTimeUtils.format12HourTime(milis);

        return DateTimeUtils.formatNumericDate(milis);
    }

    public static String formatTime(Context context, long milis) {
        return DateTimeUtils.formatClockTime(context, milis);
    }

    /**
     * Always uses relative wording for yesterday, today and tomorrow.
     */
    public static String formatRelativeDate(Context context, long milis, boolean showYear,
                                            boolean showTimeFollowing) {
        return formatSmartDateTime(context, milis, showYear, true, showTimeFollowing);
    }

    /**
     * Formats date time either as "Today/Yesterday/Tomorrow" with the time,
     * or as a date optionally followed by the time.
     *
     * @param showYear whether to show year
     * @param relativeDate use "Today/Yesterday/Tomorrow" instead of plain date.
     * @param showTimeFollowing show time in the output
     * @return formatted date
     */
    public static String formatSmartDateTime(Context context, long milis, boolean showYear,
                                             boolean relativeDate, boolean showTimeFollowing) {
        if (relativeDate) {
            // Only offsets 0, 1 and -1 get relative wording. Any other offset falls through to the
            // plain date format below.
            int days = DateTimeUtils.daysBetween(milis, System.currentTimeMillis());
            if (days == 0) {
                HashMap<String, String> variables = new HashMap<>();
                // For relative days the time is always shown, whatever showYear and
                // showTimeFollowing say.
                variables.put("time", DateTimeUtils.formatClockTime(context, milis));
                return new TemplateFormatter(context.getString(R.string.zm_today_time))
                    .format(variables);
            }
            if (days == 1) {
                HashMap<String, String> variables = new HashMap<>();
                variables.put("time", DateTimeUtils.formatClockTime(context, milis));
                return new TemplateFormatter(context.getString(R.string.zm_tomorrow_time))
                    .format(variables);
            }
            if (days == -1) {
                HashMap<String, String> variables = new HashMap<>();
                variables.put("time", DateTimeUtils.formatClockTime(context, milis));
                return new TemplateFormatter(context
                        .getString(R.string.zm_yesterday_time))
                        .format(variables);
            }
        }

        HashMap<String, String> variables = new HashMap<>();
        // The year appears only when showYear is set and the date is outside the current year.
        variables.put("date", formatDateMaybeYear(context, milis, showYear));
        if (showTimeFollowing) {
            variables.put("time", DateTimeUtils.formatClockTime(context, milis));
            return new TemplateFormatter(context.getString(R.string.zm_date_time))
                    .format(variables);
        }
        // Without the time, only the "date" variable is filled.
        return new TemplateFormatter(context.getString(R.string.zm_date_75475))
                .format(variables);
    }

    /**
     * Formats date time to a string like:
     * "Today", "Yesterday" or a numeric date with year.
     *
     * @param timeMillis time to be formated
     * @return formatted date
     */
    public static String formatDayLabel(Context context, long timeMillis) {
        String result;
        // Tomorrow and all other days that are neither today nor yesterday get the numeric date
        // with year.
        if (DateUtils.isToday(timeMillis)) {
            result = context.getString(R.string.zm_today_85318);
        } else if (DateTimeUtils.isYesterday(timeMillis)) {
            result = context.getString(R.string.zm_yesterday_85318);
        } else {
            // Numeric date with year
            result = DateUtils.formatDateTime(context, timeMillis,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                            | DateUtils.FORMAT_NUMERIC_DATE);
        }
        return result;
    }
}
