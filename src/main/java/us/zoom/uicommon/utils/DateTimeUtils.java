package us.zoom.uicommon.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.TemplateFormatter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.videomeetings.R;

/**
 * Utility functions to format dates and times.
 */
public class DateTimeUtils {
  public static final String DATE_FORMAT_YMD = "yyyy-MM-dd";
  /**
   * Z here is a pattern letter for an offset like +0100, while ISO_DATE_TIME_UTC quotes 'Z' as a
   * literal, so that format does not read a zone and a parse keeps the formatter's own time zone.
   */
  public static final String ISO_DATE_TIME_ZONE = "yyyy-MM-dd'T'HH:mm:ssZ";
  public static final String ISO_DATE_TIME_UTC = "yyyy-MM-dd'T'HH:mm:ss'Z'";
  public static final String ISO_DATE_TIME_MILLIS_UTC = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
  public static final String ISO_DATE_TIME_MILLIS_ZONE = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
  /**
   * A day is taken as exactly 24 hours everywhere in this class.
   */
  public static final long MILLIS_PER_DAY = 86400000;
  public static final long SECONDS_PER_DAY = 86400;
  public static final long MINUTES_PER_DAY = 1440;
  public static final long SECONDS_PER_HOUR = 3600;
  public static final long SECONDS_PER_MINUTE = 60;
  public static final long MILLIS_PER_MINUTE = 60000;
  public static final long MILLIS_PER_HOUR = 3600000;
  public static final int DAYS_PER_WEEK = 7;

  /**
   * Formats the hours and minutes left until the given time, ignoring whole days.
   * A time that has already passed is shown as one minute.
   */
  public static String formatTimeRemaining(Context context, long time) {
    long remaining = time - System.currentTimeMillis();
    StringBuilder builder = new StringBuilder();
    // Zero or negative means the time has come or passed; one minute is shown instead of zero or a
    // negative count.
    if (remaining <= 0) {
      builder.append(context.getResources()
          .getQuantityString(R.plurals.zm_schedule_meeting_min_311995, 1, 1));
    } else {
      // Whole days are dropped and only the remainder within a day is shown. 26h 30m left gives 2h
      // 30m; minutes are truncated, so 90 seconds shows as 1 minute.
      long remainderOfDay = remaining - remaining / MILLIS_PER_DAY * MILLIS_PER_DAY;
      int hours = (int) (remainderOfDay / MILLIS_PER_HOUR);
      int minutes = (int) ((remainderOfDay - hours * MILLIS_PER_HOUR) / MILLIS_PER_MINUTE);
      if (hours > 0) {
        builder.append(context.getResources()
            .getQuantityString(R.plurals.zm_schedule_meeting_hour_311995, hours, hours))
            .append(" ");
      }
      builder.append(context.getResources()
          .getQuantityString(R.plurals.zm_schedule_meeting_min_311995, minutes, minutes));
    }
    return builder.toString();
  }

