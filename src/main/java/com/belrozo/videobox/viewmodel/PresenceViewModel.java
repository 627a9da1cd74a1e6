/*
 * Exposes the signed-in user's presence, snooze and do-not-disturb state to the UI as LiveData,
 * and turns UI actions into calls on the messenger's presence handler and notification-setting
 * manager. The constructor registers two listeners whose callbacks re-read state from those
 * services, push it into the LiveData fields and re-evaluate the timers; onCleared unregisters
 * them. Two CountDownTimers tick once a minute to publish the remaining snooze and DND time, and
 * when they finish they call snooze(0) or disableDnd(). Each service lookup is null-checked and
 * falls back to a default (0, false, -1 or the current time). LiveData is written with setValue,
 * so callers and callbacks must run on the main thread.
 */
package com.belrozo.videobox.viewmodel;

import android.os.CountDownTimer;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

import us.zoom.core.helper.Logger2;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.NotificationSettingUI;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomPresenceHandler;

public final class PresenceViewModel extends ViewModel {

  private static final String TAG = "e";

  /**
   * Used both to turn snooze minutes into milliseconds and as the tick interval of both timers, so
   * the remaining-time LiveData changes about once a minute.
   */
  private static final int ONE_MINUTE_MS = 60 * 1000;

  /**
   * ZoomMessenger UI listener notifying presence updates
   */
  private final SimpleZoomMessengerUIListener messengerUIListener =
      new SimpleZoomMessengerUIListener() {
        // Publishes the new status first, then re-checks both timers against the current settings,
        // and finally records the change for tracking.
        @Override
        public void On_MyPresenceChanged(int newPresenceStatus, int statusChang, MessengerInstance instance) {
          super.On_MyPresenceChanged(newPresenceStatus, statusChang, instance);
          Logger2.info(TAG, "On_MyPresenceChanged: %d", newPresenceStatus);
          postPresence(newPresenceStatus);
          updateSnoozeTimer();
          updateDndTimer();
          trackPresenceChange(newPresenceStatus, statusChang);
        }
      };

  /**
   * Settings listener notifying DND and snooze setting changes
   */
  private final NotificationSettingUI.SimpleNotificationSettingUIListener notificationSettingListener =
      new NotificationSettingUI.SimpleNotificationSettingUIListener() {

        // Re-reads the presence from the handler, restarts or cancels the snooze timer, and
        // republishes the DND enabled flag and range.
        @Override
        public void OnDNDSettingsUpdated() {
          super.OnDNDSettingsUpdated();
          Logger2.info(TAG, "OnDNDSettingsUpdated");
          refreshPresence();
          updateSnoozeTimer();
          refreshDndState();
        }

        // Snooze changes only affect presence and the snooze countdown, so the DND state is not
        // re-read here.
        @Override
        public void OnSnoozeSettingsUpdated() {
          super.OnSnoozeSettingsUpdated();
          Logger2.info(TAG, "OnSnoozeSettingsUpdated");
          refreshPresence();
          updateSnoozeTimer();
        }
      };

  /**
   * Holds the raw status integer, from the presence handler or from a successful setPresence call.
   */
  private final MutableLiveData<Integer> presence = new MutableLiveData<>();
  private final MutableLiveData<Long> snoozeRemaining = new MutableLiveData<>();
  private final MutableLiveData<Long> dndRemainingTime = new MutableLiveData<>();
  private final MutableLiveData<Boolean> dndEnabled = new MutableLiveData<>();
  /**
   * Holds the start and end calendars; it is written by the DND setters and by refreshDndState
   * only while DND is enabled.
   */
  private final MutableLiveData<Pair<Calendar, Calendar>> dndRange = new MutableLiveData<>();

  /**
   * Both managers are singletons that keep these listeners until onCleared removes them.
   */
  public PresenceViewModel() {
    MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
    NotificationSettingUI.getInstance().addListener(notificationSettingListener);
  }

  private void postPresence(int newPresenceStatus) {
    presence.setValue(newPresenceStatus);
  }

  private void postSnoozeDuration(final long millis) {
    snoozeRemaining.setValue(millis);
  }

