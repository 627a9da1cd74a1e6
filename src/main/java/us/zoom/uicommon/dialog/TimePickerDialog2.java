package us.zoom.uicommon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

import us.zoom.videomeetings.R;

/**
 * A dialog that prompts the user for the time of day using a {@link TimePicker}.
 */
public class TimePickerDialog2 extends ZmDialog implements DialogInterface.OnClickListener,
        TimePicker.OnTimeChangedListener {

    private static final String KEY_HOUR = "hour";
    private static final String KEY_MINUTE = "minute";
    private static final String KEY_IS24HOUR = "is24hour";

    /**
     * Assigned without a try, so a failed inflation throws out of the constructor and the other
     * methods need no null check.
     */
    private final TimePicker timePicker;
    private final OnTimeSetListener timeSetListener;
    Calendar calendar;
    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute);
    }

    int initialHour;
    int initialMinute;
    boolean is24Hour;
    /**
     *
     * @param context    {@link Context}
     * @param callBack    How the parent is notified that the time is set.
     * @param hourOfDay    The initial hour.
     * @param minute    The initial minute.
     * @param is24HourView    Whether this is a 24 hour view, or false otherwise.
     */
    public TimePickerDialog2(Context context, OnTimeSetListener callBack,
                             int hourOfDay, int minute, boolean is24HourView) {
        this(context, 0, callBack, hourOfDay, minute, is24HourView);
    }

    /**
     *
     * @param context the parent context
     * @param theme the theme to apply to this dialog
     * @param callBack
     *            How the parent is notified that the time is set.
     * @param hourOfDay
     *            The initial hour.
     * @param minute
     *            The initial minute.
     * @param is24HourView
     *            Whether this is a 24 hour view, or false otherwise.
     */
    public TimePickerDialog2(Context context, int theme, OnTimeSetListener callBack,
                             int hourOfDay, int minute, boolean is24HourView) {
        super(context, theme);

        timeSetListener = callBack;
        initialHour = hourOfDay;
        initialMinute = minute;
        is24Hour = is24HourView;

        // Starting from the initial minute lets the first change be told apart as forward or back.
        lastMinute = minute;
        setTitle(R.string.zm_time_picker_dialog_title);
        final Context themeContext = getContext();
        setButton(BUTTON_POSITIVE, themeContext.getText(R.string.zm_date_time_set), this);
        setButton(BUTTON_NEUTRAL, themeContext.getText(R.string.zm_date_time_cancel), this);

        LayoutInflater inflater =
                (LayoutInflater) themeContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.zm_time_picker_dialog, null);

        setView(view);
        setDismissible(false);


        timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(is24Hour);
        timePicker.setCurrentHour(initialHour);
        timePicker.setCurrentMinute(initialMinute);
        timePicker.setOnTimeChangedListener(this);
    }

    private void notifyTimeSet() {
        if (timeSetListener != null) {
            timePicker.clearFocus();
            timeSetListener.onTimeSet(timePicker, timePicker.getCurrentHour(),
                    timePicker.getCurrentMinute());
        }
    }

    public void setTime(int hour, int minute) {
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
    }

    /**
     * Clamped to 1..59, so 0 becomes 1 and 90 becomes 59. An interval of 1 leaves every minute as
     * it is.
     */
    public void setMinuteInterval(int minuteInterval) {
        this.minuteInterval = clampMinute(minuteInterval, 1, 59);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            notifyTimeSet();
        } else {
            dismiss();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        int hour = state.getInt(KEY_HOUR);
        int minute = state.getInt(KEY_MINUTE);
        // Restores 24-hour mode before the hour and minute. Missing keys read as 0 and false.
        timePicker.setIs24HourView(state.getBoolean(KEY_IS24HOUR));
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt(KEY_HOUR, timePicker.getCurrentHour());
        state.putInt(KEY_MINUTE, timePicker.getCurrentMinute());
        state.putBoolean(KEY_IS24HOUR, timePicker.is24HourView());
        return state;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private boolean isUpdating = false;
    private int minuteInterval = 1;
    private int lastMinute;

    /**
     * Snaps each change to a multiple of minuteInterval and passes the snapped minute, not the raw
     * one, to timeChangedListener. With an interval of 15, going 15→16 gives 30, 30→29 gives 15,
     * 45→0 stays 0, and 0→59 gives 45.
     */
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        if (!isUpdating) {
            final int lm = lastMinute;
            // round up when moving forward, down when moving back or wrapping from 0 to the end
            if (((lm != 0 || minute < 60 - minuteInterval) && lm < minute)
                    || (lm >= 60 - minuteInterval && minute == 0)) {
                minute = roundMinute(minute, true);
            } else {
                minute = roundMinute(minute, false);
            }
            // If setCurrentMinute reports back to onTimeChanged, the flag makes that nested call
            // skip rounding.
            isUpdating = true;
            timePicker.setCurrentMinute(minute);
            isUpdating = false;
        }
        // Stores the snapped value, so the next change is compared against what the picker now
        // shows.
        lastMinute = minute;
        if (timeChangedListener != null) {
            timeChangedListener.onTimeChanged(view, hourOfDay, minute);
        }
    }

    private int roundMinute(int minute, boolean roundUp) {
        if (minuteInterval <= 0)
            return minute;
        int overflow = minute % minuteInterval;
        if (overflow != 0) {
            // With an interval of 15, 16 rounds up to 16 - 1 + 15 = 30, and 29 rounds down to 29 -
            // 14 = 15.
            minute = minute - overflow + (roundUp ? minuteInterval : 0);
            // Rounding up past the last slot wraps to 0, so 50 with an interval of 15 becomes 0.
            // The hour is left unchanged.
            if (minute >= 60)
                minute = 0;
        }
        return minute;
    }

    private int clampMinute(int value, int min, int max) {
        if (value < min)
            return min;
        return Math.min(value, max);
    }

    private TimePicker.OnTimeChangedListener timeChangedListener = null;

    public void setTimeChangedListener(TimePicker.OnTimeChangedListener listener) {
        timeChangedListener = listener;
    }
}
