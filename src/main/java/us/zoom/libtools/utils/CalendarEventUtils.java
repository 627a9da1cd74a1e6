/*
 * Adds events to the device calendar through CalendarContract and reads one back. Both add entry
 * points first scan the Calendars table to pick a calendar ID, then pass it to
 * insertCalendarEvent, which builds the event row, inserts it and adds a reminder through
 * ZmMimeTypeUtils.addEventReminder. The two selectors use the same ranking, and only
 * selectDefaultCalendarWithAccount also reports the chosen account type. loadCalendarEvent queries
 * one row of the Events table by ID and copies selected columns into a CalendarEvent. Failures
 * come back as -1 from the add methods and as null from loadCalendarEvent.
 */
package us.zoom.libtools.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.TimeZone;

import us.zoom.core.data.calendar.CalendarAccount;
import us.zoom.core.data.calendar.CalendarEvent;
import us.zoom.core.helper.Logger2;

public class CalendarEventUtils {

  private static final String LOG_TAG = "ZMUIZmMimeTypeUtils";

  /**
   * Picks the calendar matching the account, else a Google calendar owned by its own account,
   * else the first calendar, and stores the chosen account type in {@code outAccount}.
   */
  private static long selectDefaultCalendarWithAccount(@Nullable Context context,
      @NonNull CalendarAccount outAccount, @NonNull String defaultAccount) {
    // A null context returns 0, not -1, so the caller's calId < 0 check passes;
    // insertCalendarEvent then returns -1 for the same null context.
    if (context == null) {
      return 0L;
    }
    Uri uri = CalendarContract.Calendars.CONTENT_URI;
    // The column order fixes the cursor indices read below: 0 ID, 1 account name, 2 account type,
    // 3 owner.
    String[] projection =
        new String[]{
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE,
            CalendarContract.Calendars.OWNER_ACCOUNT
        };
    ContentResolver resolver = context.getContentResolver();
    Cursor cursor =
        resolver.query(uri, projection, null, null, null);
    if (cursor == null) {
      return 0L;
    }
    // There are two fallbacks, with -1 meaning none found yet. defaultCalID is the first Google
    // calendar whose owner equals its account name. defaultCalID2 is the first row of any kind.
    long defaultCalID = -1;
    String defaultCalType = null;
    long defaultCalID2 = -1;
    String defaultCalType2 = null;
    while (cursor.moveToNext()) {
      long calID = cursor.getLong(0);
      String accountName = cursor.getString(1);
      String ownerName = cursor.getString(3);
      String accountType = cursor.getString(2);
      Logger2.error(LOG_TAG,
          "selectDefaultCalendar, calID=%d, accountName=%s, accountType=%s, ownerName=%s", calID,
          accountName, accountType, ownerName);
      // With an empty or null account, the first row's ID is returned at once and outAccount is
      // left untouched. With no rows at all, the loop never runs and the method returns -1 with a
      // null type.
      if (StringUtils.isEmptyOrNull(defaultAccount)) {
        cursor.close();
        return calID;
      }
      // Lowercasing makes the match case-insensitive. Null names become "" so the equals calls
      // below cannot throw.
      defaultAccount = defaultAccount.toLowerCase();
      ownerName = ownerName != null ? ownerName.toLowerCase() : "";
      accountName = accountName != null ? accountName.toLowerCase() : "";
      // A Google calendar whose owner and account name both equal the requested account wins
      // immediately.
      if ("com.google".equals(accountType)
          && defaultAccount.equals(ownerName)
          && defaultAccount.equals(accountName)) {
        outAccount.setAccountType(accountType);
        cursor.close();
        return calID;
      }
      if (defaultCalID2 == -1) {
        defaultCalID2 = calID;
        defaultCalType2 = accountType;
      }

      // The length check stops two empty names from counting as a self-owned calendar.
      if (defaultCalID == -1
          && Objects.equals(accountType, "com.google")
          && ownerName.length() > 0
          && ownerName.equals(accountName)) {
        defaultCalID = calID;
        defaultCalType = accountType;
      }
    }
    cursor.close();
    // Example: the rows are (5, local type) and (7, com.google, owner a@x, account a@x), and the
    // request is b@y. There is no exact match, defaultCalID2 is 5 and defaultCalID is 7, so the
    // method returns 7 and sets the type to com.google.
    long tempID = defaultCalID < 0 ? defaultCalID2 : defaultCalID;
    String tempType = defaultCalID < 0 ? defaultCalType2 : defaultCalType;
    outAccount.setAccountType(tempType);
    return tempID;
  }

