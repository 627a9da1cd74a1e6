package com.belrozo.videobox.fragment.profile

import android.os.Bundle
import android.text.format.DateFormat
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.viewmodel.PresenceViewModel
import java.util.Calendar
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.TimePickerDialog2
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.videomeetings.databinding.ZmProfileCustomDndTimeBinding

/**
 * Screen for a scheduled do-not-disturb window: the switch panel toggles scheduling through
 * PresenceViewModel, and the From and To labels open time pickers that push the chosen time back
 * into that view model.
 */
class CustomDNDTimeFragment : ZMFragment() {

    /**
     * Set in onCreateView; every later view access goes through it with safe calls.
     */
    private var binding: ZmProfileCustomDndTimeBinding? = null
    private var viewModel: PresenceViewModel? = null

    /**
     * Seeded from the launch arguments and replaced after each pick; while null, the matching
     * picker cannot be opened.
     */
    private var startTime: Calendar? = null
    private var endTime: Calendar? = null
    /**
     * Holds the one open picker so that a second tap cannot stack another; it is cleared on a pick
     * or a dismiss.
     */
    private var timePickerDialog: TimePickerDialog2? = null

    companion object {

        const val ARGS_START_TIME = "args_start_time"
        const val ARGS_END_TIME = "args_end_time"

        /**
         * Sends an empty argument bundle, so both times start null and neither time label opens a
         * picker.
         */
        @JvmStatic
        fun showActivity(
            activity: ZMActivity,
        ) {

            val args = Bundle()

            SimpleActivity.show(
                activity,
                CustomDNDTimeFragment::class.java.name,
                args,
                0,
                3,
                false,
                1
            )
        }

        /**
         * Either time may be null; a null time is stored in the bundle and comes back as null in
         * onViewCreated.
         */
        @JvmStatic
        fun showFragment(
            fragment: Fragment,
            requestCode: Int,
            startTime: Calendar?,
            endTime: Calendar?
        ) {

            val args = Bundle()
                .apply {
                    putSerializable(ARGS_START_TIME, startTime)
                    putSerializable(ARGS_END_TIME, endTime)
                }

            SimpleActivity.show(
                fragment,
                CustomDNDTimeFragment::class.java.name,
                args,
                requestCode,
                3,
                false,
                1
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmProfileCustomDndTimeBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * Runs after onViewCreated has created the view model, so both refreshes reach it on each
     * return to the screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.refreshDndState()
        viewModel?.refreshDndRemaining()
    }

    /**
     * Closes a still-open picker before the view goes away, so its callback does not run against a
     * dead view.
     */
    override fun onDestroyView() {
        timePickerDialog?.dismiss()
        timePickerDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.panelTitleBar?.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                super.onBack()
                activity?.finish()
            }
        })

        binding?.panelPsDndScheduled?.setOnClickListener { onClickScheduledDnd() }
        binding?.txtScheduledDndFrom?.setOnClickListener { onClickScheduledDndFrom() }
        binding?.txtScheduledDndTo?.setOnClickListener { onCLickScheduledDndTo() }

        // Times come from arguments, not the view model, so the labels first show what the caller
        // passed.
        startTime = arguments?.getSerializable(ARGS_START_TIME) as? Calendar?
        endTime = arguments?.getSerializable(ARGS_END_TIME) as? Calendar?

        refreshScheduledDndTime()

        // Scoped to this fragment, so the view model lives as long as the fragment, not just its
        // view.
        val viewModel = ViewModelProvider(this)[PresenceViewModel::class.java]
        this.viewModel = viewModel

        // Observers are bound to the view lifecycle, so they stop delivering once onDestroyView
        // runs; a later dndRange value overwrites the labels set from arguments.
        viewModel?.dndEnabled?.observe(viewLifecycleOwner) { onScheduledDndStateChanged(it) }
        viewModel?.dndRange?.observe(viewLifecycleOwner) { onScheduledDndTimeIntervalChanged(it) }
    }

    private fun onClickScheduledDnd() {
        // A null view model or an unknown state counts as disabled, so the tap enables scheduling.
        if (viewModel?.isDndEnabled == true) {
            viewModel?.disableDnd()
        }
        else {
            viewModel?.enableDnd()
        }
    }

    private fun onClickScheduledDndFrom() {
        // A picker is already showing; ignore the tap.
        if (timePickerDialog != null) return
        val startTime = startTime ?: return
        val timePickerDialog = TimePickerDialog2(
            requireActivity(),
            { _, hour, minute ->
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)

                this.startTime = calendar

                // The label is not rewritten here; it updates only when dndRange emits the new
                // interval.
                viewModel?.setDndStart(calendar)

                this.timePickerDialog = null
            },
            startTime[Calendar.HOUR_OF_DAY],
            startTime[Calendar.MINUTE],
            DateFormat.is24HourFormat(requireActivity())
        )
        // Also covers cancel, so a later tap can open a new picker.
        timePickerDialog.setOnDismissListener {
            this.timePickerDialog = null
        }
        timePickerDialog.show()
        this.timePickerDialog = timePickerDialog
    }

    /**
     * Same flow as the start picker, but for the end of the window.
     */
    private fun onCLickScheduledDndTo() {
        if (timePickerDialog != null) return
        val endTime = endTime ?: return
        val timePickerDialog = TimePickerDialog2(
            requireActivity(),
            { _, hour, minute ->
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)

                this.endTime = calendar

                viewModel?.setDndEnd(calendar)

                this.timePickerDialog = null
            },
            endTime[Calendar.HOUR_OF_DAY],
            endTime[Calendar.MINUTE],
            DateFormat.is24HourFormat(requireActivity())
        )
        timePickerDialog.setOnDismissListener {
            this.timePickerDialog = null
        }
        timePickerDialog.show()
        this.timePickerDialog = timePickerDialog
    }

    private fun onScheduledDndStateChanged(enabled: Boolean?) {

        // A null state is shown as unchecked and hides the time rows.
        binding?.chkPsDndScheduled?.isChecked = enabled == true
        binding?.recuringTimeLayout?.visibility = if (enabled == true) View.VISIBLE else View.GONE
    }

    private fun onScheduledDndTimeIntervalChanged(interval: Pair<Calendar, Calendar>?) {

        // A null interval keeps whatever the labels already show.
        if (interval != null) {
            binding?.txtScheduledDndFrom?.text =
                DateTimeUtils.formatTimeFromCalendar(requireContext(), interval.first)

            binding?.txtScheduledDndTo?.text =
                DateTimeUtils.formatTimeFromCalendar(requireContext(), interval.second)
        }
    }

    /**
     * Formats the fields as passed, including a null time when the screen was opened without
     * times.
     */
    private fun refreshScheduledDndTime() {
        binding?.txtScheduledDndFrom?.text =
            DateTimeUtils.formatTimeFromCalendar(requireContext(), startTime)

        binding?.txtScheduledDndTo?.text =
            DateTimeUtils.formatTimeFromCalendar(requireContext(), endTime)
    }
}