  public static String formatAbbrevWeekdayDate(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_WEEKDAY |
            DateUtils.FORMAT_NO_YEAR |
            DateUtils.FORMAT_SHOW_DATE |
            DateUtils.FORMAT_ABBREV_ALL);
  }

  public static String formatTime(Context context, long time) {
    return formatClockTime(context, time);
  }

  /** The date part of the time in the locale's format; the year only when it is not this year. */
  public static String formatDate(Context context, long time) {
    return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE);
  }

  /** One end of a date range: the date with abbreviated month and always the year. */
  public static String formatRangeDate(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
  }

  public static String formatAbbrevWeekdayDateWithYear(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_WEEKDAY |
            DateUtils.FORMAT_SHOW_YEAR |
            DateUtils.FORMAT_SHOW_DATE |
            DateUtils.FORMAT_ABBREV_ALL);
  }

  /**
   * Format a quantity of time elapsed, using the largest non-zero unit.
   * A single day is shown as 24 hours.
   */
  public static String formatElapsedYearMonthDay(Context context, long years,
      long months, long days) {
    // Years win over months and months over days; a days value of 0 shows "0 days". The long is
    // cast to int only to choose the plural form.
    if (years != 0) {
      return context.getResources().getQuantityString(
          R.plurals.zm_mm_msg_year_439129, (int)years, years);
    } else if (months != 0) {
      return context.getResources().getQuantityString(R.plurals.zm_mm_msg_month_439129, (int)months, months);
    } else if (days == 1) {
      // One day is shown as 24 hours, using the hour plural.
      return context.getResources().getQuantityString(
          R.plurals.zm_mm_msg_hour_439129, 24, 24);
    } else {
      return context.getResources().getQuantityString(
          R.plurals.zm_mm_msg_day_439129, (int)days, days);
    }
  }

  public static String formatDateTimeRelative(
          Context context,
          long time,
          boolean withYear) {
    return formatRelativeDateTimeOptional(context, time, withYear, true);
  }

  public static String formatDateTimeCapAmPm(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_TIME |
            DateUtils.FORMAT_SHOW_DATE |
            DateUtils.FORMAT_CAP_AMPM |
            DateUtils.FORMAT_NO_NOON |
            DateUtils.FORMAT_NO_MIDNIGHT);
  }

  public static String formatNumericDate(long time) {
    Date date = new Date(time);
    // Uses the default locale and time zone; month and day are not zero-padded, e.g. "1/5/2024".
    return new SimpleDateFormat("M/d/yyyy").format(date);
  }

  /**
   * Formats a date with the date format set in the system settings, if any.
   */
  public static String formatDateFromSettings(Context context, long time) {
    String dateTimeFormatString =
        Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);
    // The system date format setting may be unset or empty, in which case the numeric date with
    // year is used.
    if (!StringUtils.isEmptyOrNull(dateTimeFormatString)) {
      return DateFormat.format(dateTimeFormatString, time).toString();
    }
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_YEAR |
            DateUtils.FORMAT_SHOW_DATE |
            DateUtils.FORMAT_NO_NOON |
            DateUtils.FORMAT_NO_MIDNIGHT |
            DateUtils.FORMAT_NUMERIC_DATE);
  }

  public static String format24HourTime(long time) {
    Date date = new Date(time);
    return new SimpleDateFormat("HH:mm:ss").format(date);
  }

  public static String formatTimeMin(long time) {
    return new SimpleDateFormat("HH:mm").format(new Date(time));
  }

  public static String formatWeekday(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_WEEKDAY |
            DateUtils.FORMAT_ABBREV_WEEKDAY);
  }

  public static String formatDateLongMonth(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_YEAR |
            DateUtils.FORMAT_SHOW_DATE);
  }

  public static String formatDateTimeLongWeekday(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_WEEKDAY |
            DateUtils.FORMAT_SHOW_DATE |
            DateUtils.FORMAT_SHOW_TIME);
  }

  public static String formatDateWithYear(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_YEAR |
            DateUtils.FORMAT_SHOW_DATE |
            DateUtils.FORMAT_ABBREV_ALL);
  }

  /**
   * Returns today, yesterday or tomorrow if it applies; otherwise, the date.
   */
  public static String formatRelativeDay(Context context, long time) {
    long now = System.currentTimeMillis();
    // Moves a full 24 hours from now rather than to the previous calendar day.
    long yesterday = now - MILLIS_PER_DAY;
    long tomorrow = now + MILLIS_PER_DAY;
    if (isSameDay(time, now)) {
      return context.getString(R.string.zm_lbl_today_196942);
    } else if (isSameDay(time, yesterday)) {
      return context.getString(R.string.zm_lbl_yesterday_196942);
    } else if (isSameDay(time, tomorrow)) {
      return context.getString(R.string.zm_lbl_tomorrow_287600);
    } else {
      return formatAbbrevWeekdayDate(context, time);
    }
  }

  /**
   * Returns the time if today, yesterday, the weekday if within this week,
   * the date without year if within this year; otherwise, the date with year.
   */
  public static String formatPastDateTime(Context context, long dateTime)  {
    long now = System.currentTimeMillis();
    long yesterday = now - MILLIS_PER_DAY;
    if ( DateTimeUtils.isSameDay(dateTime, now) )  {
      return formatClockTime(context, dateTime);
    }
    if ( DateTimeUtils.isSameDay(dateTime, yesterday) )  {
      return context.getString(R.string.zm_lbl_yesterday_196942);
    }

    // Today and yesterday are checked first; otherwise a date in the current week would show as a
    // weekday name instead.
    if ( DateTimeUtils.isSameWeekAsNow(dateTime) ) {
      return formatWeekday(context, dateTime);
    }
    if ( DateTimeUtils.isSameYearAsNow(dateTime) ) {
      return formatMonthDay(context, dateTime);
    }
    return formatDateWithYear(context, dateTime);
  }

  /**
   * Returns the time if today, tomorrow, the weekday if within this week,
   * the date without year if within this year; otherwise, the date with year.
   */
  public static String formatFutureDateTime(Context context, long dateTime) {
    long now = System.currentTimeMillis();
    long tom = now + MILLIS_PER_DAY;
    if ( DateTimeUtils.isSameDay(dateTime, now) )  {
      return formatClockTime(context, dateTime);
    }
    if ( DateTimeUtils.isSameDay(dateTime, tom) )  {
      return context.getString(R.string.zm_lbl_tomorrow_287600);
    }

    // Dates after tomorrow but in the current week show as a weekday name.
    if ( DateTimeUtils.isSameWeekAsNow(dateTime) ) {
      return formatWeekday(context, dateTime);
    }
    if ( DateTimeUtils.isSameYearAsNow(dateTime) ) {
      return formatMonthDay(context, dateTime);
    }
    return formatDateWithYear(context, dateTime);
  }

  /**
   * Returns the time if today; otherwise, the past date followed by the time.
   */
  public static String formatDateAndTimePast(Context context, long date) {
    if (isSameDay(date, System.currentTimeMillis())) {
      return formatClockTime(context, date);
    }
    return context.getString(
        R.string.zm_lbl_date_and_time_196942,
        formatPastDateTime(context, date),
        formatClockTime(context, date));
  }

  /**
   * Returns the time if today; otherwise, the future date followed by the time.
   */
  public static String formatDateAndTimeFuture(Context context, long date) {
    if (isSameDay(date, System.currentTimeMillis())) {
      return formatClockTime(context, date);
    }
    return context.getString(
        R.string.zm_lbl_date_and_time_196942,
        formatFutureDateTime(context, date),
        formatClockTime(context, date));
  }

  /**
   * Returns today if the date is today; otherwise, the past date.
   */
  public static String formatDayOrRelative(Context context, long date) {
    if ( DateTimeUtils.isSameDay(date, System.currentTimeMillis()) )  {
      return context.getString(R.string.zm_lbl_today_196942);
    }
    return formatPastDateTime(context, date);
  }

  /**
   * Returns the day (today, yesterday, weekday or date) followed by the time.
   */
  public static String formatDateAndTimeWithDay(Context context, long date) {
    return context.getString(R.string.zm_lbl_date_and_time_196942,
            formatDayOrRelative(context,date), formatClockTime(context, date));
  }

  /**
   * Returns how much time has passed since the date: seconds ago, minutes ago,
   * hours ago if today; otherwise, the day and time.
   */
  public static String formatTimeAgo(Context context, long date) {
    final long now = System.currentTimeMillis();

    // A date in the future gives a negative difference, so it also lands in this first branch.
    if (isWithinMinute(now, date)) {
      return context.getString(R.string.zm_lbl_sec_ago_271177);
    } else {
      if (isWithinHour(now, date)) {
        // Truncated: 59 minutes 59 seconds shows as 59 minutes.
        return context.getString(R.string.zm_lbl_min_ago_271177, (now - date) / MILLIS_PER_MINUTE);
      } else {
        // Beyond an hour, the hour count is used only while the date is still today; earlier days
        // fall back to the day and time.
        if (isToday(date)) {
          return context.getString(R.string.zm_lbl_hour_ago_271177, (now - date) / MILLIS_PER_HOUR);
        } else {
          return formatDateAndTimeWithDay(context, date);
        }
      }
    }
  }

  /**
   * Returns how much time has passed since the date: seconds ago, minutes ago,
   * hours ago if today; otherwise, the day without time.
   */
  public static String formatTimeAgoShort(Context context, long date) {
    final long now = System.currentTimeMillis();

    if (isWithinMinute(now, date)) {
      return context.getString(R.string.zm_lbl_sec_ago_271177);
    } else {
      if (isWithinHour(now, date)) {
        return context.getString(R.string.zm_lbl_min_ago_271177, (now - date) / MILLIS_PER_MINUTE);
      } else {
        if (isToday(date)) {
          return context.getString(R.string.zm_lbl_hour_ago_271177, (now - date) / MILLIS_PER_HOUR);
        } else {
          return DateTimeUtils.formatDayOrRelative(context, date);
        }
      }
    }
  }

  /**
   * Returns the date and appends today if the given date is today.
   *
   * @param context
   * @param date Date to format.
   */
  public static String formatDateWithToday(Context context, long date) {
    // The today label is appended after a space, following the weekday date.
    if ( DateTimeUtils.isSameDay(date, System.currentTimeMillis()) )  {
      return formatWeekdayDate(context, date) + " " + context.getString(R.string.zm_lbl_today_196942);
    }
    return formatWeekdayDate(context, date);
  }

  /**
   * The date (month and day, with the year only outside this year) followed by the time, for a
   * time on a day other than today.
   */
  public static String formatDateTimeAlternate(Context context, long time) {
    String date = isSameYearAsNow(time) ? formatMonthDay(context, time) : formatDateWithYear(context, time);
    return context.getString(R.string.zm_lbl_date_and_time_196942, date, formatClockTime(context, time));
  }

  public static String formatDateTimeWithYear(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_TIME |
            DateUtils.FORMAT_SHOW_YEAR |
            DateUtils.FORMAT_SHOW_DATE |
            DateUtils.FORMAT_CAP_AMPM |
            DateUtils.FORMAT_NO_NOON |
            DateUtils.FORMAT_NO_MIDNIGHT);
  }

  /**
   * Format time according to system settings.
   *
   * @param time Time to format.
   */
  public static String formatClockTime(Context context, long time) {
    // NO_NOON and NO_MIDNIGHT show digits instead of those words; 12 or 24 hour follows the system
    // setting.
    return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME
        | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
  }

  public static String formatClockTimeCapAmPm(Context context, long time) {
    return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME
        | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
  }

  /**
   * FORMAT_12HOUR forces a 12 hour clock regardless of the system setting.
   */
  public static String formatClockTime12Hour(Context context, long time) {
    return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME
        | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_CAP_AMPM);
  }

  /**
   * Returns the time if today, yesterday; otherwise, the date.
   */
  public static String formatMessageTime(Context context, long time) {
    long now = System.currentTimeMillis();
    long yesterday = now - MILLIS_PER_DAY;
    if (isSameDay(time, now)) {
      return formatClockTime(context, time);
    }
    if (isSameDay(time, yesterday)) {
      return context.getString(R.string.zm_lbl_yesterday_196942);
    }
    return formatWeekdayDate(context, time);
  }

  public static String formatDateNumeric(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
            DateUtils.FORMAT_SHOW_YEAR |
                    DateUtils.FORMAT_SHOW_DATE);
  }

  public static String formatDateAndClockTime(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_TIME |
            DateUtils.FORMAT_SHOW_DATE |
            DateUtils.FORMAT_NO_NOON |
            DateUtils.FORMAT_NO_MIDNIGHT);
  }

  /**
   * Returns true if two timestamps are in the same day.
   */
  public static boolean isSameDay(long time1, long time2) {
    Date value1 = new Date(time1);
    Date value2 = new Date(time2);
    // Uses the deprecated Date getters, which read the fields in the default time zone.
    return value1.getYear() == value2.getYear() &&
             value1.getMonth() == value2.getMonth() &&
             value1.getDate() == value2.getDate();
  }

  public static String formatHourMinuteAmPm(long time) {
    return format12HourTime(time);
  }

  public static String format12HourTime(long time) {
    Date date = new Date(time);
    return new SimpleDateFormat("hh:mm a").format(date);
  }

  public static int hoursBetween(long earlierDate, long laterDate) {
      return (int) ((startOfDayMillis(laterDate) - startOfDayMillis(earlierDate)) / MILLIS_PER_HOUR);
  }

  /**
   * Calculate a difference in calendar years between two dates expressed in time
   * since January 1, 1970.
   */
  public static int yearsBetween(long earlierDate, long laterDate) {
    Calendar earlyCal = Calendar.getInstance();
    Calendar laterCal = Calendar.getInstance();
    earlyCal.setTimeInMillis(earlierDate);
    laterCal.setTimeInMillis(laterDate);
    // Only the YEAR fields are subtracted: 31 Dec to 1 Jan of the next year gives 1.
    int years = laterCal.get(Calendar.YEAR) - earlyCal.get(Calendar.YEAR);
    return years;
  }

  /**
   * True if the date is yesterday.
   */
  public static boolean isYesterday(long date) {
    return isSameDay(date, System.currentTimeMillis() - MILLIS_PER_DAY);
  }

  public static String formatDateTimeRelativeOptional(
          Context context,
          long time,
          boolean absoluteDate,
          boolean displayTime) {
    return formatRelativeDateTimeWithOptions(context, time, absoluteDate, true, displayTime);
  }

  /**
   * Formats a date and time with the default date/time format; the context is not used.
   */
  public static String formatDateTimeFromCalendar(Context context, Calendar calendar) {
    return formatWithCalendar(java.text.DateFormat.getDateTimeInstance(), calendar);
  }

  /**
   * Formats a date and time with the default date/time format; the context is not used.
   */
  public static String formatDateTimeFromDate(Context context, Date localDate, TimeZone localeTimeZone) {
    return formatWithDateZone(java.text.DateFormat.getDateTimeInstance(), localDate, localeTimeZone);
  }

  /**
   * Formats a date and time in the MEDIUM date and MEDIUM time style; the context is not used.
   */
  public static String formatDateTimeMedium(Context context, long time) {
    return java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.MEDIUM)
        .format(new Date(time));
  }

  /**
   * Formats the hours and minutes between the clock times of two timestamps.
   * @param context
   * @param timeFrom
   * @param timeTo
   * @return
   */
  public static String formatTimeSpan(Context context, long timeFrom, long timeTo) {

    String spanByText = "";
    Calendar calendarFrom = Calendar.getInstance();
    Calendar calendarTo = Calendar.getInstance();


    calendarFrom.setTimeInMillis(timeFrom);
    calendarTo.setTimeInMillis(timeTo);

    calendarTo.get(Calendar.DAY_OF_YEAR);
    calendarFrom.get(Calendar.DAY_OF_YEAR);
    // Only the clock fields are compared, so the date is ignored and the span wraps across
    // midnight. From 23:30 to 00:15: hours -23 + 24 = 1, minutes -15 becomes 45 with hours 0,
    // giving "45 min".
    int nHourDifference = calendarTo.get(Calendar.HOUR_OF_DAY) - calendarFrom.get(Calendar.HOUR_OF_DAY);
    if (nHourDifference < 0) {
      nHourDifference += 24;
    }
    int nMinTDifference = calendarTo.get(Calendar.MINUTE) - calendarFrom.get(Calendar.MINUTE);

    if(nMinTDifference < 0 ){
      nHourDifference--;
      nMinTDifference = nMinTDifference + 60;
    }

    // Zero parts are left out, so equal clock times return an empty string.
    if (nHourDifference > 0) {
      spanByText += context.getResources().
          getQuantityString(R.plurals.zm_schedule_meeting_hour_311995, nHourDifference, nHourDifference) + " ";
    }

    if (nMinTDifference > 0) {
      spanByText += context.getResources().
          getQuantityString(R.plurals.zm_schedule_meeting_min_311995, nMinTDifference, nMinTDifference);
    }

    return spanByText;
  }

  public static String formatShortDateTime(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_TIME |
            DateUtils.FORMAT_SHOW_DATE);
  }

  public static String formatMonthDay(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_DATE |
            DateUtils.FORMAT_ABBREV_MONTH);
  }

  /**
   * Formats a number of seconds as [days:]HH:mm:ss.
   */
  public static String formatDuration(long seconds) {

    StringBuilder downloadDate = new StringBuilder();

    // 90061 seconds gives "1:01:01:01"; 61 gives "01:01"; 5 gives "00:05". The days and hours
    // parts appear only when reached.
    if (seconds >= SECONDS_PER_DAY) {
      downloadDate.append(seconds/SECONDS_PER_DAY).append(":");
      seconds = seconds % SECONDS_PER_DAY;
    }

    if (seconds >= SECONDS_PER_HOUR) {
      downloadDate.append(String.format("%02d", seconds/SECONDS_PER_HOUR)).append(":");
      seconds = seconds % SECONDS_PER_HOUR;
    }

    if (seconds >= SECONDS_PER_MINUTE) {
      downloadDate.append(String.format("%02d", seconds/SECONDS_PER_MINUTE)).append(":");
      seconds = seconds % SECONDS_PER_MINUTE;
    } else {
      downloadDate.append("00:");
    }

    downloadDate.append(String.format("%02d", (int)seconds));

    return downloadDate.toString();
  }

  /**
   * Returns true if two timestamps are in the same calendar month.
   */
  public static boolean isSameMonth(long time1, long time2) {
    Calendar first = Calendar.getInstance();
    first.setTimeInMillis(time1);
    Calendar second = Calendar.getInstance();
    second.setTimeInMillis(time2);

    return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
        first.get(Calendar.MONTH) == second.get(Calendar.MONTH);
  }

  /**
   * Returns true if two timestamps are in the same calendar week.
   */
  public static boolean isSameWeek(long time1, long time2) {
    Date value1 = new Date(time1);
    Date value2 = new Date(time2);
    Calendar cal1 = Calendar.getInstance();
    Calendar cal2 = Calendar.getInstance();
    cal1.setTime(value1);
    cal2.setTime(value2);
    // WEEK_OF_YEAR is compared only within the same calendar year, so two dates in one week that
    // spans New Year are not the same week. The first day of the week comes from the default
    // locale.
    return DateTimeUtils.isSameYear(time1, time2)
        && cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR);
  }

  public static String formatFullDate(Context context, long dateTime) {
    return DateUtils.formatDateTime(context, dateTime,
        DateUtils.FORMAT_SHOW_WEEKDAY |
            DateUtils.FORMAT_SHOW_YEAR |
            DateUtils.FORMAT_SHOW_DATE |
            DateUtils.FORMAT_ABBREV_WEEKDAY);
  }

  public static String formatFullDateTime(Context context, long dateTime) {
    return DateUtils.formatDateTime(context, dateTime,
        DateUtils.FORMAT_SHOW_TIME |
            DateUtils.FORMAT_SHOW_WEEKDAY |
            DateUtils.FORMAT_SHOW_YEAR |
            DateUtils.FORMAT_SHOW_DATE |
            DateUtils.FORMAT_ABBREV_WEEKDAY);
  }

  /**
   * Calculate a difference in calendar months between two dates expressed in time
   * since January 1, 1970.
   */
  public static int monthsBetween(long earlierDate, long laterDate) {
    Calendar earlyCal = Calendar.getInstance();
    Calendar laterCal = Calendar.getInstance();
    earlyCal.setTimeInMillis(earlierDate);
    laterCal.setTimeInMillis(laterDate);
    // Months ignore the day of month: 31 Dec 2023 to 1 Jan 2024 gives 12 + (0 - 11) = 1.
    int months = yearsBetween(earlierDate, laterDate) * 12;
    months += laterCal.get(Calendar.MONTH) - earlyCal.get(Calendar.MONTH);
    return months;
  }

  /**
   * Returns the start of the day, using the raw offset of the default time zone.
   */
  public static long startOfDayMillis(long date) {
    // getRawOffset excludes daylight saving, so while it is in effect the boundary is one hour off
    // local midnight. For UTC+1, date 1000 gives days 0 and returns -3600000.
    long offset = TimeZone.getDefault().getRawOffset();
    long days = (date + offset) / MILLIS_PER_DAY;
    return (days * MILLIS_PER_DAY) - offset;
  }

  /**
   * True if the timestamp is in the current calendar year.
   */
  public static boolean isSameYearAsNow(long date) {
    return isSameYear(System.currentTimeMillis(), date);
  }

  /**
   * True if the timestamp is today.
   */
  public static boolean isToday(long time) {
    return isSameDay(time, System.currentTimeMillis());
  }

  /**
   * True if the timestamp is tomorrow.
   */
  public static boolean isTomorrow(long time) {
    return isSameDay(time, System.currentTimeMillis() + MILLIS_PER_DAY);
  }

  /**
   * Formats a date and time, using today, tomorrow or yesterday with the time
   * if relative is set and it applies.
   */
  public static String formatRelativeDateTimeOptional(
          Context context,
          long time,
          boolean absoluteDate,
          boolean relative) {

    if (relative)  {
      // The time is passed first, so a future time gives a positive interval; that is why 1
      // selects the tomorrow template.
      int interval = DateTimeUtils.daysBetween(time, System.currentTimeMillis());
      if (interval == 0) {
        HashMap<String, String> propertyValues = new HashMap<String, String>();
        propertyValues.put("time", DateTimeUtils.formatClockTime(context, time));
        TemplateFormatter dataTimeTemplate = new TemplateFormatter(context.getString(R.string.zm_today_time));
        return dataTimeTemplate.format(propertyValues);
      } else if (interval == 1) {
        HashMap<String, String> propertyValues = new HashMap<String, String>();
        propertyValues.put("time", DateTimeUtils.formatClockTime(context, time));
        TemplateFormatter dataTimeTemplate = new TemplateFormatter(context.getString(R.string.zm_tomorrow_time));
        return dataTimeTemplate.format(propertyValues);
      } else if (interval == -1) {
        HashMap<String, String> propertyValues = new HashMap<String, String>();
        propertyValues.put("time", DateTimeUtils.formatClockTime(context, time));
        TemplateFormatter dataTimeTemplate = new TemplateFormatter(context.getString(R.string.zm_yesterday_time));
        return dataTimeTemplate.format(propertyValues);
      }
    }

    HashMap<String, String> propertyValues = new HashMap<String, String>();
    // absoluteDate picks formatFullDate, which always has the year, over formatWeekdayDate, which
    // never has it.
    propertyValues.put("date", DateTimeUtils.formatDateOptionalYear(context, time, absoluteDate));
    propertyValues.put("time", DateTimeUtils.formatClockTime(context, time));
    TemplateFormatter dataTimeTemplate = new TemplateFormatter(context.getString(R.string.zm_date_time));
    return dataTimeTemplate.format(propertyValues);
  }

  /**
   * Returns a timestamp relative to the current time, e.g. "3 hours ago".
   *
   * @param time Java timestamp in milliseconds.
   */
  public static String formatRelativeTime(long time) {
    // MINUTE_IN_MILLIS is the smallest unit reported, so differences under a minute are not shown
    // in seconds.
    return DateUtils.getRelativeTimeSpanString(
        time,
        Calendar.getInstance().getTimeInMillis(),
        DateUtils.MINUTE_IN_MILLIS).toString();
  }

  /**
   * Returns true if two timestamps are in the same calendar year.
   */
  public static boolean isSameYear(long time1, long time2) {
    Date value1 = new Date(time1);
    Date value2 = new Date(time2);

    Calendar first = Calendar.getInstance();
    Calendar second = Calendar.getInstance();
    first.setTime(value1);
    second.setTime(value2);
    return first.get(Calendar.YEAR) == second.get(Calendar.YEAR);
  }

  /**
   * Formats a number of seconds as HH:mm:ss.
   */
  public static String formatHoursMinutesSeconds(long seconds){

      StringBuilder downloadDate = new StringBuilder();

      // Hours are not capped at 24 and widen past two digits: 360000 seconds gives "100:00:00".
      if (seconds >= SECONDS_PER_HOUR) {
          downloadDate.append(String.format("%02d", seconds/SECONDS_PER_HOUR)).append(":");
          seconds = seconds % SECONDS_PER_HOUR;
      }else{
          downloadDate.append("00:");
      }

      if (seconds >= SECONDS_PER_MINUTE) {
          downloadDate.append(String.format("%02d", seconds/SECONDS_PER_MINUTE)).append(":");
          seconds = seconds % SECONDS_PER_MINUTE;
      } else {
          downloadDate.append("00:");
      }

      downloadDate.append(String.format("%02d", (int)seconds));

      return downloadDate.toString();
  }

  /**
   * Returns the end of the day of the given timestamp: 23:59:59.999.
   */
  public static long endOfDayMillis(long date) {
    Calendar cal  = Calendar.getInstance();
    cal.setTimeInMillis(date);

    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    cal.set(Calendar.SECOND, 59);
    // Using 999 makes every instant of the day compare less than or equal to the result.
    cal.set(Calendar.MILLISECOND, 999);
    return cal.getTime().getTime();
  }

  /**
   * Tells if this date is in the past.
   *
   * @param date to compare with the system date.
   * @return true if this date is before now, or false if it is not.
   */
  public static boolean isPast(long date) {
    long now = System.currentTimeMillis();
    // A date equal to now is not past.
    return now > date;
  }

  /**
   * True if the timestamp is in the current calendar week.
   */
  public static boolean isSameWeekAsNow(long date) {
    return isSameWeek(System.currentTimeMillis(), date);
  }

  public static String formatDateTimeRange(Context context, long fromTime, long toTime) {

    return DateUtils.formatDateRange(
        context, fromTime, toTime,
        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
            | DateUtils.FORMAT_ABBREV_TIME | DateUtils.FORMAT_ABBREV_ALL);
  }

  /**
   * Returns 23:59:59 on the first day of next week, with weeks starting on Sunday.
   */
  public static long endOfNextWeekMillis() {
    // Fields are only computed on getTime, so each set is applied in order. Setting the first day
    // of week before DAY_OF_WEEK picks the Sunday of the current Sunday-based week; adding a week
    // then moves to the next Sunday. From a Wednesday this gives the following Sunday at
    // 23:59:59.000.
    Calendar cal = Calendar.getInstance();
    cal.setFirstDayOfWeek(Calendar.SUNDAY);
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    cal.set(Calendar.SECOND, 59);
    cal.clear(Calendar.MILLISECOND);
    cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
    cal.add(Calendar.WEEK_OF_YEAR, 1);
    return cal.getTime().getTime();
  }

  /**
   * Returns 23:59:59 on the last day (Saturday) of the current week, with weeks starting on Sunday.
   */
  public static long endOfThisWeekMillis() {
    Calendar cal = Calendar.getInstance();
    cal.setFirstDayOfWeek(Calendar.SUNDAY);
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    cal.set(Calendar.SECOND, 59);
    cal.clear(Calendar.MILLISECOND);
    cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
    return cal.getTime().getTime();
  }

  public static String formatDateTimeAbbrev(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
  }

  public static String formatDateOptionalYear(Context context, long time, boolean withYear) {
    String timeDisplay;
    if (withYear) {
      timeDisplay = formatFullDate(context, time);
    } else {
      timeDisplay = formatWeekdayDate(context, time);
    }
    return timeDisplay;
  }

  /**
   * Format a date with the year only if includeYear is set and the date is
   * not in the current calendar year.
   *
   * @param dateTime Date/time to format
   * @param includeYear If true, include year when the year is not the current one
   */
  public static String formatDateWithYearIfNeeded(Context context, long dateTime, boolean includeYear) {

    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    Time time = new Time();
    time.set(dateTime);

    // Both years are read in the default time zone. The year is shown only when includeYear is set
    // and the date falls outside the current year.
    if(time.year!=currentYear && includeYear)
      return     formatAbbrevWeekdayDateWithYear(context, dateTime);

    return formatAbbrevWeekdayDate(context, dateTime);
  }

  public static String formatDayMonthYearTime(long time) {
    Date date = new Date(time);
    return new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(date);
  }

    /**
     * Extracts the day of week as digit from calendar.
     *
     * @param calendar the source of data
     * @return integer that represent the week day in the source
     *         specified where 1 corresponds to the first day (Sunday).
     */
    public static int getDayOfWeek(Calendar calendar) {

        // Every call is logged.
        Logger2.log("getTodayInWeek", " dateFrom.get(Calendar.DAY_OF_WEEK)=="+calendar.get(Calendar.DAY_OF_WEEK));

        return calendar.get(Calendar.DAY_OF_WEEK);
    }

  public static String formatWeekdayDate(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_WEEKDAY |
            DateUtils.FORMAT_NO_YEAR |
            DateUtils.FORMAT_SHOW_DATE |
            DateUtils.FORMAT_ABBREV_WEEKDAY);
  }

  /**
   * Returns the number of days from the start of referenceDate's day to the
   * start of date's day.
   */
  public static int daysBetween(long date, long referenceDate) {
    // Positive when date falls after referenceDate: 1 is tomorrow, -1 is yesterday, 0 is the same
    // day. Both ends go through startOfDayMillis, so the difference is a whole number of days.
    return (int) ((startOfDayMillis(date) - startOfDayMillis(referenceDate)) / MILLIS_PER_DAY);
  }

  /**
   * Formats a time according to the local conventions.
   *
   * @param context
   * @param calendar system time and date in a calendar object.
   * @return A String with formatted time.
   */
  public static String formatTimeFromCalendar(Context context, Calendar calendar) {
    java.text.DateFormat dateFormat;
    if(null == context) {
      dateFormat = java.text.DateFormat.getTimeInstance();
    }else{
      dateFormat = DateFormat.getTimeFormat(context);
    }
    return formatWithCalendar(dateFormat, calendar);
  }

  /**
   * Formats the hours and minutes between two timestamps; minutes are rounded up.
   */
  public static String formatDurationBetween(Context context, double startTime, double endTime) {
    double duration = endTime - startTime;
    // Truncated toward zero, so anything under an hour shows minutes only.
    int hours = (int) (duration / MILLIS_PER_HOUR);
    String spanByText;
    if (hours > 0) {
      spanByText = context.getResources()
          .getQuantityString(R.plurals.zm_schedule_meeting_hour_311995, hours, hours) + " ";
    } else {
      spanByText = "";
    }
    // The remainder within the hour is rounded up to whole minutes: 90.5 minutes gives 1 hour and
    // 31 minutes. An exact number of hours leaves "N hours " with a trailing space.
    int minutes = (int) Math.ceil(duration * 1.0 % MILLIS_PER_HOUR / 60000.0);
    return minutes > 0
        ? spanByText + context.getResources()
            .getQuantityString(R.plurals.zm_schedule_meeting_min_311995, minutes, minutes)
        : spanByText;
  }

  /**
   * Formats a time according to the local conventions.
   *
   * @param context
   * @param localDate with locale date and time data.
   * @param localeTimeZone for this locale date.
   * @return A String with formatted time.
   */
  public static String formatTimeFromDate(Context context, Date localDate, TimeZone localeTimeZone) {
    java.text.DateFormat dateFormat;
    if(null == context) {
      dateFormat = java.text.DateFormat.getTimeInstance();
    }else{
      dateFormat = DateFormat.getTimeFormat(context);
    }

    return formatWithDateZone(dateFormat, localDate, localeTimeZone);
  }

  /**
   * Formats a number of seconds in compact form, e.g. "1d 2h 3m" or "45s".
   */
  public static String formatDurationCompact(long seconds) {

    List<String> spanParts = new ArrayList<String>();

    // 45 gives "45s". From a minute up, leftover seconds are dropped: 90061 gives "1d 1h 1m", 3600
    // gives "1h".
    if (seconds < SECONDS_PER_MINUTE) {
      spanParts.add(String.format("%ds", (int) seconds));
    } else {
      if (seconds >= SECONDS_PER_DAY) {
        spanParts.add(String.format("%dd", seconds / SECONDS_PER_DAY));
        seconds = seconds % SECONDS_PER_DAY;
      }

      if (seconds >= SECONDS_PER_HOUR) {
        spanParts.add(String.format("%dh", seconds / SECONDS_PER_HOUR));
        seconds = seconds % SECONDS_PER_HOUR;
      }

      if (seconds >= SECONDS_PER_MINUTE) {
        spanParts.add(String.format("%dm", seconds / SECONDS_PER_MINUTE));
      }
    }

    // With no parts the join is empty.
    return StringUtils.safeString(TextUtils.join(" ", spanParts));
  }

  /**
   * Formats a date and, if displayTime is set, the time, using today, tomorrow
   * or yesterday with the time if relative is set and it applies.
   *
   * @param context Context used to format the date and time.
   * @param time The time to be formatted.
   * @param absoluteDate includes the year if the date is not in the current year.
   * @param relative formats using today, tomorrow or yesterday if it is possible.
   * @param displayTime indicates if we want to format with or without time.
   * @return a String with the formatted date and time.
   */
  public static String formatRelativeDateTimeWithOptions(
          Context context,
          long time,
          boolean absoluteDate,
          boolean relative,
          boolean displayTime) {

    if (relative)  {
      int interval = DateTimeUtils.daysBetween(time, System.currentTimeMillis());

      if (interval == 0) {
        HashMap<String, String> propertyValues = new HashMap<String, String>();
        propertyValues.put("time", DateTimeUtils.formatClockTime(context, time));

        TemplateFormatter dataTimeTemplate = new TemplateFormatter(context.getString(R.string.zm_today_time));
        return dataTimeTemplate.format(propertyValues);

      } else if (interval == 1) {
        HashMap<String, String> propertyValues = new HashMap<String, String>();
        propertyValues.put("time", DateTimeUtils.formatClockTime(context, time));

        TemplateFormatter dataTimeTemplate = new TemplateFormatter(context.getString(R.string.zm_tomorrow_time));
        return dataTimeTemplate.format(propertyValues);

      } else if (interval == -1) {
        HashMap<String, String> propertyValues = new HashMap<String, String>();
        propertyValues.put("time", DateTimeUtils.formatClockTime(context, time));

        TemplateFormatter dataTimeTemplate = new TemplateFormatter(context.getString(R.string.zm_yesterday_time));
        return dataTimeTemplate.format(propertyValues);

      }
    }

    HashMap<String, String> propertyValues = new HashMap<String, String>();
    // Here absoluteDate adds the year only when it is not the current year.
    // formatRelativeDateTimeOptional passes it to formatDateOptionalYear, which always shows the
    // year when it is set.
    propertyValues.put("date", DateTimeUtils.formatDateWithYearIfNeeded(context, time, absoluteDate));

    TemplateFormatter dateTimeTemplate;

    if (displayTime) {
      propertyValues.put("time", DateTimeUtils.formatClockTime(context, time));
      dateTimeTemplate = new TemplateFormatter(context.getString(R.string.zm_date_time));

    } else {
      dateTimeTemplate = new TemplateFormatter(context.getString(R.string.zm_date_75475));
    }

    return dateTimeTemplate.format(propertyValues);
  }

  /**
   * Parse date from string.
   *
   * @param value the input value that must be parsed.
   * @param formats this string array that includes all the possible formats
   *        that can be used. Using null throws an exception.
   * @return the milliseconds since January 1, 1970, 00:00:00 GMT represented
   *         by this date;
   *         -1 if the value is null or empty;
   *         or -1 if the value does not have any of the formats expressed.
   */
  public static long parseDate(String value, String... formats) {
      if (StringUtils.isEmptyOrNull(value)) {
          return -1;
      }

      java.text.DateFormat dateFormat = null;
      Date date = null;
      // Formats are tried in the given order and the first one that parses wins; a null array
      // throws when the loop starts.
      for (String format : formats) {
          dateFormat = new SimpleDateFormat(format);
          // Parsing is done in GMT, so a value with no zone is read as UTC; "2020-01-02" gives
          // 1577923200000.
          dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

          try {
              // DateFormat.parse(String) succeeds on a leading match and ignores trailing text, so
              // list longer formats before shorter ones: "yyyy-MM-dd" tried first would accept
              // "2020-01-02T10:00:00Z" and drop the time.
              date = dateFormat.parse(value);

          } catch (ParseException exception) {
              date = null;
          }

          if (null != date) {
              // stop parsing the date if we are already able to parse it.
              break;
          }
      }

      if (null == date) {
          return -1;
      }
      return date.getTime();
  }

  /**
   * Formats a time accordingly with a dateFormat.
   *
   * @param dateFormat to be used.
   * @param calendar to be formatted.
   * @return A String with formatted date/time.
   */
  private static String formatWithCalendar(java.text.DateFormat dateFormat, Calendar calendar) {
    // Either argument being null gives null instead of throwing.
    if ((null == dateFormat) || (null == calendar)) {
      return null;
    }

    // setCalendar changes the passed format, so it then formats in the calendar's time zone
    // instead of the format's default.
    dateFormat.setCalendar(calendar);
    return dateFormat.format(calendar.getTime());
  }

  /**
   * Formats a date according to the local conventions.
   *
   * @param context
   * @param calendar system time and date in a calendar object.
   * @return A String with formatted date.
   */
  public static String formatLocalizedDate(Context context, Calendar calendar) {
    java.text.DateFormat dateFormat;
    if(null == context) {
      dateFormat = java.text.DateFormat.getDateInstance();
    }else{
      dateFormat = DateFormat.getDateFormat(context);
    }
    return formatWithCalendar(dateFormat, calendar);
  }

  /**
   * Formats a time accordingly with a dateFormat.
   *
   * @param dateFormat to be used.
   * @param date to be formatted.
   * @param localeTimeZone used for this date.
   * @return A String with formatted date/time.
   */
  private static String formatWithDateZone(java.text.DateFormat dateFormat, Date date, TimeZone localeTimeZone) {
    if ((null == dateFormat) || (null == date)) {
      return null;
    }

    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);

    // A null zone keeps the calendar in the default time zone.
    if (null != localeTimeZone) {
      calendar.setTimeZone(localeTimeZone);
    }
    return formatWithCalendar(dateFormat, calendar);
  }

  /**
   * Formats a date according to the local conventions.
   *
   * @param context
   * @param localDate with locale date and time data.
   * @param localeTimeZone for this locale date.
   * @return A String with formatted date.
   */
  public static String formatLocalizedDateWithZone(Context context, Date localDate, TimeZone localeTimeZone) {
    java.text.DateFormat dateFormat;
    if(null == context) {
      dateFormat = java.text.DateFormat.getDateInstance();
    }else{
      dateFormat = DateFormat.getDateFormat(context);
    }

    return formatWithDateZone(dateFormat, localDate, localeTimeZone);
  }

  public static String formatDateRangeShort(Context context, long fromTime, long toTime) {

    return DateUtils.formatDateRange(
        context, fromTime, toTime,
        DateUtils.FORMAT_SHOW_TIME
            | DateUtils.FORMAT_ABBREV_TIME | DateUtils.FORMAT_ABBREV_ALL);
  }

  /**
   * Returns the end of the current day. This is 23:59:59 (11:59PM) in the current day.
   */
  public static long endOfTodayMillis() {
    Calendar calendar = Calendar.getInstance();
    java.util.Date dateTime = new Date();
    calendar.setTime(dateTime);
    calendar.set(Calendar.HOUR_OF_DAY, 23);
    calendar.set(Calendar.MINUTE, 59);
    calendar.set(Calendar.SECOND, 59);
    // Milliseconds are cleared to 0, so this ends at 23:59:59.000, whereas endOfDayMillis ends at
    // .999.
    calendar.clear(Calendar.MILLISECOND);
    return calendar.getTime().getTime();
  }

  /**
   * Extracts the day of month from calendar.
   *
   * @param calendar the source of data
   * @return the digits that represent the current day in the source
   *         specified.
   */
  public static String formatDayOfMonth(Calendar calendar) {
    java.util.Date now = new java.util.Date(calendar.getTimeInMillis());
    // "dd" always gives two digits, for example "05".
    java.text.DateFormat sdf = new java.text.SimpleDateFormat("dd");
    Logger2.log("getTodayInMonth", " sdf.format(date)=="+sdf.format(now));
    return sdf.format(now);
  }

  /**
   * Counts how many recurrences fit between the start and end time.
   */
  public static int countRecurringEvents(int frequency,long startDate,long currentDate,ZmMimeTypeUtils.EventRepeatType repeatType){

  	// Returning early keeps the division by frequency below from dividing by zero.
  	if(frequency == 0){

  		return 0;

  	}

  	long times = 0l;
  	if(repeatType == ZmMimeTypeUtils.EventRepeatType.WEEKLY){

  			// A week is 7 days of 86400000 ms, that is 604800000.
  			times = DAYS_PER_WEEK * MILLIS_PER_DAY;

  	}else if(repeatType == ZmMimeTypeUtils.EventRepeatType.MONTHLY){

  		times = 30*MILLIS_PER_DAY;
  	}
  	else{times = MILLIS_PER_DAY;}

  	Logger2.log("getRecurringTimes", " endTime=="+currentDate+" ,startTime=="+startDate+",times=="+times+",every=="+frequency);

      // The span is divided into fixed units: 7 days for WEEKLY, 30 days for MONTHLY, one day for
      // anything else. 20 days weekly every 1 gives 2; a current date before the start gives zero
      // or a negative count.
      long disCount = (currentDate - startDate)/times;

  	int result = (int)(disCount/frequency);

  	Logger2.log("getRecurringTimes", " disCount=="+disCount+" ,(int)(disCount/every)=="+result);

	return result;

  }

  /**
   * Parse from provided ISO date in the format "yyyy-MM-dd"
   * to milliseconds.
   *
   * @param value the input value that must be parsed.
   * @return the milliseconds since January 1, 1970, 00:00:00 GMT represented
   *         by this date;
   *         or -1 if the value does not have the expected format.
   */
  public static long parseIsoDate(String value) {
      // Unlike parseDate, this parses in the default time zone, so the result is local midnight of
      // that date, not UTC midnight.
      java.text.DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_YMD);
      Date date = null;
      try {
          date = dateFormat.parse(value);

      } catch (ParseException exception) {
          date = null;
      }

      if (null == date) {
          return -1;
      }
      return date.getTime();
  }

  /**
   * Returns the calendar time moved forward by a number of days that depends on
   * the repeat type, or 0 if every is 0 or the repeat type is not supported.
   */
  public static long nextRecurrenceMillis(int every,ZmMimeTypeUtils.EventRepeatType repeatType,Calendar calendar){
	  if(every==0){return 0;}

	  long nextOccurrenceStartMillis = calendar.getTimeInMillis();
	  if(repeatType == ZmMimeTypeUtils.EventRepeatType.DAILY){
	      nextOccurrenceStartMillis += every * MILLIS_PER_DAY;

	  }else if(repeatType == ZmMimeTypeUtils.EventRepeatType.WEEKLY){
	      nextOccurrenceStartMillis += every*7 * MILLIS_PER_DAY;

	  }else if(repeatType == ZmMimeTypeUtils.EventRepeatType.MONTHLY){
	      nextOccurrenceStartMillis += every*31 * MILLIS_PER_DAY;

	  }else{
	      // Unsupported repeat types return 0, the same value as every being 0, so callers cannot
	      // tell the two apart.
	      return 0;
	  }
	  return nextOccurrenceStartMillis;
  }

  /**
   * True if the timestamps are at most an hour apart.
   */
  public static boolean isWithinHour(long newer, long older) {
    // The boundary counts: exactly one hour apart is within. An older value after the newer one
    // gives a negative difference, which is also within.
    return newer - older <= MILLIS_PER_HOUR;
  }

  /**
   * True if the timestamps are at most a minute apart.
   */
  public static boolean isWithinMinute(long newer, long older) {
    // The boundary counts: exactly 60000 ms apart is within.
    return newer - older <= MILLIS_PER_MINUTE;
  }
}