  /**
   * Uses the same ranking as selectDefaultCalendarWithAccount but does not report the account
   * type, so changes to one should be mirrored in the other.
   */
  private static long selectDefaultCalendarId(@Nullable Context context,
      @NonNull String defaultAccount) {
    if (context == null) {
      return 0L;
    }
    Uri uri = CalendarContract.Calendars.CONTENT_URI;
    String[] projection =
        new String[]{
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE,
            CalendarContract.Calendars.OWNER_ACCOUNT
        };
    ContentResolver resolver = context.getContentResolver();
    Cursor cursor =
        resolver.query(uri, projection, null, null, null);
    if (cursor == null) {
      return 0L;
    }
    long defaultCalID = -1;
    long defaultCalID2 = -1;
    while (cursor.moveToNext()) {
      long calID = cursor.getLong(0);
      String accountName = cursor.getString(1);
      String ownerName = cursor.getString(3);
      String accountType = cursor.getString(2);
      Logger2.error(LOG_TAG,
          "selectDefaultCalendar, calID=%d, accountName=%s, accountType=%s, ownerName=%s", calID,
          accountName, accountType, ownerName);
      if (StringUtils.isEmptyOrNull(defaultAccount)) {
        cursor.close();
        return calID;
      }
      defaultAccount = defaultAccount.toLowerCase();
      ownerName = ownerName != null ? ownerName.toLowerCase() : "";
      accountName = accountName != null ? accountName.toLowerCase() : "";
      if ("com.google".equals(accountType)
          && defaultAccount.equals(ownerName)
          && defaultAccount.equals(accountName)) {
        cursor.close();
        return calID;
      }
      if (defaultCalID2 == -1) {
        defaultCalID2 = calID;
      }

      if (defaultCalID == -1
          && Objects.equals(accountType, "com.google")
          && ownerName.length() > 0
          && ownerName.equals(accountName)) {
        defaultCalID = calID;
      }
    }
    cursor.close();
    // The result is -1 only when the cursor held no rows.
    return defaultCalID < 0 ? defaultCalID2 : defaultCalID;
  }

  /**
   * A null rule makes the event a single occurrence stored with DTEND.
   */
  public static long addCalendarEvent(@Nullable Context context,
      @NonNull String defaultAccount, long start, long end, @Nullable String title,
      @Nullable String description,
      @Nullable String location) {
    return addCalendarEventWithRule(context, defaultAccount, start, end, title, description,
        location, null);
  }

  public static long addCalendarEventWithRule(@Nullable Context context,
      @NonNull String defaultAccount, long start, long end, @Nullable String title,
      @Nullable String description,
      @Nullable String location, @Nullable String rule) {
    // Any exception from the query, the insert or parsing the new ID is logged and turned into -1.
    try {
      long calId = selectDefaultCalendarId(context, defaultAccount);
      if (calId < 0) {
        return -1;
      }
      return insertCalendarEvent(context, calId, start, end, title, description, location, rule);
    } catch (Exception e) {
      Logger2.errorWithException(LOG_TAG, e, "addNewCalendarEvent");
    }
    return -1;
  }

  public static long addCalendarEventToAccount(@Nullable Context context,
      @NonNull CalendarAccount account, @NonNull String defaultAccount, long start, long end,
      @Nullable String title,
      @Nullable String description, @Nullable String location, @Nullable String rule) {
    try {
      // outAccount's type is set during selection, so it is updated even if the insert later
      // fails.
      long calId = selectDefaultCalendarWithAccount(context, account, defaultAccount);
      if (calId < 0) {
        return -1;
      }
      return insertCalendarEvent(context, calId, start, end, title, description, location, rule);
    } catch (Exception e) {
      Logger2.errorWithException(LOG_TAG, e, "addNewCalendarEvent");
    }
    return -1;
  }

