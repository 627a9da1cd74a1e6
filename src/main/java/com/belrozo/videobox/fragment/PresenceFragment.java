/*
 * Lets the user pick a presence status and manage Do Not Disturb: a one-off snooze for a chosen
 * duration, or a daily schedule with start and end times. Panel clicks and menu or picker choices
 * go only to PresenceViewModel, and the screen redraws only through the LiveData observers
 * registered in onCreateView. That keeps check marks, remaining-time labels and schedule rows in
 * step with the model rather than with the click itself. onResume asks the model to reload all
 * four pieces of state once the mainboard is initialized. Snooze and schedule countdowns share one
 * screen area, and the snooze countdown takes precedence.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.viewmodel.PresenceViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.dialog.TimePickerDialog2;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

/**
 * Runs either as a dialog or as the content of a SimpleActivity, which is why closeFragment checks
 * getShowsDialog.
 */
public class PresenceFragment extends ZMDialogFragment implements View.OnClickListener {
    /**
     * Holds the fully qualified class name as a log and lookup tag.
     */
    private static final String TAG = "com.belrozo.videobox.fragment.PresenceFragment";

    private View availablePanel;
    private View awayPanel;
    private View busyPanel;
    private View outOfOfficePanel;
    private View dndPanel;

    private ImageView availableIcon;
    private ImageView awayIcon;
    private ImageView busyIcon;
    private ImageView outOfOfficeIcon;
    private ImageView dndIcon;

    /**
     * Only one of these check marks, plus the out-of-office one, is visible at a time;
     * updatePresenceIcons picks it from the model's presence code.
     */
    private ImageView availableCheck;
    private ImageView awayCheck;
    private ImageView busyCheck;
    private ImageView outOfOfficeCheck;

    /**
     * Snooze and scheduled DND countdowns share screen space, so each updater hides the other
     * label when it shows its own.
     */
    private TextView snoozeRemainingText;
    private TextView scheduledDndRemainingText;

    private ZMCheckedTextView dndScheduledCheck;
    private View dndScheduledPanel;
    private View dndFromPanel;
    private View dndToPanel;
    private TextView dndFromText;
    private TextView dndToText;

    private PresenceViewModel viewModel;
    /**
     * Non-null while a start or end time picker is open; the pickers check it so a second tap
     * cannot open a second dialog.
     */
    private TimePickerDialog2 timePickerDialog;

    public PresenceFragment() {
    }

    /**
     * Opens the screen in a SimpleActivity hosted by the given fragment, with empty arguments and
     * request code 0; a null parent does nothing.
     */
    public static void showPresence(final Fragment parentFragment) {
        if (parentFragment == null) {
            return;
        }

        Bundle args = new Bundle();
        SimpleActivity.show(parentFragment, PresenceFragment.class.getName(), args, 0);
    }

