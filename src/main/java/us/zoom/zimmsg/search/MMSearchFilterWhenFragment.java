/*
 * Lets the user pick a time filter for message search and returns the choice as a type code plus
 * start and end milliseconds. The choice is one of five preset rows or a custom From/To date
 * range. Initial values arrive as arguments through show(), which on tablets hands off to a dialog
 * variant instead. Clicks set whenType, updateFilterViews shows it as check marks, and the two
 * date pickers edit startTime and endTime while keeping start no later than end. Both date
 * conversions reuse one shared Calendar and set each field they read. Back or the back button runs
 * applyAndClose, which publishes the result and finishes.
 */
package us.zoom.zimmsg.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.dialog.DatePickerDialog2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.cmmlib.CmmTime;

public class MMSearchFilterWhenFragment extends ZMDialogFragment implements View.OnClickListener, SimpleActivity.ActivityEventListener {
    /**
     * Result extra names that applyAndClose writes; the receiver reads the type and both times
     * under these.
     */
    public static final String WHEN_TYPE_EXTRA = "when_type";
    public static final String WHEN_START_TIME_EXTRA = "when_start_time";
    public static final String WHEN_END_TIME_EXTRA = "when_end_time";
    protected static final String TAG = "MMSearchFilterWhenFragment";
    /**
     * Argument-key constants; show() and onActivityCreated spell these keys out as literals, so
     * renaming one here must be matched there.
     */
    public static final String WHEN_TYPE_KEY = "whenType";
    public static final String WHEN_START_TIME_KEY = "whenStartTime";
    public static final String WHEN_END_TIME_KEY = "whenEndTime";
    /**
     * Scratch Calendar shared by toMillis and syncCustomRangeTexts; each call overwrites its
     * fields, so reading it between calls gives whatever was set last.
     */
    private final Calendar calendar = Calendar.getInstance();
    private ImageButton backButton;
    private LinearLayout anyTimeLayout;
    private ImageView anyTimeImage;
    private LinearLayout todayLayout;
    private ImageView todayImage;
    private LinearLayout yesterdayLayout;
    private ImageView yesterdayImage;
    private LinearLayout last7DaysLayout;
    private ImageView last7DaysImage;
    private LinearLayout last30DaysLayout;
    private ImageView last30DaysImage;
    private LinearLayout customRangeLayout;
    private ImageView customRangeImage;
    private LinearLayout fromLayout;
    private LinearLayout toLayout;
    @Nullable
    private DatePickerDialog2 fromDatePicker;
    @Nullable
    private DatePickerDialog2 toDatePicker;
    private TextView fromTimeText;
    private TextView toTimeText;
    /**
     * Selected row, as assigned in onClick: 0 any time, 1 today, 2 yesterday, 3 last 7 days, 4
     * last 30 days, 5 custom range.
     */
    private int whenType;
    /**
     * Range bounds in epoch milliseconds; 0 means unset, which the pickers and
     * syncCustomRangeTexts test for.
     */
    private long startTime;
    private long endTime;
    /**
     * Date parts passed to the pickers as initial values; the month is zero-based as in Calendar
     * and DatePicker.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    @Nullable
    private SimpleDateFormat dateFormat;

    /**
     * Does nothing for a null fragment. Tablets get MMSearchFilterWhenDialogFragment. Phones host
     * this class in SimpleActivity with the values packed under the whenType, whenStartTime and
     * whenEndTime keys and with the request code for the activity result.
     */
    public static void show(Fragment fragment, int whenType, long startTime, long endTime, int requestCode, String targetFragmentClassName) {
        if (fragment == null) {
            return;
        }

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            MMSearchFilterWhenDialogFragment.showWhenDialog(fragment, whenType, startTime, endTime, requestCode, targetFragmentClassName);
        } else {
            Bundle args = new Bundle();
            args.putInt("whenType", whenType);
            args.putLong("whenStartTime", startTime);
            args.putLong("whenEndTime", endTime);
            SimpleActivity.show(fragment, MMSearchFilterWhenFragment.class.getName(), args, requestCode, 3, 0);
        }
    }

    /**
     * Closes through finishFragment(true) rather than by dismissing a dialog.
     */
    public void dismiss() {
        this.finishFragment(true);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = this.getArguments();
        // Arguments are read only on a fresh start. After recreation, onCreateView has already
        // restored the saved values, and reading the arguments again would overwrite the user's
        // edits.
        if (args != null && savedInstanceState == null) {
            this.whenType = args.getInt("whenType");
            this.startTime = args.getLong("whenStartTime");
            this.endTime = args.getLong("whenEndTime");
        }

    }

    public void onKeyboardClosed() {
    }

    public void onKeyboardOpen() {
    }

    public boolean onSearchRequested() {
        return false;
    }

    public boolean onTipLayerTouched() {
        return false;
    }

    /**
     * Back applies the current choice instead of discarding it; returning true stops the default
     * back handling.
     */
    public boolean onBackPressed() {
        this.applyAndClose();
        return true;
    }

    public void onClick(View v) {
        if (v == null) {
            return;
        }

        // Checked once per click; when accessibility is on, each row also announces its label.
        boolean isAccessibilityMode = AccessibilityUtils.isAccessibilityEnabled(this.getContext());
        // Preset rows only change whenType and redraw the marks; startTime and endTime stay as
        // they are until onResume or the pickers change them.
        if (v == this.anyTimeLayout) {
            this.whenType = 0;
            if (isAccessibilityMode) {
                AccessibilityUtils.announceForAccessibility(this.anyTimeLayout, R.string.zm_lbl_filters_when_anytime_acc_text_212356);
            }

            this.updateFilterViews();
        } else if (v == this.todayLayout) {
            this.whenType = 1;
            if (isAccessibilityMode) {
                AccessibilityUtils.announceForAccessibility(this.todayLayout, R.string.zm_lbl_filters_when_toady_acc_text_212356);
            }

            this.updateFilterViews();
        } else if (v == this.yesterdayLayout) {
            this.whenType = 2;
            if (isAccessibilityMode) {
                AccessibilityUtils.announceForAccessibility(this.yesterdayLayout, R.string.zm_lbl_filters_when_yesterday_acc_text_212356);
            }

            this.updateFilterViews();
        } else if (v == this.last7DaysLayout) {
            this.whenType = 3;
            if (isAccessibilityMode) {
                AccessibilityUtils.announceForAccessibility(this.last7DaysLayout, R.string.zm_lbl_filters_when_last_7_days_acc_text_212356);
            }

            this.updateFilterViews();
        } else if (v == this.last30DaysLayout) {
            this.whenType = 4;
            if (isAccessibilityMode) {
                AccessibilityUtils.announceForAccessibility(this.last30DaysLayout, R.string.zm_lbl_filters_when_last_30_days_acc_text_212356);
            }

            this.updateFilterViews();
        } else if (v == this.customRangeLayout) {
            // Tapping the custom row again is ignored, so the current range texts are not reset. A
            // first tap goes through showCustomRange, which fills the range from any kept times or
            // from the six-month default.
            if (this.whenType == 5) {
                return;
            }

            this.whenType = 5;
            if (isAccessibilityMode) {
                AccessibilityUtils.announceForAccessibility(this.customRangeLayout, R.string.zm_lbl_filters_when_custom_range_acc_text_212356);
            }

            this.showCustomRange();
        } else if (v == this.fromLayout) {
            this.showFromDatePicker();
        } else if (v == this.toLayout) {
            this.showToDatePicker();
        } else if (v == this.backButton) {
            this.applyAndClose();
        }

    }

    public void onResume() {
        super.onResume();
        // For the custom range, the labels and picker date parts are refilled from the times; for
        // any preset, the times are cleared to 0 before the marks are redrawn.
        if (this.whenType == 5) {
            this.syncCustomRangeTexts();
        } else {
            this.startTime = 0L;
            this.endTime = 0L;
        }

        this.updateFilterViews();
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view is looked up by id and null-checked before a listener is attached, so a layout
        // without a row just loses that row's handling.
        View view = inflater.inflate(R.layout.zm_mm_search_filter_when_fragment, container, false);
        this.backButton = (ImageButton) view.findViewById(R.id.btnBack);
        this.anyTimeLayout = (LinearLayout) view.findViewById(R.id.panelAnyTime);
        this.anyTimeImage = (ImageView) view.findViewById(R.id.imgAnytime);
        this.todayLayout = (LinearLayout) view.findViewById(R.id.panelToday);
        this.todayImage = (ImageView) view.findViewById(R.id.imgToday);
        this.yesterdayLayout = (LinearLayout) view.findViewById(R.id.panelYesterday);
        this.yesterdayImage = (ImageView) view.findViewById(R.id.imgYesterday);
        this.last7DaysLayout = (LinearLayout) view.findViewById(R.id.panelLast7Day);
        this.last7DaysImage = (ImageView) view.findViewById(R.id.imgLast7Day);
        this.last30DaysLayout = (LinearLayout) view.findViewById(R.id.panelLast30Day);
        this.last30DaysImage = (ImageView) view.findViewById(R.id.imgLast30Day);
        this.customRangeLayout = (LinearLayout) view.findViewById(R.id.panelCustomRange);
        this.customRangeImage = (ImageView) view.findViewById(R.id.imgCustomRange);
        this.fromLayout = (LinearLayout) view.findViewById(R.id.panelFrom);
        this.fromTimeText = (TextView) view.findViewById(R.id.txtTimeFrom);
        this.toLayout = (LinearLayout) view.findViewById(R.id.panelTo);
        this.toTimeText = (TextView) view.findViewById(R.id.txtTimeTo);
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this);
        }

        if (this.anyTimeLayout != null) {
            this.anyTimeLayout.setOnClickListener(this);
        }

        if (this.todayLayout != null) {
            this.todayLayout.setOnClickListener(this);
        }

        if (this.yesterdayLayout != null) {
            this.yesterdayLayout.setOnClickListener(this);
        }

        if (this.last7DaysLayout != null) {
            this.last7DaysLayout.setOnClickListener(this);
        }

        if (this.last30DaysLayout != null) {
            this.last30DaysLayout.setOnClickListener(this);
        }

        if (this.customRangeLayout != null) {
            this.customRangeLayout.setOnClickListener(this);
        }

        if (this.fromLayout != null) {
            this.fromLayout.setOnClickListener(this);
        }

        if (this.toLayout != null) {
            this.toLayout.setOnClickListener(this);
        }

        // Restores under the m-prefixed keys written by onSaveInstanceState, which differ from the
        // argument keys.
        if (savedInstanceState != null) {
            this.whenType = savedInstanceState.getInt("mWhenType");
            this.startTime = savedInstanceState.getLong("mStartTime");
            this.endTime = savedInstanceState.getLong("mEndTime");
        }

        // Month abbreviation, two-digit day and four-digit year in the display locale; day 5, for
        // example, shows as 05.
        this.dateFormat = new SimpleDateFormat("MMM dd, yyyy", LocaleRegionUtils.getDisplayLocale());
        return view;
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Saves the working selection so that recreation keeps the user's edits; onCreateView reads
     * these keys back.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mWhenType", this.whenType);
        outState.putLong("mStartTime", this.startTime);
        outState.putLong("mEndTime", this.endTime);
    }

    /**
     * Fills the From/To texts before redrawing, so the rows appear with dates already set.
     */
    private void showCustomRange() {
        if (this.calendar == null) {
            return;
        }

        this.syncCustomRangeTexts();
        this.updateFilterViews();
    }

    /**
     * Does nothing unless every image and the From/To layouts were found.
     */
    private void updateFilterViews() {
        // Only the mark of the selected type is shown, and the From/To rows appear only for type
        // 5. Leaving type 5 also dismisses any open picker, so it cannot set a date for a hidden
        // range.
        if (this.anyTimeImage != null && this.todayImage != null && this.yesterdayImage != null && this.last7DaysImage != null && this.last30DaysImage != null && this.customRangeImage != null && this.fromLayout != null && this.toLayout != null) {
            this.anyTimeImage.setVisibility(this.whenType == 0 ? View.VISIBLE : View.GONE);
            this.todayImage.setVisibility(this.whenType == 1 ? View.VISIBLE : View.GONE);
            this.yesterdayImage.setVisibility(this.whenType == 2 ? View.VISIBLE : View.GONE);
            this.last7DaysImage.setVisibility(this.whenType == 3 ? View.VISIBLE : View.GONE);
            this.last30DaysImage.setVisibility(this.whenType == 4 ? View.VISIBLE : View.GONE);
            this.customRangeImage.setVisibility(this.whenType == 5 ? View.VISIBLE : View.GONE);
            this.fromLayout.setVisibility(this.whenType == 5 ? View.VISIBLE : View.GONE);
            if (this.whenType != 5) {
                if (this.fromDatePicker != null && this.fromDatePicker.isShowing()) {
                    this.fromDatePicker.dismiss();
                }

                if (this.toDatePicker != null && this.toDatePicker.isShowing()) {
                    this.toDatePicker.dismiss();
                }
            }

            this.toLayout.setVisibility(this.whenType == 5 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Needs an attached activity to build the dialog. Closing the To picker first, as
     * showToDatePicker does in reverse, keeps at most one picker open.
     */
    private void showFromDatePicker() {
        if (this.getActivity() == null) {
            return;
        }

        if (this.toDatePicker != null && this.toDatePicker.isShowing()) {
            this.toDatePicker.dismiss();
        }

        // The initial date comes from startYear, startMonth and startDay, as filled by
        // syncCustomRangeTexts.
        this.fromDatePicker = new DatePickerDialog2(this.getActivity(), new DatePickerDialog2.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                MMSearchFilterWhenFragment.this.startYear = selectedYear;
                MMSearchFilterWhenFragment.this.startMonth = selectedMonth;
                MMSearchFilterWhenFragment.this.startDay = selectedDay;
                // A picked From date becomes 00:00:00.000 of that day. A 0 from toMillis, on a
                // detached fragment, leaves all state unchanged.
                long time = MMSearchFilterWhenFragment.this.toMillis(selectedYear, selectedMonth, selectedDay, false);
                if (time != 0L) {
                    MMSearchFilterWhenFragment.this.startTime = time;
                    if (MMSearchFilterWhenFragment.this.fromTimeText != null && MMSearchFilterWhenFragment.this.dateFormat != null) {
                        MMSearchFilterWhenFragment.this.fromTimeText.setText(MMSearchFilterWhenFragment.this.dateFormat.format(MMSearchFilterWhenFragment.this.startTime));
                    }

                    // Keeps start no later than end. If the end is earlier, for example 0 or the
                    // day before the pick, it moves to 23:59:59 of the picked day.
                    if (MMSearchFilterWhenFragment.this.endTime < MMSearchFilterWhenFragment.this.startTime) {
                        time = MMSearchFilterWhenFragment.this.toMillis(selectedYear, selectedMonth, selectedDay, true);
                        if (time != 0L) {
                            MMSearchFilterWhenFragment.this.endTime = time;
                            if (MMSearchFilterWhenFragment.this.toTimeText != null && MMSearchFilterWhenFragment.this.dateFormat != null) {
                                MMSearchFilterWhenFragment.this.toTimeText.setText(MMSearchFilterWhenFragment.this.dateFormat.format(MMSearchFilterWhenFragment.this.endTime));
                            }
                        }
                    }
                }

            }
        }, this.startYear, this.startMonth, this.startDay);

        // Sets the earliest selectable From date. A parse failure is only logged, and the picker
        // then has no lower bound.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", LocaleRegionUtils.getDisplayLocale());
            Date date = format.parse("2011-01-01");
            if (date != null) {
                this.fromDatePicker.setMinDate(date.getTime());
            }
        } catch (ParseException e) {
            Logger2.log("MMSearchFilterWhenFragment", "e = " + e);
        }

        // The From picker cannot go past the current end; with no end (0) it has no upper bound.
        if (this.endTime != 0L) {
            this.fromDatePicker.setMaxDate(this.endTime);
        }

        this.fromDatePicker.show();
    }

    private void showToDatePicker() {
        if (this.getActivity() == null) {
            return;
        }

        if (this.fromDatePicker != null && this.fromDatePicker.isShowing()) {
            this.fromDatePicker.dismiss();
        }

        // Mirrors the From picker, starting from endYear, endMonth and endDay.
        this.toDatePicker = new DatePickerDialog2(this.getActivity(), new DatePickerDialog2.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                MMSearchFilterWhenFragment.this.endYear = selectedYear;
                MMSearchFilterWhenFragment.this.endMonth = selectedMonth;
                MMSearchFilterWhenFragment.this.endDay = selectedDay;
                // A picked To date becomes 23:59:59.000 of that day, so the whole day falls inside
                // the range.
                long time = MMSearchFilterWhenFragment.this.toMillis(selectedYear, selectedMonth, selectedDay, true);
                if (time != 0L) {
                    MMSearchFilterWhenFragment.this.endTime = time;
                    if (MMSearchFilterWhenFragment.this.toTimeText != null && MMSearchFilterWhenFragment.this.dateFormat != null) {
                        MMSearchFilterWhenFragment.this.toTimeText.setText(MMSearchFilterWhenFragment.this.dateFormat.format(MMSearchFilterWhenFragment.this.endTime));
                    }

                    // If the new end is before the start, the start moves to 00:00:00 of the same
                    // day, giving a one-day range.
                    if (MMSearchFilterWhenFragment.this.endTime < MMSearchFilterWhenFragment.this.startTime) {
                        time = MMSearchFilterWhenFragment.this.toMillis(selectedYear, selectedMonth, selectedDay, false);
                        if (time != 0L) {
                            MMSearchFilterWhenFragment.this.startTime = time;
                            if (MMSearchFilterWhenFragment.this.fromTimeText != null && MMSearchFilterWhenFragment.this.dateFormat != null) {
                                MMSearchFilterWhenFragment.this.fromTimeText.setText(MMSearchFilterWhenFragment.this.dateFormat.format(MMSearchFilterWhenFragment.this.startTime));
                            }
                        }
                    }
                }

            }
        }, this.endYear, this.endMonth, this.endDay);
        // Bounds: no earlier than startTime when it is set, and no later than the current time
        // from CmmTime; a non-positive clock reading leaves no upper bound.
        if (this.startTime != 0L) {
            this.toDatePicker.setMinDate(this.startTime);
        }

        long now = CmmTime.getCurrentTimeMillis();
        if (now > 0L) {
            this.toDatePicker.setMaxDate(now);
        }

        this.toDatePicker.show();
    }

    /**
     * Needs dateFormat and both labels, so it does nothing before onCreateView; it also changes
     * nothing when CmmTime reports a non-positive time.
     */
    private void syncCustomRangeTexts() {
        if (this.calendar == null) {
            return;
        }

        if (this.dateFormat == null) {
            return;
        }

        if (this.fromTimeText != null && this.toTimeText != null) {
            long now = CmmTime.getCurrentTimeMillis();
            if (now > 0L) {
                // With both times set, show them and split each into year, month and day for the
                // pickers' initial values.
                if (this.startTime != 0L && this.endTime != 0L) {
                    this.fromTimeText.setText(this.dateFormat.format(this.startTime));
                    this.calendar.setTimeInMillis(this.startTime);
                    this.startYear = this.calendar.get(Calendar.YEAR);
                    this.startMonth = this.calendar.get(Calendar.MONTH);
                    this.startDay = this.calendar.get(Calendar.DAY_OF_MONTH);
                    this.toTimeText.setText(this.dateFormat.format(this.endTime));
                    this.calendar.setTimeInMillis(this.endTime);
                    this.endYear = this.calendar.get(Calendar.YEAR);
                    this.endMonth = this.calendar.get(Calendar.MONTH);
                    this.endDay = this.calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    this.calendar.setTimeInMillis(now);
                    this.toTimeText.setText(this.dateFormat.format(this.calendar.getTime()));
                    this.endYear = this.calendar.get(Calendar.YEAR);
                    this.endMonth = this.calendar.get(Calendar.MONTH);
                    this.endDay = this.calendar.get(Calendar.DAY_OF_MONTH);
                    this.endTime = this.calendar.getTimeInMillis();
                    this.calendar.add(Calendar.MONTH, -6);
                    this.calendar.set(Calendar.HOUR_OF_DAY, 0);
                    this.calendar.set(Calendar.MINUTE, 0);
                    this.calendar.set(Calendar.SECOND, 0);
                    this.fromTimeText.setText(this.dateFormat.format(this.calendar.getTime()));
                    this.startYear = this.calendar.get(Calendar.YEAR);
                    this.startMonth = this.calendar.get(Calendar.MONTH);
                    this.startDay = this.calendar.get(Calendar.DAY_OF_MONTH);
                    this.startTime = this.calendar.getTimeInMillis();
                }

            }
        }
    }

    /**
     * Builds a local-time millisecond value for the given zero-based month. It sets all seven
     * fields, so nothing left from earlier use of the shared calendar leaks in. Returns 0 when
     * detached, which callers treat as no result. With isEndOfDay true it yields 23:59:59.000 of
     * that day; with false, 00:00:00.000.
     */
    private long toMillis(int year, int month, int day, boolean isEndOfDay) {
        if (this.calendar == null) {
            return 0L;
        } else if (this.getContext() == null) {
            return 0L;
        } else {
            this.calendar.set(Calendar.YEAR, year);
            this.calendar.set(Calendar.MONTH, month);
            this.calendar.set(Calendar.DAY_OF_MONTH, day);
            this.calendar.set(Calendar.HOUR_OF_DAY, isEndOfDay ? 23 : 0);
            this.calendar.set(Calendar.MINUTE, isEndOfDay ? 59 : 0);
            this.calendar.set(Calendar.SECOND, isEndOfDay ? 59 : 0);
            this.calendar.set(Calendar.MILLISECOND, 0);
            long time = this.calendar.getTime().getTime();
            // Debug log of the computed time at millisecond precision.
            Logger2.log("MMSearchFilterWhenFragment", "time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", LocaleRegionUtils.getDisplayLocale()).format(time));
            return time;
        }
    }

    /**
     * Skipped when the fragment is not attached or the From/To rows were not found; nothing is
     * returned then and the screen stays open.
     */
    private void applyAndClose() {
        if (!this.isAdded()) {
            return;
        }

        if (this.fromLayout == null || this.toLayout == null) {
            return;
        }

        this.fromLayout.setVisibility(View.GONE);
        this.toLayout.setVisibility(View.GONE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", LocaleRegionUtils.getDisplayLocale());
        Logger2.log("MMSearchFilterWhenFragment", "mStartTime: " + format.format(this.startTime));
        Logger2.log("MMSearchFilterWhenFragment", "mEndTime: " + format.format(this.endTime));
        // The result carries the type and both times; for preset types the times are whatever
        // onResume or the pickers left, often 0.
        Intent intent = new Intent();
        intent.putExtra(WHEN_TYPE_EXTRA, this.whenType);
        intent.putExtra(WHEN_START_TIME_EXTRA, this.startTime);
        intent.putExtra(WHEN_END_TIME_EXTRA, this.endTime);
        Activity activity = this.getActivity();
        if (activity != null) {
            // Extras use the WHEN_*_EXTRA names, not the argument keys.
            activity.setResult(Activity.RESULT_OK, intent);
        }

        // On tablets the result also goes through setTabletFragmentResult. It uses a copy of the
        // arguments with the three values added, so the arguments themselves stay unchanged.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            Bundle tabletData = new Bundle(this.getArguments());
            tabletData.putInt(WHEN_TYPE_EXTRA, this.whenType);
            tabletData.putLong(WHEN_START_TIME_EXTRA, this.startTime);
            tabletData.putLong(WHEN_END_TIME_EXTRA, this.endTime);
            this.setTabletFragmentResult(tabletData);
        }

        // Closes last, after the result has been set on both paths.
        this.dismiss();
    }
}
