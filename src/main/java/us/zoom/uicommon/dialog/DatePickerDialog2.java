/*
 * Shows a modal date picker with Set and Cancel buttons and reports the chosen date to an
 * OnDateSetListener when Set is pressed. The constructor inflates the layout, seeds the DatePicker
 * and registers the dialog as its change listener. Each change then goes through onDateChanged to
 * refreshDate, which rewrites the title through updateTitle using the shared Calendar. If setting
 * up the picker throws, datePicker can stay null, so every method that uses it checks for null
 * first. The picked date is saved to and restored from the instance-state Bundle under the year,
 * month and day keys.
 */
package us.zoom.uicommon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

import us.zoom.videomeetings.R;

public class DatePickerDialog2 extends ZmDialog implements DialogInterface.OnClickListener,
        DatePicker.OnDateChangedListener {

	private static final String KEY_YEAR = "year";
	private static final String KEY_MONTH = "month";
	private static final String KEY_DAY = "day";

	/**
	 * May be null, in which case pressing Set reports nothing.
	 */
	private final OnDateSetListener dateSetListener;
	private DatePicker datePicker;
	private final Calendar calendar;
	int sdkVersion = Build.VERSION.SDK_INT;
	/**
	 * Set by updateTitle and cleared when refreshDate blanks the title, so the blank title is
	 * written once after each dated title rather than on every change.
	 */
	private boolean titleNeedsUpdate = true;

	public interface OnDateSetListener {
		void onDateSet(DatePicker view, int year, int month, int day);
	}

	public DatePickerDialog2(Context context, OnDateSetListener listener, int year,
	                         int monthOfYear, int dayOfMonth) {
		this(context, 0, listener, year, monthOfYear, dayOfMonth);
	}

	public DatePickerDialog2(Context context, int theme, OnDateSetListener listener,
	                         int year, int monthOfYear, int dayOfMonth) {

		super(context, theme);

		// initialize the dialog
		dateSetListener = listener;
		// Reused by updateTitle for every title; only its year, month and day are overwritten, and
		// the other fields keep the time it was created.
		calendar = Calendar.getInstance();
		final Context themeContext = getContext();
		setButton(BUTTON_POSITIVE, themeContext.getText(R.string.zm_date_time_set),
				this);
		setButton(BUTTON_NEUTRAL, themeContext.getText(R.string.zm_date_time_cancel),
				this);

		LayoutInflater mInflater = (LayoutInflater) themeContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// a failure here leaves the dialog without a picker
		try {
			View view = mInflater
					.inflate(R.layout.zm_date_picker_dialog, null);
			setView(view);
			setDismissible(false);

			datePicker = (DatePicker) view.findViewById(R.id.datePicker);
            // Months are zero-based as in Calendar, so 0 is January. Passing this as the listener
            // routes later picker changes to onDateChanged.
            datePicker.init(year, monthOfYear, dayOfMonth, this);
            if (sdkVersion >= 11) {
                // With the calendar view hidden, refreshDate takes the branch that writes the date
                // into the title.
                datePicker.setCalendarViewShown(false);
            }
			refreshDate(year, monthOfYear, dayOfMonth);
		} catch (Exception e) {
		}
	}

     public void setMinDate(long minDate) {
        if (datePicker != null) {
           datePicker.setMinDate(minDate);
        }
     }
    public void setMaxDate(long maxDate) {
        if (datePicker != null) {
            datePicker.setMaxDate(maxDate);
        }
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    /**
     * Takes the maximum first and the minimum second, both in epoch milliseconds. A value of zero
     * or less leaves that bound unchanged, so showWithDateRange(0, min) sets only the minimum. The
     * dialog is shown even when the picker is null.
     */
    public void showWithDateRange(long maxDate, long minDate) {
        if (datePicker != null) {
            if (minDate > 0) {
                datePicker.setMinDate(minDate);
            }
            if (maxDate > 0) {
                datePicker.setMaxDate(maxDate);
            }
        }


        super.show();
    }
	private void updateTitle(int year, int month, int day) {
		if (calendar == null)
			return;
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		// Produces a locale-formatted date with abbreviated weekday and month plus the year.
		setTitle(DateUtils.formatDateTime(getContext(),
				calendar.getTimeInMillis(),
				DateUtils.FORMAT_SHOW_WEEKDAY
						| DateUtils.FORMAT_SHOW_YEAR
						| DateUtils.FORMAT_ABBREV_MONTH
						| DateUtils.FORMAT_ABBREV_WEEKDAY
						| DateUtils.FORMAT_SHOW_DATE));
		titleNeedsUpdate = true;
	}

	// updates the dialog title
	private void refreshDate(int year, int month, int day) {
		if (datePicker == null) {
			return;
		}
		// with the calendar view shown the title is left blank
		if (sdkVersion >= 11) {
			if (!datePicker.getCalendarViewShown()) {
				updateTitle(year, month, day);
			} else if (titleNeedsUpdate) {
				titleNeedsUpdate = false;
				setTitle(" ");
			}
		} else {
			updateTitle(year, month, day);
		}

	}

	public void setDate(int year, int month, int day) {
		if (datePicker == null) {
			return;
		}
		datePicker.updateDate(year, month, day);
	}

	// notify the date listener that the date was set
	private void notifyDateSet() {
		if (datePicker == null) {
			return;
		}
		if (dateSetListener != null) {
			// Clearing focus before the values are read lets the picker commit any field still
			// being edited.
			datePicker.clearFocus();
			dateSetListener.onDateSet(datePicker, datePicker.getYear(),
					datePicker.getMonth(), datePicker.getDayOfMonth());
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Every other button, including the neutral Cancel, dismisses; Set only notifies here.
		if (which == BUTTON_POSITIVE) {
			notifyDateSet();
		} else {
			dismiss();
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month,
			int day) {
		if (datePicker == null) {
			return;
		}
		// Re-inits the picker with the reported date and keeps this dialog as its listener before
		// the title is refreshed.
		datePicker.init(year, month, day, this);
		refreshDate(year, month, day);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Keys missing from the Bundle read as 0.
		int year = savedInstanceState.getInt(KEY_YEAR);
		int month = savedInstanceState.getInt(KEY_MONTH);
		int day = savedInstanceState.getInt(KEY_DAY);
		if (datePicker == null) {
			return;
		}
		datePicker.init(year, month, day, this);
	}

	@Override
	public Bundle onSaveInstanceState() {
		Bundle state = super.onSaveInstanceState();
		if (datePicker == null) {
			// Without a picker the state is returned without date keys.
			return state;
		}
		state.putInt(KEY_YEAR, datePicker.getYear());
		state.putInt(KEY_MONTH, datePicker.getMonth());
		state.putInt(KEY_DAY, datePicker.getDayOfMonth());
		return state;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