    /**
     * Opens a time picker seeded with the model's current schedule start. Only hour and minute
     * come from the picker; the new Calendar keeps today's date and the current seconds. The field
     * is cleared both in the set callback and on dismiss, so a cancelled picker does not block the
     * next tap.
     */
    private void showDndFromPicker() {
        if (timePickerDialog != null) {
            return;
        }
        Calendar timeData = viewModel.getDndStart();
        timePickerDialog = new TimePickerDialog2(requireActivity(), (view, hour, minute) -> {
            Calendar fromTime = Calendar.getInstance();
            fromTime.set(Calendar.HOUR_OF_DAY, hour);
            fromTime.set(Calendar.MINUTE, minute);
            viewModel.setDndStart(fromTime);
            timePickerDialog = null;
        }, timeData.get(Calendar.HOUR_OF_DAY), timeData.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireActivity()));
        timePickerDialog.setOnDismissListener(dialog -> timePickerDialog = null);
        timePickerDialog.show();
    }

    /**
     * In dialog mode only the dialog goes away; hosted in an activity, the whole activity is
     * finished.
     */
    private void closeFragment() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Builds the DND menu. A "turn off" entry comes first only when a snooze is running or the
     * schedule is enabled, followed by six durations from 20 minutes to 24 hours. Each plural
     * string gets the count twice, once to choose the plural form and once as the format argument.
     * Tapping an entry passes its SnoozeOption to applySnoozeOption.
     */
    private void showSnoozeMenu() {
        ZMMenuAdapter<SnoozeOption> menuAdapter = new ZMMenuAdapter<>(requireActivity(), false);
        List<SnoozeOption> originMenu = new ArrayList<>();
        if (viewModel.isSnoozed() || viewModel.isDndEnabled()) {
            originMenu.add(new SnoozeOption(getString(R.string.zm_lbl_notification_snoozed_turn_off_19898),
                    SnoozeOption.ACTION_TURN_OFF));
        }
        originMenu.add(new SnoozeOption(getResources()
                .getQuantityString(R.plurals.zm_lbl_notification_snoozed_min_439129, 20, 20),
                SnoozeOption.ACTION_SNOOZE_20_MIN));
        originMenu.add(new SnoozeOption(getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129,
                1, 1), SnoozeOption.ACTION_SNOOZE_1_HOUR));
        originMenu.add(new SnoozeOption(getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 2, 2),
                SnoozeOption.ACTION_SNOOZE_2_HOURS));
        originMenu.add(new SnoozeOption(getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 4, 4),
                SnoozeOption.ACTION_SNOOZE_4_HOURS));
        originMenu.add(new SnoozeOption(getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 8, 8),
                SnoozeOption.ACTION_SNOOZE_8_HOURS));
        originMenu.add(new SnoozeOption(getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 24, 24),
                SnoozeOption.ACTION_SNOOZE_24_HOURS));
        menuAdapter.addAll(originMenu);

        ZmDialog dialog = new ZmDialog.ZmAlertDialogBuilder(requireActivity())
                .setAdapter(menuAdapter, (dialog1, which) -> {
                    SnoozeOption item = (SnoozeOption) menuAdapter.getItem(which);
                    applySnoozeOption(item);
                })
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Receives the scheduled DND time left in ms. It shows it only while the schedule is both
     * enabled and active and no snooze is running, because a running snooze owns the area. When
     * the schedule is not in effect the text is cleared but its visibility is left as it was.
     */
    private void updateScheduledDndRemaining(long ms) {
        if (viewModel.isDndEnabled() && viewModel.isDndActive()) {
            if (viewModel.isSnoozed()) {
                scheduledDndRemainingText.setVisibility(View.GONE);
            } else {
                scheduledDndRemainingText.setText(formatDuration(getContext(), ms));
                scheduledDndRemainingText.setVisibility(View.VISIBLE);
                snoozeRemainingText.setVisibility(View.GONE);
            }
        } else {
            scheduledDndRemainingText.setText("");
        }
    }

    /**
     * Maps each panel to a model action; the four status panels send fixed presence codes that
     * updatePresenceIcons later maps back to check marks.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.panelNotedOutOfOffice) {
            viewModel.setPresence(6);
        } else if (id == R.id.panelPsAvailable) {
            viewModel.setPresence(3);
        } else if (id == R.id.panelPsAway) {
            viewModel.setPresence(1);
        } else if (id == R.id.panelPsBusy) {
            viewModel.setPresence(5);
        } else if (id == R.id.panelPsDnd) {
            showSnoozeMenu();
        } else if (id == R.id.panelPsDndScheduled) {
            toggleDndSchedule();
        } else if (id == R.id.panelDndFrom) {
            showDndFromPicker();
        } else if (id == R.id.panelDndTo) {
            showDndToPicker();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout params are not applied against a
        // container.
        View view = inflater.inflate(R.layout.zm_fragment_presence, null);
        this.availablePanel = view.findViewById(R.id.panelPsAvailable);
        this.awayPanel = view.findViewById(R.id.panelPsAway);
        this.busyPanel = view.findViewById(R.id.panelPsBusy);
        this.outOfOfficePanel = view.findViewById(R.id.panelNotedOutOfOffice);

        this.availableIcon = view.findViewById(R.id.imgPsAvailable);
        this.awayIcon = view.findViewById(R.id.imgPsAway);
        this.busyIcon = view.findViewById(R.id.imgPsBusy);
        this.dndIcon = view.findViewById(R.id.imgPsDnd);
        this.outOfOfficeIcon = view.findViewById(R.id.imgPsOOO);

        this.availableCheck = view.findViewById(R.id.chkPsAvailable);
        this.awayCheck = view.findViewById(R.id.chkPsAway);
        this.busyCheck = view.findViewById(R.id.chkPsBusy);
        this.outOfOfficeCheck = view.findViewById(R.id.chkNotedOOOIV);

        this.dndPanel = view.findViewById(R.id.panelPsDnd);
        this.snoozeRemainingText = view.findViewById(R.id.txtRemainingSnoozeTime);
        this.scheduledDndRemainingText = view.findViewById(R.id.txtRemainingScheduledDndTime);

        this.dndScheduledCheck = view.findViewById(R.id.chkPsDndScheduled);
        this.dndScheduledPanel = view.findViewById(R.id.panelPsDndScheduled);
        this.dndFromPanel = view.findViewById(R.id.panelDndFrom);
        this.dndToPanel = view.findViewById(R.id.panelDndTo);
        this.dndFromText = view.findViewById(R.id.txtScheduledDndFrom);
        this.dndToText = view.findViewById(R.id.txtScheduledDndTo);

        this.availablePanel.setOnClickListener(this);
        this.awayPanel.setOnClickListener(this);
        this.busyPanel.setOnClickListener(this);
        this.dndPanel.setOnClickListener(this);
        // The out-of-office panel and check are null-checked wherever used, so a layout without
        // them still runs.
        if (outOfOfficePanel != null) {
            outOfOfficePanel.setOnClickListener(this);
        }
        this.dndScheduledPanel.setOnClickListener(this);
        this.dndFromPanel.setOnClickListener(this);
        this.dndToPanel.setOnClickListener(this);

        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            // On tablets the top bar is switched to navigation action 2; both back and cancel just
            // close the screen.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeFragment();
                }

                @Override
                public void onCancel() {
                    closeFragment();
                }
            });
        }

        // In night mode the status icons are swapped for their dark-background variants; otherwise
        // the layout's drawables stay.
        if (UiUtils.isSystemNightMode()) {
            availableIcon.setImageResource(R.drawable.zm_status_available_ondark);
            awayIcon.setImageResource(R.drawable.zm_status_away_ondark);
            busyIcon.setImageResource(R.drawable.zm_status_busy_ondark);
            dndIcon.setImageResource(R.drawable.zm_status_dnd_ondark);
            outOfOfficeIcon.setImageResource(R.drawable.zm_status_out_of_offices_ondark);
        }

        // The model is scoped to this fragment, so it survives configuration changes along with
        // the fragment.
        viewModel = new ViewModelProvider(this).get(PresenceViewModel.class);

        // Observers are tied to the view lifecycle, so they stop with the view and are registered
        // again on the next onCreateView.
        viewModel.getPresenceLiveData().observe(getViewLifecycleOwner(), this::updatePresenceIcons);

        viewModel.getSnoozeRemaining().observe(getViewLifecycleOwner(), this::updateSnoozeRemaining);

        viewModel.getDndRemainingTime().observe(getViewLifecycleOwner(), this::updateScheduledDndRemaining);

        viewModel.getDndEnabled().observe(getViewLifecycleOwner(), this::updateDndScheduledState);

        viewModel.getDndRange().observe(getViewLifecycleOwner(), this::updateScheduledDndTimes);

        // Busy and out-of-office rows appear only when the model's static feature checks allow
        // them.
        if (PresenceViewModel.isPresenceBusyEnabled()) {
            busyPanel.setVisibility(View.VISIBLE);
        } else {
            busyPanel.setVisibility(View.GONE);
        }
        if (outOfOfficePanel != null) {
            if (PresenceViewModel.isOooPresenceEnabled()) {
                outOfOfficePanel.setVisibility(View.VISIBLE);
            } else {
                outOfOfficePanel.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        // Refreshing needs an initialized mainboard; without one, the LiveData keeps whatever it
        // held before.
        if (mainboard != null && mainboard.isInitialized()) {
            viewModel.refreshPresence();
            viewModel.refreshSnoozeRemaining();
            viewModel.refreshDndState();
            viewModel.refreshDndRemaining();
        }
    }

    /**
     * Turns a menu choice into a minute count and reports it to the model. "Turn off" disables DND
     * and then reports 0 minutes, and an unknown action also reports 0. For example, the 2-hour
     * entry reports 120.
     */
    private void applySnoozeOption(SnoozeOption option) {
        if (option == null) {
            return;
        }
        int minutes = 0;
        switch (option.getAction()) {
            case SnoozeOption.ACTION_TURN_OFF:
                viewModel.disableDnd();
                break;
            case SnoozeOption.ACTION_SNOOZE_20_MIN:
                minutes = 20;
                break;
            case SnoozeOption.ACTION_SNOOZE_1_HOUR:
                minutes = 60;
                break;
            case SnoozeOption.ACTION_SNOOZE_2_HOURS:
                minutes = 120;
                break;
            case SnoozeOption.ACTION_SNOOZE_4_HOURS:
                minutes = 240;
                break;
            case SnoozeOption.ACTION_SNOOZE_8_HOURS:
                minutes = 480;
                break;
            case SnoozeOption.ACTION_SNOOZE_24_HOURS:
                minutes = 1440;
                break;
        }
        viewModel.trackSetPresence(minutes);
    }

    /**
     * Mirror of showDndFromPicker for the schedule end time, sharing the same single-dialog guard
     * field.
     */
    private void showDndToPicker() {
        if (timePickerDialog != null) {
            return;
        }
        Calendar timeData = viewModel.getDndEnd();
        timePickerDialog = new TimePickerDialog2(requireActivity(), (view, hour, minute) -> {
            Calendar toTime = Calendar.getInstance();
            toTime.set(Calendar.HOUR_OF_DAY, hour);
            toTime.set(Calendar.MINUTE, minute);
            viewModel.setDndEnd(toTime);
            timePickerDialog = null;
        }, timeData.get(Calendar.HOUR_OF_DAY), timeData.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireActivity()));
        timePickerDialog.setOnDismissListener(dialog -> timePickerDialog = null);
        timePickerDialog.show();
    }

    /**
     * Shows the check mark for the current presence code and hides the other three; any code other
     * than 3, 1, 5 or 6 hides them all.
     */
    private void updatePresenceIcons(Integer presence) {
        switch (presence) {
            case 3:
                availableCheck.setVisibility(View.VISIBLE);
                awayCheck.setVisibility(View.GONE);
                busyCheck.setVisibility(View.GONE);
                if (outOfOfficeCheck != null) {
                    outOfOfficeCheck.setVisibility(View.GONE);
                }
                break;
            case 1:
                availableCheck.setVisibility(View.GONE);
                awayCheck.setVisibility(View.VISIBLE);
                busyCheck.setVisibility(View.GONE);
                if (outOfOfficeCheck != null) {
                    outOfOfficeCheck.setVisibility(View.GONE);
                }
                break;
            case 5:
                availableCheck.setVisibility(View.GONE);
                awayCheck.setVisibility(View.GONE);
                busyCheck.setVisibility(View.VISIBLE);
                if (outOfOfficeCheck != null) {
                    outOfOfficeCheck.setVisibility(View.GONE);
                }
                break;
            case 6:
                if (outOfOfficeCheck != null) {
                    outOfOfficeCheck.setVisibility(View.VISIBLE);
                }
                availableCheck.setVisibility(View.GONE);
                awayCheck.setVisibility(View.GONE);
                busyCheck.setVisibility(View.GONE);
                break;
            default:
                availableCheck.setVisibility(View.GONE);
                awayCheck.setVisibility(View.GONE);
                busyCheck.setVisibility(View.GONE);
                if (outOfOfficeCheck != null) {
                    outOfOfficeCheck.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * A null range leaves both time labels as they were.
     */
    private void updateScheduledDndTimes(Pair<Calendar, Calendar> range) {
        if (range != null) {
            dndFromText.setText(DateTimeUtils.formatTimeFromCalendar(requireContext(), range.first));
            dndToText.setText(DateTimeUtils.formatTimeFromCalendar(requireContext(), range.second));
        }
    }

    /**
     * The schedule checkbox follows the model, and the From and To rows appear only while the
     * schedule is enabled.
     */
    private void updateDndScheduledState(boolean enabled) {
        if (enabled) {
            dndScheduledCheck.setChecked(true);
            dndFromPanel.setVisibility(View.VISIBLE);
            dndToPanel.setVisibility(View.VISIBLE);
        } else {
            dndScheduledCheck.setChecked(false);
            dndFromPanel.setVisibility(View.GONE);
            dndToPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Only flips the model state; the checkbox and rows change later through the getDndEnabled
     * observer.
     */
    private void toggleDndSchedule() {
        if (viewModel.isDndEnabled()) {
            viewModel.disableDnd();
        } else {
            viewModel.enableDnd();
        }
    }

    /**
     * Shows the snooze time left only while snoozed and hides the scheduled countdown. Once the
     * snooze ends the text is cleared, but the visibility is not reset here.
     */
    private void updateSnoozeRemaining(long ms) {
        if (viewModel.isSnoozed()) {
            snoozeRemainingText.setText(formatDuration(getContext(), ms));
            snoozeRemainingText.setVisibility(View.VISIBLE);
            scheduledDndRemainingText.setVisibility(View.GONE);
        } else {
            snoozeRemainingText.setText("");
        }
    }

    /**
     * Formats ms as whole hours and minutes, dropping seconds. For example, 5,400,000 ms gives 90
     * minutes, so 1 hour and 30 minutes. Exactly 3,600,000 ms gives only the hour part followed by
     * a space. A null context, zero, anything under one minute and negative values all give an
     * empty string, because neither part is above zero.
     */
    public static String formatDuration(Context context, long ms) {
        if (context == null || ms == 0) {
            return "";
        }
        long totalMin = ms / DateUtils.MINUTE_IN_MILLIS;
        long hours = totalMin / 60;
        long minutes = totalMin % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(context.getString(R.string.zm_lbl_notification_snoozed_hour_abbrev_361276, hours));
            sb.append(" ");
        }
        if (minutes > 0) {
            sb.append(context.getString(R.string.zm_lbl_notification_snoozed_min_abbrev_361276, minutes));
        }
        return sb.toString();
    }

    /**
     * Menu entry whose id is one of the ACTION_ codes below; applySnoozeOption switches on it.
     */
    private static class SnoozeOption extends MenuItem2 {
        public static final int ACTION_TURN_OFF = 0;
        public static final int ACTION_SNOOZE_20_MIN = 1;
        public static final int ACTION_SNOOZE_1_HOUR = 2;
        public static final int ACTION_SNOOZE_2_HOURS = 3;
        public static final int ACTION_SNOOZE_4_HOURS = 4;
        public static final int ACTION_SNOOZE_8_HOURS = 5;
        public static final int ACTION_SNOOZE_24_HOURS = 6;

        public SnoozeOption(String label, int action) {
            // The superclass takes the id first and the label second, the reverse of this
            // constructor.
            super(action, label);
        }
    }
}