  /**
   * Prefers the CmmTime clock once the messenger app is available.
   */
  private long getCurrentTime() {
    final long timeMillis = System.currentTimeMillis();
    // The system clock is read first but is used only while the messenger app is not yet
    // available.
    return (MessengerModule.getInstance().getMessengerApp() != null) ? CmmTime.currentTimeMillis() : timeMillis;
  }

  /**
   * Milliseconds until the next DND end time.
   */
  private long getDndRemainingTime2() {
    // If today's end time has already passed, the end is moved to the next day, so the result is
    // positive apart from the exact moment of the end. Example: at 10:00 with an end of 09:00, the
    // end becomes 09:00 tomorrow and the result is 23 hours, or 82,800,000 ms.
    final long now = getCurrentTime();
    final Calendar endCalendar = getDndEnd();

    if (endCalendar.getTimeInMillis() < now) {
      endCalendar.add(Calendar.DAY_OF_MONTH, 1);
    }

    final long remaining = endCalendar.getTimeInMillis() - now;
    return remaining;
  }

  private long getSnoozeRemainingTime() {
    final NotificationSettingMgr mgr = NavigationServiceImpl.getInstance().getNotificationSettingMgr();
    if (mgr == null) {
      return 0;
    }

    // snooze() stores minutes, start and end in that order through applySnoozeSettings; this class
    // reads only the start at index 1 and the end at index 2.
    final long[] snoozeSettings = mgr.getSnoozeSettings();
    if (snoozeSettings == null) {
      return 0;
    }

    // current time
    final long now = getCurrentTime();

    // end time
    final long end = snoozeSettings[2];

    // Clamped so an expired snooze reads as 0. Example: an end 5,000 ms in the past gives -5,000,
    // which becomes 0.
    final long remaining = end - now;

    return (remaining > 0) ? remaining : 0;
  }

  /**
   * Get whether the IM client supports OOO presence status
   *
   * @return whether the IM client supports OOO presence status
   */
  public static boolean isOooPresenceEnabled() {
    // Static, so it can be called without a ViewModel. It is true only if the OOO state is enabled
    // and internal presence is not disabled.
    final ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
    if (messenger == null) {
      Logger2.error(TAG, "isOOOPresenceStateEnabled, cannot get ZoomMessenger");
      return false;
    }

    return messenger.isEnableOOOPresenceState() && !messenger.isDisableInternalPresence();
  }

  /**
   * Same rule as isOooPresenceEnabled, applied to the busy state.
   */
  public static boolean isPresenceBusyEnabled() {
    final ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
    if (messenger == null) {
      Logger2.error(TAG, "isPresenceBusyEnabled, cannot get ZoomMessenger");
      return false;
    }

    return messenger.isEnableBusyPresenceState() && !messenger.isDisableInternalPresence();
  }

  /**
   * Set snooze time by minutes. Set 0 to disable snooze.
   * @param minutes minutes to snooze, set 0 to disable snooze.
   */
  public void snooze(final long minutes) {
    // Does nothing when the manager is missing, so no setting, LiveData value or timer changes.
    NotificationSettingMgr notificationSettingMgr =
        NavigationServiceImpl.getInstance().getNotificationSettingMgr();

    if (notificationSettingMgr == null) {
      return;
    }

    final long now = getCurrentTime();

    // The int constant is widened to long, so large minute counts do not overflow int. Example: 30
    // minutes gives 1,800,000 ms, and 0 gives a start equal to the end, which isSnoozed reads as
    // not snoozing.
    final long milliSeconds = minutes * ONE_MINUTE_MS;

    notificationSettingMgr.applySnoozeSettings(minutes, now, now + milliSeconds);

    postSnoozeDuration(milliSeconds);

    // Records a set-presence event with the fixed code 4 only when a snooze is switched on;
    // clearing it with 0 records nothing.
    if (milliSeconds > 0) {
      trackSetPresence(4);
    }

    // Reads the settings back, so the new timer runs from the stored end time.
    updateSnoozeTimer();
  }

  public void setPresence(final int status) {
    final ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      Logger2.error(TAG, "setPresence, cannot get ZoomMessenger");
      return;
    }