  private static long insertCalendarEvent(@Nullable Context context, long calId, long start,
      long end,
      @Nullable String title, @Nullable String description, @Nullable String location,
      @Nullable String rule) {
    if (context == null) {
      return -1;
    }
    ContentValues event = new ContentValues();
    event.put(CalendarContract.Events.DTSTART, start);
    event.put(CalendarContract.Events.TITLE, title);
    event.put(CalendarContract.Events.DESCRIPTION, description);
    event.put(CalendarContract.Events.CALENDAR_ID, calId);
    event.put(CalendarContract.Events.EVENT_LOCATION, location);
    // The event is recorded in the device's current default zone, while start and end are epoch
    // milliseconds.
    TimeZone timeZone = TimeZone.getDefault();
    event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
    event.put(CalendarContract.Events.HAS_ALARM, 1);
    // Recurring events get RRULE plus an ISO duration instead of DTEND. Example: start 0 and end
    // 3,600,000 give "P3600S"; integer division drops any leftover milliseconds.
    if (!StringUtils.isEmptyOrNull(rule)) {
      event.put(CalendarContract.Events.RRULE, rule);
      event.put(CalendarContract.Events.DURATION, "P" + (end - start) / 1000 + "S");
    } else {
      event.put(CalendarContract.Events.DTEND, end);
    }
    Uri uri = CalendarContract.Events.CONTENT_URI;
    ContentResolver contentResolver = context.getContentResolver();
    // insert returns the URI of the new row, or null if nothing was inserted.
    Uri result = contentResolver.insert(uri, event);
    if (result == null) {
      return -1;
    }

    // get the event ID that is the last element in the Uri
    long eventID = Long.parseLong(result.getLastPathSegment());
    // Adds the reminder that goes with HAS_ALARM above, passing 15. A non-numeric last segment
    // would have already thrown in parseLong, and the public callers catch that.
    ZmMimeTypeUtils.addEventReminder(context, eventID, 15);
    return eventID;
  }

  /**
   * The ID is appended to Events.CONTENT_URI, so it selects an event row. The result is null for a
   * null context, a negative ID, a failed query or no matching row.
   */
  public static CalendarEvent loadCalendarEvent(@Nullable Context context, long calID) {
    if (context == null || calID < 0) {
      return null;
    }
    Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, calID);
    CalendarEvent event = null;
    Cursor cursor = null;
    ContentResolver contentResolver = context.getContentResolver();
    // loadCalendarEvent reads columns by position, so this order must match the index steps below:
    // DESCRIPTION (2) and DURATION (5) are fetched but skipped.
    String[] projection = new String[]{
        CalendarContract.Events.DTSTART,
        CalendarContract.Events.TITLE,
        CalendarContract.Events.DESCRIPTION,
        CalendarContract.Events.EVENT_LOCATION,
        CalendarContract.Events.RRULE,
        CalendarContract.Events.DURATION,
        CalendarContract.Events.DTEND
    };
    try {
      cursor = contentResolver.query(uri, projection, null, null, null);
    } catch (Exception e) {
      Logger2.errorWithException(LOG_TAG, e, "loadCalendarEvent");
      return null;
    }

    if (cursor == null) {
      return null;
    }

    // Only the first row is used; the count check guarantees moveToNext lands on a row.
    if (cursor.getCount() > 0) {
      int nPropertyIndex = 0;
      cursor.moveToNext();
      event = new CalendarEvent();
      event.eventId = calID;
      event.startTime = cursor.getLong(nPropertyIndex++);
      event.title = cursor.getString(nPropertyIndex++);
      // Skips DESCRIPTION, so event.description is not filled in.
      nPropertyIndex++;
      event.location = cursor.getString(nPropertyIndex++);
      event.recurrenceRule = cursor.getString(nPropertyIndex++);
      // Skips DURATION, so endTime comes only from DTEND.
      nPropertyIndex++;
      event.endTime = cursor.getLong(nPropertyIndex++);
    }
    cursor.close();

    return event;
  }
}
