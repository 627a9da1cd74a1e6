/*
 * Lets the user pick how long a personal-note time window lasts and sends the choice back to the
 * screen that opened it. The choices are fixed spans (one hour, four hours, today, this week,
 * never) or a custom begin and end date-time. start packs the current type, begin and end
 * milliseconds and a duration in seconds into arguments, and onCreateView reads them back, builds
 * the option list and wires the clicks. A tapped option goes through OptionAdapter to
 * onOptionSelected, which either computes the range in applyOption or opens the custom panel,
 * whose rows chain a date dialog into a time dialog. Confirm returns the four values as an Intent
 * result, and also as a fragment result on tablets.
 */
package us.zoom.zimmsg.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.dialog.DatePickerDialog2;
import us.zoom.uicommon.dialog.TimePickerDialog2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;

/**
 * The current choice lives in timeType, beginTime, endTime and duration. Every selection path
 * rewrites these fields, and submitResult reads them as they stand when confirm is tapped.
 */
public class ZMPersonalNoteTimePickerFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = "ZMPersonalNoteTimePickerFragment";

    /**
     * These keys name both the launch arguments and the returned result extras.
     */
    public static final String KEY_TIME_TYPE = "TIME_TYPE";
    public static final String KEY_BEGIN_TIME = "BEGIN_TIME";
    public static final String KEY_END_TIME = "END_TIME";
    public static final String KEY_DURATION = "DURATION";

    private static final int ONE_HOUR_SECONDS = 60 * 60;

    /**
     * Option codes are stored in timeType and in each OptionItem. The custom entry is 0, which is
     * also the int default when no arguments arrive.
     */
    public static final int OPTION_ONE_HOUR = 1;
    public static final int OPTION_FOUR_HOURS = 2;
    public static final int OPTION_TODAY = 3;
    public static final int OPTION_THIS_WEEK = 4;
    public static final int OPTION_NEVER = 5;
    public static final int OPTION_SET_DATE_TIME = 0;

    public static final int TIMEOUT_MS =  5 * 1000;
    public static final int TIMEOUT_MS_ALT = 5 * 1000;

    private ZMPrismDefaultTopBar topBar;
    private View confirmButton;

    private RecyclerView optionList;
    private OptionAdapter optionAdapter;

    private View fromTimePanel;
    private View toTimePanel;
    private View customTimePanel;
    private TextView fromTimeText;
    private TextView toTimeText;

    private DatePickerDialog2 datePickerDialog;
    private TimePickerDialog2 timePickerDialog;

    /**
     * beginTime and endTime are epoch milliseconds, while duration is in seconds. Custom picks set
     * duration to 0, and the never option sets all three to 0.
     */
    private int timeType;
    private long beginTime;
    private long endTime;
    private int duration;

    /**
     * These hold the committed begin and end. They seed the dialogs' initial values, and each
     * calendar is kept in step with its millisecond field.
     */
    private Calendar beginCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();

    /**
     * Scratch copies that the date and time dialogs edit. Their values are copied into
     * beginCalendar or endCalendar only when a time is set, so a dialog left open partway never
     * changes the committed range.
     */
    private Calendar pickedBeginCalendar = Calendar.getInstance();
    private Calendar pickedEndCalendar = Calendar.getInstance();

    /**
     * Opens the date dialog for the begin or end row, starting at that side's committed date. Its
     * result flows into showTimePicker, so date and time are chosen as one step.
     */
    private void showDatePicker(boolean isBegin) {
        // Returns early while either dialog is open, so a repeated tap cannot stack a second
        // dialog.
        if (datePickerDialog != null || timePickerDialog != null) {
            return;
        }
        Calendar today = Calendar.getInstance();
        int year = isBegin ? beginCalendar.get(Calendar.YEAR) : endCalendar.get(Calendar.YEAR);
        int month = isBegin ? beginCalendar.get(Calendar.MONTH) : endCalendar.get(Calendar.MONTH);
        int day = isBegin ? beginCalendar.get(Calendar.DAY_OF_MONTH) : endCalendar.get(Calendar.DAY_OF_MONTH);
        // Resets the scratch calendar from the committed one, so the time step starts from the
        // stored time when the date is kept.
        if (isBegin) {
            pickedBeginCalendar.setTime(beginCalendar.getTime());
        } else {
            pickedEndCalendar.setTime(endCalendar.getTime());
        }
        datePickerDialog = new DatePickerDialog2(requireContext(), new DatePickerDialog2.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int pickedYear, int pickedMonth, int pickedDay) {
                // Clearing the field first lets the guard in showTimePicker pass, so the time
                // dialog can open right away.
                datePickerDialog = null;
                if (isBegin) {
                    pickedBeginCalendar.set(Calendar.YEAR, pickedYear);
                    pickedBeginCalendar.set(Calendar.MONTH, pickedMonth);
                    pickedBeginCalendar.set(Calendar.DAY_OF_MONTH, pickedDay);
                } else {
                    pickedEndCalendar.set(Calendar.YEAR, pickedYear);
                    pickedEndCalendar.set(Calendar.MONTH, pickedMonth);
                    pickedEndCalendar.set(Calendar.DAY_OF_MONTH, pickedDay);
                }
                showTimePicker(isBegin);
            }
        }, year, month, day);
        try {
            // The begin date may not be earlier than now, with a one-second margin. The end date
            // may not be earlier than the stored beginTime. Errors from the dialog are caught and
            // logged, leaving the dialog without a limit.
            if (isBegin) {
                datePickerDialog.setMinDate(today.getTimeInMillis() - 1000);
            } else {
                datePickerDialog.setMinDate(beginTime);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "setMinDate error");
        }
        // Dismissal also leads to the time step, including when no date was set. If onDateSet
        // already opened the time dialog, this second call returns at the guard because
        // timePickerDialog is set.
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                datePickerDialog = null;
                showTimePicker(isBegin);
            }
        });
        datePickerDialog.show();
    }

    /**
     * Opens the time dialog at the committed hour and minute of the chosen side, and commits the
     * scratch calendar once a time is set. The clock style follows the device's 12/24-hour
     * setting.
     */
    private void showTimePicker(boolean isBegin) {
        if (datePickerDialog != null || timePickerDialog != null) {
            return;
        }
        int hourOfDay = isBegin ? beginCalendar.get(Calendar.HOUR_OF_DAY) : endCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = isBegin ? beginCalendar.get(Calendar.MINUTE) : endCalendar.get(Calendar.MINUTE);
        timePickerDialog = new TimePickerDialog2(requireContext(), new TimePickerDialog2.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                timePickerDialog = null;
                if (isBegin) {
                    pickedBeginCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                    pickedBeginCalendar.set(Calendar.MINUTE, selectedMinute);

                    // Keeps begin before end by pushing end one minute past the new begin. For
                    // example, with end at 10:00 and begin picked at 10:30, end becomes 10:31.
                    // This pushed endTime is not cut to whole seconds.
                    if (pickedBeginCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()) {
                        endCalendar.setTimeInMillis(pickedBeginCalendar.getTimeInMillis() + 60 * 1000);
                        endTime = endCalendar.getTimeInMillis();
                        toTimeText.setText(DateTimeUtils.formatDateAndClockTime(requireContext(), endTime));
                    }

                    beginCalendar.setTime(pickedBeginCalendar.getTime());
                    // Dropping the milliseconds keeps stored values on whole seconds; for example,
                    // 1234567 becomes 1234000.
                    beginTime = beginCalendar.getTimeInMillis() / 1000 * 1000;
                    fromTimeText.setText(DateTimeUtils.formatDateAndClockTime(requireContext(), beginTime));
                    // A custom range carries no duration, so the receiver must use begin and end.
                    duration = 0;
                } else {
                    pickedEndCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                    pickedEndCalendar.set(Calendar.MINUTE, selectedMinute);
                    // Mirrors the begin case: if the new end is not after begin, begin moves to
                    // one minute before it.
                    if (beginCalendar.getTimeInMillis() >= pickedEndCalendar.getTimeInMillis()) {
                        beginCalendar.setTimeInMillis(pickedEndCalendar.getTimeInMillis() - 60 * 1000 );
                        beginTime = beginCalendar.getTimeInMillis() / 1000 * 1000;
                        fromTimeText.setText(DateTimeUtils.formatDateAndClockTime(requireContext(), beginTime));
                    }

                    endCalendar.setTime(pickedEndCalendar.getTime());
                    endTime = endCalendar.getTimeInMillis() / 1000 * 1000;
                    toTimeText.setText(DateTimeUtils.formatDateAndClockTime(requireContext(), endTime));
                    duration = 0;
                }
            }
        }, hourOfDay, minute, DateFormat.is24HourFormat(getActivity()));
        timePickerDialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing the reference here, after set or cancel, reopens the guard for
                        // the next tap.
                        timePickerDialog = null;
                    }
                }
        );
        timePickerDialog.show();
    }

    /**
     * Does nothing for a null fragment. The result comes back to the caller under requestCode,
     * with the same keys used here.
     */
    public static void start(Fragment fragment, int requestCode, int timeType, long beginTime, long endTime, int duration) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(KEY_TIME_TYPE, timeType);
        args.putLong(KEY_BEGIN_TIME, beginTime);
        args.putLong(KEY_END_TIME, endTime);
        args.putInt(KEY_DURATION, duration);
        SimpleActivity.show(fragment, ZMPersonalNoteTimePickerFragment.class.getName(), args, requestCode, 3, false, 0);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_time_picker_fragment, container, false);
        topBar = view.findViewById(R.id.panelTitleBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismiss();
                }
            });
        }
        confirmButton = view.findViewById(R.id.btnConfirm);
        optionList = view.findViewById(R.id.timeOptList);
        fromTimePanel = view.findViewById(R.id.panelFromTime);
        toTimePanel = view.findViewById(R.id.panelToTime);
        customTimePanel = view.findViewById(R.id.customTime);
        fromTimeText = view.findViewById(R.id.txtFromTime);
        toTimeText = view.findViewById(R.id.txtToTime);
        // With no arguments every field keeps its default of 0. timeType 0 is the custom option,
        // so it appears preselected.
        Bundle args = getArguments();
        if (args != null) {
            timeType = args.getInt(KEY_TIME_TYPE);
            beginTime = args.getLong(KEY_BEGIN_TIME);
            endTime = args.getLong(KEY_END_TIME);
            duration = args.getInt(KEY_DURATION);
        }
        List<OptionItem> options = buildOptions();

        // Adapter
        optionAdapter = new OptionAdapter(options, requireContext(), optionList);
        // Item taps reach onOptionSelected only after the adapter has moved the check mark.
        optionAdapter.setOnItemClickListener(new OnOptionClickListener() {
            @Override
            public void onItemClick(OptionItem item) {
                onOptionSelected(item);
            }
        });
        optionList.setLayoutManager(new LinearLayoutManager(requireContext()));
        optionList.setAdapter(optionAdapter);

        DividerItemDecoration of = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        // The divider drawable replaces the default one, which sets the line style between
        // options.
        of.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
        optionList.addItemDecoration(of);
        confirmButton.setOnClickListener(this);
        fromTimePanel.setOnClickListener(this);
        toTimePanel.setOnClickListener(this);
        // Must run after the arguments are read, because it reads timeType and the two times.
        initCustomTimes();
        return view;
    }

    /**
     * Closing through the top bar's back action, or any dismiss call, finishes without sending a
     * result.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    /**
     * Stores the new type first. Custom shows the panel and resets the range to now through
     * midnight, while any other option hides the panel and computes its range. Confirm is enabled
     * after any choice.
     */
    public void onOptionSelected(OptionItem item) {
        timeType = item.getValue();
        if (item.getValue() == OPTION_SET_DATE_TIME) {
            customTimePanel.setVisibility(View.VISIBLE);
            setDefaultTimes();
        } else {
            customTimePanel.setVisibility(View.GONE);
            applyOption(item);
        }
        confirmButton.setEnabled(true);
    }

    /**
     * Begins every fixed option at the current time cut to whole seconds. It then sets endTime and
     * duration from the option: one hour gives 3600 s and 3600000 ms. The custom option has no
     * case here and is never passed in by onOptionSelected.
     */
    private void applyOption(OptionItem item) {
        Date now = new Date(System.currentTimeMillis() / 1000 * 1000);
        beginCalendar.setTime(now);
        beginTime = beginCalendar.getTimeInMillis() / 1000 * 1000;

        switch (item.getValue()) {
            case OPTION_ONE_HOUR:
                duration = 3600;
                endTime = beginTime + 3600 * 1000;
                break;
            case OPTION_FOUR_HOURS:
                duration = 4 * 60 * 60;
                endTime = beginTime + duration * 1000L;
                break;
            case OPTION_TODAY:
                endTime = DateTimeUtils.endOfTodayMillis();
                // The millisecond span is cast to int before the division by 1000, so the seconds
                // figure comes from the cast value.
                duration = (int)(endTime - beginTime) / 1000;
                break;
            case OPTION_THIS_WEEK:
                endTime = DateTimeUtils.endOfThisWeekMillis();
                duration = (int)(endTime - beginTime) / 1000;
                break;
            // The never option is stored as all zeros rather than as a far-off end.
            case OPTION_NEVER:
                beginTime = 0;
                endTime = 0;
                duration = 0;
                break;
        }
    }

    /**
     * Lists the options in fixed display order. The entry whose code matches the incoming timeType
     * is marked selected.
     */
    private List<OptionItem> buildOptions() {
        List<OptionItem> options = new ArrayList<>();
        options.add(new OptionItem(timeType == OPTION_ONE_HOUR, R.string.zm_my_status_1_hour_468926, OPTION_ONE_HOUR));
        options.add(new OptionItem(timeType == OPTION_FOUR_HOURS, R.string.zm_my_status_4_hours_468926, OPTION_FOUR_HOURS));
        options.add(new OptionItem(timeType == OPTION_TODAY, R.string.zm_my_status_today_468926, OPTION_TODAY));
        options.add(new OptionItem(timeType == OPTION_THIS_WEEK, R.string.zm_my_status_this_week_468926, OPTION_THIS_WEEK));
        options.add(new OptionItem(timeType == OPTION_NEVER, R.string.zm_my_status_never_468926, OPTION_NEVER));
        options.add(new OptionItem(timeType == OPTION_SET_DATE_TIME, R.string.zm_my_status_set_date_and_time_468926, OPTION_SET_DATE_TIME));
        return options;
    }

    /**
     * Begin is now, and end is hour 24 of today, which a lenient Calendar rolls over to midnight
     * of the next day. Minutes are set to 0, but seconds and milliseconds keep now's values.
     * Neither begin nor end is cut to whole seconds here.
     */
    private void setDefaultTimes() {
        Date now = new Date(System.currentTimeMillis());
        beginCalendar.setTime(now);
        beginTime = beginCalendar.getTimeInMillis();

        endCalendar.setTime(now);
        endCalendar.set(Calendar.HOUR_OF_DAY, 24);
        endCalendar.set(Calendar.MINUTE, 0);
        endTime = endCalendar.getTimeInMillis();

        duration = 0;

        fromTimeText.setText(DateTimeUtils.formatDateAndClockTime(requireContext(), beginTime));
        toTimeText.setText(DateTimeUtils.formatDateAndClockTime(requireContext(), endTime));
    }

    /**
     * Only for a custom range: shows the panel with the passed times and loads the calendars, so
     * the dialogs open at those values.
     */
    private void initCustomTimes() {
        if (timeType == OPTION_SET_DATE_TIME) {
            updateTimeTexts();
            beginCalendar.setTimeInMillis(beginTime);

            endCalendar.setTimeInMillis(endTime);
        }
    }

    /**
     * Sends back whatever the four fields hold, including the values passed in when the user
     * confirms without changing anything.
     */
    private void submitResult() {
        Intent data = new Intent();
        data.putExtra(KEY_TIME_TYPE, timeType);
        data.putExtra(KEY_DURATION, duration);
        data.putExtra(KEY_BEGIN_TIME, beginTime);
        data.putExtra(KEY_END_TIME, endTime);
        // The result uses the same keys as the launch arguments, so a caller can feed it back into
        // start.
        finishFragment(Activity.RESULT_OK, data);
        // On tablets the result also goes out through the fragment result path. It is built from a
        // copy of the launch arguments, so extra launch keys are passed through as well.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            // Copies the launch arguments and overwrites the selected option and the range fields.
            Bundle args = new Bundle(getArguments());
            args.putInt(KEY_TIME_TYPE, timeType);
            args.putInt(KEY_DURATION, duration);
            args.putLong(KEY_BEGIN_TIME, beginTime);
            args.putLong(KEY_END_TIME, endTime);
            setTabletFragmentResult(args);
        }
    }

    /**
     * Confirm submits the result. The From and To rows each start the date-then-time sequence for
     * their side.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnConfirm) {
            submitResult();

        } else if (id == R.id.panelFromTime) {
            showDatePicker(true);
        } else if (id == R.id.panelToTime) {
            showDatePicker(false);
        }
    }

    /**
     * Shows the custom panel and formats both stored times as date plus clock time.
     */
    private void updateTimeTexts() {
        customTimePanel.setVisibility(View.VISIBLE);
        fromTimeText.setText(DateTimeUtils.formatDateAndClockTime(requireContext(), beginTime));
        toTimeText.setText(DateTimeUtils.formatDateAndClockTime(requireContext(), endTime));
    }

    /**
     * One row of the option list: a selected flag that drives the check icon, a string resource
     * for the label, and the option code passed to onOptionSelected.
     */
    static class OptionItem {
        private boolean selected;
        private int textRes;
        private int value;

        public OptionItem(int textRes, int value) {
            this(false, textRes, value);
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getValue() {
            return value;
        }

        public boolean isSelected() {
            return selected;
        }

        public OptionItem(boolean selected, int textRes, int value) {
            this.selected = selected;
            this.textRes = textRes;
            this.value = value;
        }

        public int getTextRes() {
            return textRes;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setTextRes(int textRes) {
            this.textRes = textRes;
        }
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;

        public OptionViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imgOption);
            nameView = itemView.findViewById(R.id.nameOption);
        }
    }

    interface OnOptionClickListener {
         void onItemClick(OptionItem item);
    }

    /**
     * Shows the options with a check icon on the selected row and allows only one selected row at
     * a time. The list is copied once in the constructor and is not changed afterwards, so
     * positions stay stable.
     */
    static class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
        private List<OptionItem> items = new ArrayList<>();
        private OnOptionClickListener itemClickListener;
        private Context context;
        private RecyclerView recyclerView;
        /**
         * Index of the checked row, or -1 when none is checked. The constructor sets it to the
         * first item flagged as selected.
         */
        private int selectedPosition = -1;

        public OptionAdapter(List<OptionItem> options, Context context, RecyclerView recyclerView) {
            items.clear();
            if (!CollectionUtils.isEmpty(options)) {
                items.addAll(options);
            }
            this.context = context;
            this.recyclerView = recyclerView;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) {
                    selectedPosition = i;
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setOnItemClickListener(OnOptionClickListener listener) {
            itemClickListener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull OptionViewHolder holder, @SuppressLint("RecyclerView") int position) {
            OptionItem item = items.get(position);
            holder.iconView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            holder.nameView.setText(context.getText(item.getTextRes()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the old check mark directly if its row is on screen, and otherwise
                    // asks for a rebind so the flag change shows when the row is bound again.
                    OptionViewHolder prevHolder = (OptionViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                    if (prevHolder != null) {
                        prevHolder.iconView.setVisibility(View.GONE);
                    } else {
                        notifyItemChanged(selectedPosition);
                    }
                    if (selectedPosition >= 0) {
                        items.get(selectedPosition).setSelected(false);
                    }

                    // Uses the position captured at bind time. This is sound here only because the
                    // item list never changes.
                    selectedPosition = position;
                    items.get(position).setSelected(true);
                    holder.iconView.setVisibility(View.VISIBLE);

                    // The listener runs after the selection state is updated, so the fragment sees
                    // the new choice already checked.
                    if (itemClickListener != null) itemClickListener.onItemClick(item);

                    // When accessibility is on, the chosen option's label is announced in a
                    // selection message. The announcement is skipped if the label is empty or no
                    // context is available.
                    String regionTxt = context.getString(item.getTextRes());
                    if (!StringUtils.isEmptyOrNull(regionTxt) && ( v != null && regionTxt != null)) {
                        Context c = v.getContext();
                        if (c == null) return;
                        if (!AccessibilityUtils.isAccessibilityEnabled(c)) {
                            return;
                        }
                        String description = c.getString(R.string.zm_accessibility_region_country_code_selected_46328, regionTxt);
                        AccessibilityUtils.announceForAccessibility(v, description);
                    }
                }
            });
        }

        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.zm_time_picker_item, parent, false);
            return new OptionViewHolder(view);
        }
    }
}