    final ZoomPresenceHandler presenceHandler = zoomMessenger.getZoomPresenceHandler();
    if (presenceHandler == null) {
      Logger2.error(TAG, "getPresence, cannot get zoomPresenceHandler");
      return;
    }

    // Only a successful change clears an active snooze and DND, so an explicit status overrides
    // both. The tracking call below runs even when the change fails.
    final boolean ok = presenceHandler.setPresence(status);
    if (ok) {
      if (isSnoozed()) {
        snooze(0);
      }

      if (isDndEnabled()) {
        disableDnd();
      }

      presence.setValue(status);
    }

    trackSetPresence(status);
  }

  /**
   * Get live data of DND enabled status.
   *
   * @return live data
   */
  public LiveData<Boolean> getDndEnabled() {
    return dndEnabled;
  }

  /**
   * Get whether current user is snoozing
   * @return `true` if snoozing, `false` otherwise
   */
  public boolean isSnoozed() {
    // Snoozing means only that the stored end is after the stored start. The current time is not
    // compared, so an expired snooze still reads true until snooze(0) clears it, which the snooze
    // timer's onFinish does.
    NotificationSettingMgr mgr = NavigationServiceImpl.getInstance().getNotificationSettingMgr();
    if (mgr == null) {
      return false;
    }

    final long[] snoozeSettings = mgr.getSnoozeSettings();
    if (snoozeSettings == null) {
      return false;
    }

    final long end = snoozeSettings[2];
    final long start = snoozeSettings[1];

    return end - start > 0;
  }

  /**
   * Gets the presence.
   *
   * @return the current user's presence
   */
  public int getPresence() {
    // Returns 0 when either the messenger or its presence handler is unavailable; refreshPresence
    // publishes that value unchanged.
    final ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      Logger2.error(TAG, "getPresence, cannot get ZoomMessenger");
      return 0;
    }

    final ZoomPresenceHandler presenceHandler = zoomMessenger.getZoomPresenceHandler();
    if (presenceHandler == null) {
      Logger2.error(TAG, "getPresence, cannot get zoomPresenceHandler");
      return 0;
    }

    return presenceHandler.getMyPresence();
  }

  /**
   * Get presence live data
   * @return live data
   */
  public LiveData<Integer> getPresenceLiveData() {
    return presence;
  }

  /**
   * Reads getMyPresenceStatus rather than getMyPresence, with the same 0 fallback.
   */
  public int getPresenceStatus() {
    final ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      Logger2.error(TAG, "getPresenceStatus, cannot get ZoomMessenger");
      return 0;
    }

    final ZoomPresenceHandler presenceHandler = zoomMessenger.getZoomPresenceHandler();
    if (presenceHandler == null) {
      Logger2.error(TAG, "getPresence, cannot get zoomPresenceHandler");
      return 0;
    }

    return presenceHandler.getMyPresenceStatus();
  }

  /**
   * Get live data of DND remaining time in milliseconds.
   *
   * @return live data
   */
  public LiveData<Long> getDndRemainingTime() {
    return dndRemainingTime;
  }

  /**
   * Get DND start time, or the current time if none is set.
   *
   * @return calendar
   */
  public Calendar getDndStart() {
    // With no stored start this returns a fresh Calendar set to now; otherwise it returns the
    // Calendar that the settings object gives back.
    final Calendar result = Calendar.getInstance();

    final NotificationSettingMgr mgr = NavigationServiceImpl.getInstance().getNotificationSettingMgr();
    if (mgr == null) {
      return result;
    }

    final NotificationSettingMgr.DndSetting settings = mgr.getDndSettings();
    if (settings == null) {
      return result;
    }

    if (settings.getStart() == null) {
      return result;
    }

    return settings.getStart();
  }

  /**
   * Get live data of DND range.
   *
   * @return live data
   */
  public LiveData<Pair<Calendar, Calendar>> getDndRange() {
    return dndRange;
  }

  /**
   * Get DND end time, or the current time if none is set.
   *
   * @return calendar
   */
  public Calendar getDndEnd() {
    // Mirrors getDndStart for the end time; getDndRemainingTime2 and isDndActive both build on it.
    final Calendar result = Calendar.getInstance();

    final NotificationSettingMgr mgr = NavigationServiceImpl.getInstance().getNotificationSettingMgr();
    if (mgr == null) {
      return result;
    }

    final NotificationSettingMgr.DndSetting settings = mgr.getDndSettings();
    if (settings == null) {
      return result;
    }

    if (settings.getEnd() == null) {
      return result;
    }

    return settings.getEnd();
  }

  /**
   * Unregistering and cancelling both timers stops singleton callbacks and timer ticks from
   * reaching a cleared ViewModel.
   */
  @Override
  protected void onCleared() {
    super.onCleared();

    MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
    NotificationSettingUI.getInstance().removeListener(notificationSettingListener);

    if (snoozeTimer != null) {
      snoozeTimer.cancel();
      snoozeTimer = null;
    }
    if (dndTimer != null) {
      dndTimer.cancel();
      dndTimer = null;
    }
  }

  /**
   * Returns -1 when the manager or the settings are unavailable; otherwise it returns the stored
   * end, which may lie in the past.
   */
  public long getSnoozeEndTime() {
    final NotificationSettingMgr mgr = NavigationServiceImpl.getInstance().getNotificationSettingMgr();
    if (mgr == null) {
      return -1;
    }

    long[] snoozeSettings = mgr.getSnoozeSettings();
    if (snoozeSettings == null) {
      return -1;
    }

    final long endTime = snoozeSettings[2];
    return endTime;
  }

  /**
   * Get live data of snooze remaining milliseconds.
   * @return live data
   */
  public LiveData<Long> getSnoozeRemaining() {
    return snoozeRemaining;
  }

  /**
   * Disable DND.
   */
  public void disableDnd() {
    // Writes the flag back to the manager before publishing it. The DND range LiveData is left
    // unchanged, and the remaining time is still computed from the stored end.
    NotificationSettingMgr notificationSettingMgr =
        NavigationServiceImpl.getInstance().getNotificationSettingMgr();
    if (notificationSettingMgr == null) {
      return;
    }

    final NotificationSettingMgr.DndSetting settings = notificationSettingMgr.getDndSettings();
    if (settings == null) {
      return;
    }

    settings.setEnable(false);
    notificationSettingMgr.applyDndSettings(settings);

    dndEnabled.setValue(false);

    if (dndTimer != null) {
      dndTimer.cancel();
      dndTimer = null;
    }

    refreshDndRemaining();
  }

  /**
   * Works on the stored start and end instants and does not check the enable flag; updateDndTimer
   * checks that flag separately.
   */
  public boolean isDndActive() {
    final long now = getCurrentTime();
    final Calendar startCalendar = getDndStart();
    final Calendar endCalendar = getDndEnd();
    // A start later than the end means an overnight window: before the end the start moves to the
    // previous day, otherwise the end moves to the next day.
    // Example: 17:00 to 09:00 becomes 17:00 to 09:00 tomorrow, and at 20:00 the window is active.
    if (startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
      if (now < endCalendar.getTimeInMillis()) {
        startCalendar.add(Calendar.DAY_OF_MONTH, -1);
      } else {
        endCalendar.add(Calendar.DAY_OF_MONTH, 1);
      }
    }
    // Both bounds are exclusive: at exactly the start instant, or at or after the end, the window
    // is not active.
    if (startCalendar.getTimeInMillis() >= now || now >= endCalendar.getTimeInMillis()) {
      return false;
    }

    return true;
  }

  public void refreshPresence() {
    // Pulls the value from the handler rather than trusting the last published one.
    presence.setValue(getPresence());
  }

  public void refreshDndRemaining() {
    dndRemainingTime.setValue(getDndRemainingTime2());
  }

  /**
   * The range is published only while DND is enabled, so observers keep the last range after DND
   * is turned off.
   */
  public void refreshDndState() {
    final boolean enabled = isDndEnabled();
    dndEnabled.setValue(enabled);
    if (enabled) {
      Pair<Calendar, Calendar> dndRangeValue = Pair.create(getDndStart(), getDndEnd());
      dndRange.setValue(dndRangeValue);
    }
  }

  public void refreshSnoozeRemaining() {
    snoozeRemaining.setValue(getSnoozeRemainingTime());
  }

  /**
   * Enable DND. DND range will be set to recently used DND range.
   */
  public void enableDnd() {
    NotificationSettingMgr notificationSettingMgr =
        NavigationServiceImpl.getInstance().getNotificationSettingMgr();
    if (notificationSettingMgr == null) {
        return;
    }

    NotificationSettingMgr.DndSetting settings = notificationSettingMgr.getDndSettings();
    if (settings == null) {
        return;
    }
    settings.setEnable(true);

    // Reuses the hour and minute of the most recent DND setting and falls back to 17:00 to 09:00
    // when there is none.
    NotificationSettingMgr.DndSetting lastSettings = notificationSettingMgr.getHistoryDNDSetting();

    int startHour, startMinute, endHour, endMinute;
    startHour = 17;
    startMinute = 0;
    endHour = 9;
    endMinute = 0;
    if (lastSettings != null) {
      startHour = lastSettings.getStart().get(Calendar.HOUR_OF_DAY);
      startMinute = lastSettings.getStart().get(Calendar.MINUTE);
      endHour = lastSettings.getEnd().get(Calendar.HOUR_OF_DAY);
      endMinute = lastSettings.getEnd().get(Calendar.MINUTE);
    }

    // Only the hour and minute are set, so each calendar keeps today's date and the current
    // seconds and milliseconds. Example: at 14:23:45 with the default range, the start becomes
    // 17:00:45 today and the end 09:00:45 today, which isDndActive treats as an overnight window.
    Calendar startCalendar = Calendar.getInstance();
    startCalendar.set(Calendar.HOUR_OF_DAY, startHour);
    startCalendar.set(Calendar.MINUTE, startMinute);

    Calendar endCalendar = Calendar.getInstance();
    endCalendar.set(Calendar.HOUR_OF_DAY, endHour);
    endCalendar.set(Calendar.MINUTE, endMinute);

    settings.setEnd(endCalendar);
    settings.setStart(startCalendar);

    // The settings are applied before the refresh calls below, because those calls read the start
    // and end back from the manager.
    notificationSettingMgr.applyDndSettings(settings);

    dndRange.setValue(Pair.create(startCalendar, endCalendar));
    dndEnabled.setValue(true);
    refreshDndRemaining();
    updateDndTimer();
  }

  /**
   * Get whether DND is enabled.
   *
   * @return `true` if enabled, `false` otherwise
   */
  public boolean isDndEnabled() {
    NotificationSettingMgr mgr = NavigationServiceImpl.getInstance().getNotificationSettingMgr();
    if (mgr == null) {
      return false;
    }

    NotificationSettingMgr.DndSetting settings = mgr.getDndSettings();
    if (settings == null) {
      return false;
    }

    // Reports only the stored flag; whether the current time falls inside the window is decided by
    // isDndActive.
    return settings.isEnable();
  }

  /**
   * Set DND start time and enable DND. The DND range will be updated.
   *
   * @param calendar start time
   */
  public void setDndStart(Calendar calendar) {
    // Setting the start also enables DND in the stored settings and restarts or cancels the
    // countdown for the new window.
    NotificationSettingMgr notificationSettingMgr =
        NavigationServiceImpl.getInstance().getNotificationSettingMgr();
    if (notificationSettingMgr == null) {
      return;
    }

    NotificationSettingMgr.DndSetting settings = notificationSettingMgr.getDndSettings();
    if (settings == null) {
      return;
    }

    settings.setEnable(true);
    settings.setStart(calendar);
    notificationSettingMgr.applyDndSettings(settings);

    dndRange.setValue(Pair.create(calendar, settings.getEnd()));

    refreshDndRemaining();
    updateDndTimer();
  }

  /**
   * Set DND end time and enable DND. The DND range will be updated.
   *
   * @param calendar end time
   */
  public void setDndEnd(Calendar calendar) {
    // Mirrors setDndStart but replaces the end and keeps the stored start.
    NotificationSettingMgr notificationSettingMgr =
        NavigationServiceImpl.getInstance().getNotificationSettingMgr();
    if (notificationSettingMgr == null) {
      return;
    }

    NotificationSettingMgr.DndSetting settings = notificationSettingMgr.getDndSettings();
    if (settings == null) {
      return;
    }

    settings.setEnable(true);
    settings.setEnd(calendar);
    notificationSettingMgr.applyDndSettings(settings);

    dndRange.setValue(Pair.create(settings.getStart(), calendar));

    refreshDndRemaining();
    updateDndTimer();
  }

  /**
   * The order of start and end is not checked; a start later than the end is handled as an
   * overnight window by isDndActive.
   */
  public void setDndRange(Calendar start, Calendar end) {
    NotificationSettingMgr notificationSettingMgr =
        NavigationServiceImpl.getInstance().getNotificationSettingMgr();
    if (notificationSettingMgr == null) {
      return;
    }

    NotificationSettingMgr.DndSetting settings = notificationSettingMgr.getDndSettings();
    if (settings == null) {
      return;
    }

    settings.setEnable(true);
    settings.setStart(start);
    settings.setEnd(end);
    notificationSettingMgr.applyDndSettings(settings);

    dndRange.setValue(Pair.create(start, end));

    refreshDndRemaining();
    updateDndTimer();
  }

  /**
   * Owned by this ViewModel: it is replaced on every update and is null whenever no snooze
   * countdown is running.
   */
  private CountDownTimer snoozeTimer = null;

  /**
   * Follows the same rules as snoozeTimer, for the DND countdown.
   */
  private CountDownTimer dndTimer = null;

  /**
   * When the timer finishes, snooze(0) clears the stored snooze; its updateSnoozeTimer call then
   * finds no snooze and sets the field to null.
   */
  private CountDownTimer createSnoozeTimer(final long millsInFuture) {
    return new CountDownTimer(millsInFuture, ONE_MINUTE_MS) {
      @Override
      public void onTick(long millis) {
        refreshSnoozeRemaining();
      }

      @Override
      public void onFinish() {
        snooze(0);
      }
    };
  }

  /**
   * Finishing turns DND off entirely by clearing the enable flag, not just the current window, so
   * the recurring window stays off until DND is enabled again.
   */
  private CountDownTimer createDndTimer(final long millsInFuture) {
    return new CountDownTimer(millsInFuture, ONE_MINUTE_MS) {
      @Override
      public void onTick(long millsUntilFinished) {
        refreshDndRemaining();
      }

      @Override
      public void onFinish() {
        disableDnd();
      }
    };
  }

  /**
   * The old timer is cancelled before it is replaced, so at most one snooze countdown runs.
   * Example: 1,800,000 ms remaining gives about 30 one-minute ticks before onFinish.
   */
  private void updateSnoozeTimer() {
    if (isSnoozed()) {
      if (snoozeTimer != null) {
        snoozeTimer.cancel();
      }

      final long remainingTime = getSnoozeRemainingTime();
      snoozeTimer = createSnoozeTimer(remainingTime);
      snoozeTimer.start();
    } else {
      if (snoozeTimer != null) {
        snoozeTimer.cancel();
        snoozeTimer = null;
      }
    }
  }

  /**
   * A countdown runs only while DND is enabled and the current time is inside the window; it lasts
   * until the next end time given by getDndRemainingTime2.
   */
  private void updateDndTimer() {
    if (isDndEnabled() && isDndActive()) {
      if (dndTimer != null) {
        dndTimer.cancel();
      }

      final long remainingTime = getDndRemainingTime2();
      dndTimer = createDndTimer(remainingTime);
      dndTimer.start();
    } else {
      if (dndTimer != null) {
        dndTimer.cancel();
        dndTimer = null;
      }
    }
  }

  /**
   * Public so callers can record a status without changing it; setPresence and snooze also route
   * through here.
   */
  public void trackSetPresence(final int presenceStatus) {
    ZoomLogEventTracking.eventTrackSetPresence(presenceStatus);
  }

  /**
   * Receives both values unchanged from On_MyPresenceChanged.
   */
  private void trackPresenceChange(final int presence, final int statusChange) {
    ZoomLogEventTracking.eventTrackPresenceChange(presence, statusChange);
  }

}
