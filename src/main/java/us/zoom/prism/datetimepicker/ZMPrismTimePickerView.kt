/*
 * Builds a wheel-style time picker from two or three vertical lists: hours, minutes and, in
 * 12-hour mode, the AM/PM period, placed side by side in a container inflated from a layout
 * binding. Each list snaps a row to its center. When a list comes to rest, its scroll listener
 * passes the centered position to that list's adapter, which stores the selected index and
 * recolors the old and new rows, and then reports a Calendar built by getSelectedTime. The three
 * selected indices are the state shared by the adapters, getSelectedTime and onLayout. onLayout
 * pads the lists and performs the first scroll, so setDefaultTime only stores indices and requests
 * a layout.
 */
package us.zoom.prism.datetimepicker

import android.content.Context
import android.graphics.Typeface
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import us.zoom.prism.baseview.ZMPrismView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismTimePickerLayoutBinding

/**
 * The JvmOverloads constructors let the view be created from Java or XML, and they fall back to
 * the picker's style attribute when none is passed.
 */
class ZMPrismTimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = R.attr.ZMPrismTimePickerViewStyle
) : ZMPrismFrameLayout(context, attrs, defStyleAttrs) {

    /**
     * This is read once at construction, so an existing view does not pick up later changes to the
     * device's 24-hour setting.
     */
    private val is24Hour = DateFormat.is24HourFormat(context)

    // Data
    private val hourRecycler: ZMPrismRecyclerView
    /**
     * The hour, minute and period lists are created in code rather than taken from the binding.
     * They are added to timeContainer in an order chosen from the locale's short time pattern.
     */
    private val minuteRecycler: ZMPrismRecyclerView
    private val periodRecycler: ZMPrismRecyclerView

    /**
     * Labels double as values, because getSelectedTime parses the label at the selected index. In
     * 12-hour mode index 0 is "1" and index 11 is "12", while in 24-hour mode the index equals the
     * hour.
     */
    private val hourLabels: List<String>
    private val minuteLabels: List<String>
    /**
     * Index 0 is treated as AM by getSelectedTime and setDefaultTime, so the period index is 0 for
     * AM and 1 for PM.
     */
    private val amPmStrings: Array<String>
    /**
     * The height of this fixed highlight band sets the list padding in onLayout.
     */
    private val selectedItemBg: ZMPrismView
    private val timeContainer: ZMPrismLinearLayout
    private val hourAdapter = HourAdapter()
    private val minuteAdapter = MinuteAdapter()
    private val periodAdapter = PeriodAdapter()

    // State
    private var selectedHourIndex = 0
    /**
     * The selected indices start at 0 (first hour label, minute 00, first period) until
     * setDefaultTime or a settled scroll changes them.
     */
    private var selectedMinuteIndex = 0
    private var selectedPeriodIndex = 0

    /**
     * This stays false until onLayout has scrolled the lists to the stored indices. setDefaultTime
     * clears it so the next layout pass moves the lists again.
     */
    private var initialScrollDone = false
    /**
     * It is called only when a list settles on a position different from the one it last reported,
     * never from setDefaultTime.
     */
    private var onTimeSelectedListener: ((Calendar) -> Unit)? = null

    init {
        // 24-hour labels are zero padded ("00" to "23"). 12-hour labels are unpadded "1" to "12",
        // so the 12-hour list starts at 1, not 12.
        hourLabels = if (is24Hour) (0..23).map { it.toString().padStart(2, '0') }
        else (1..12).map { "$it" }

        minuteLabels = (0..59).map { it.toString().padStart(2, '0') }

        val dfs = DateFormatSymbols.getInstance(Locale.getDefault())
        amPmStrings = dfs.amPmStrings
        val binding = ZmPrismTimePickerLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // Width 0 with weight 1 gives each list an equal share of timeContainer's width, whether
        // two or three lists are added. clipToPadding false lets rows draw inside the padding set
        // in onLayout, so neighbours above and below the center stay visible. OVER_SCROLL_ALWAYS
        // keeps edge effects active for PickerEdgeEffectFactory.
        hourRecycler = ZMPrismRecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
            )
            overScrollMode = View.OVER_SCROLL_ALWAYS
            clipToPadding = false
        }
        minuteRecycler = ZMPrismRecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
            )
            overScrollMode = View.OVER_SCROLL_ALWAYS
            clipToPadding = false
        }
        periodRecycler = ZMPrismRecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
            )
            overScrollMode = View.OVER_SCROLL_ALWAYS
            clipToPadding = false
        }

        selectedItemBg = binding.selectedItemBg
        timeContainer = binding.timeContainer

        // The cast assumes the locale's short time format is a SimpleDateFormat. Its pattern is
        // used only to place the period list.
        val formatter = java.text.DateFormat.getTimeInstance(
            java.text.DateFormat.SHORT,
            Locale.getDefault()
        ) as SimpleDateFormat

        val pattern = formatter.toPattern()

        // In 24-hour mode the period list is never added to the container, though it still gets an
        // adapter and listener. selectedPeriodIndex stays 0 and the 24-hour branch of
        // getSelectedTime does not read it.
        if (is24Hour) {
            timeContainer.addView(hourRecycler)
            timeContainer.addView(minuteRecycler)
        } else {
            // An 'a' at index 0 puts the period first; any other result, including -1 when the
            // pattern has no marker, puts it last. For example, "h:mm a" has 'a' at 5, giving the
            // order hour, minute, period.
            val amPmIndex = pattern.indexOf('a')

            if (amPmIndex == 0) {
                // AM/PM first
                timeContainer.addView(periodRecycler)
                timeContainer.addView(hourRecycler)
                timeContainer.addView(minuteRecycler)

            } else {
                // time first
                timeContainer.addView(hourRecycler)
                timeContainer.addView(minuteRecycler)
                timeContainer.addView(periodRecycler)
            }
        }


        hourRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        minuteRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        periodRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        hourRecycler.adapter = hourAdapter
        minuteRecycler.adapter = minuteAdapter
        periodRecycler.adapter = periodAdapter

        // Each list gets its own factory, so a pull moves only that list.
        hourRecycler.edgeEffectFactory =
            PickerEdgeEffectFactory()
        minuteRecycler.edgeEffectFactory =
            PickerEdgeEffectFactory()
        periodRecycler.edgeEffectFactory =
            PickerEdgeEffectFactory()


        // Snap to center
        val hourSnapHelper = LinearSnapHelper().also { it.attachToRecyclerView(hourRecycler) }
        // LinearSnapHelper settles the row nearest each list's center, which, given the padding
        // from onLayout, is the row under selectedItemBg.
        val minuteSnapHelper = LinearSnapHelper().also { it.attachToRecyclerView(minuteRecycler) }
        val periodSnapHelper = LinearSnapHelper().also { it.attachToRecyclerView(periodRecycler) }

        // When the hour list goes idle, the snapped row's adapter position becomes the new hour
        // index. lastPosition starts at -1, so the first settle always reports, and later settles
        // on the same row are ignored.
        hourRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastPosition = -1

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lm =
                        recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // findSnapView returns null when there is no row to snap, for example before
                    // children are laid out; nothing changes then.
                    val snapView = hourSnapHelper.findSnapView(lm) ?: return
                    val position = lm.getPosition(snapView)
                    if (position != lastPosition) {
                        lastPosition = position
                        // selectHour stores the index before the listener call, so the reported
                        // Calendar already includes the new hour.
                        hourAdapter.selectHour(position)
                        onTimeSelectedListener?.invoke(getSelectedTime())
                    }
                }
            }
        })

        // Uses the same settle-and-report logic as the hour list, for minute positions 0 to 59.
        minuteRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastPosition = -1

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lm =
                        recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val snapView = minuteSnapHelper.findSnapView(lm) ?: return
                    val position = lm.getPosition(snapView)
                    if (position != lastPosition) {
                        lastPosition = position
                        minuteAdapter.selectMinute(position)
                        onTimeSelectedListener?.invoke(getSelectedTime())
                    }
                }
            }
        })

        // Uses the same logic for the period list, where the position indexes amPmStrings.
        periodRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastPosition = -1

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lm =
                        recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val snapView = periodSnapHelper.findSnapView(lm) ?: return
                    val position = lm.getPosition(snapView)
                    if (position != lastPosition) {
                        lastPosition = position
                        periodAdapter.selectPeriod(position)
                        onTimeSelectedListener?.invoke(getSelectedTime())
                    }
                }
            }
        })

        // Don’t scroll initially here; do it once laid out
    }

    /**
     * Replaces the standard overscroll effect with a rubber band: pulling past an end shifts the
     * whole list, and releasing it animates the list back.
     */
    inner class PickerEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
            return object : EdgeEffect(view.context) {

                override fun onPull(deltaDistance: Float, displacement: Float) {
                    // The shift is capped at half the row height used by the adapters.
                    val maxTranslation =
                        resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height) / 2f
                    // Left and right directions get sign 0 and add no shift.
                    val sign = when (direction) {
                        RecyclerView.EdgeEffectFactory.DIRECTION_TOP -> 1
                        RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM -> -1
                        else -> 0
                    }

                    // deltaDistance is a fraction of the view size, so multiplying by the height
                    // gives pixels, and a top pull moves the list down. For example, a height of
                    // 400 and a delta of 0.05 at the top adds 20px; with 48px rows the total is
                    // clamped to ±24px.
                    val translate = view.translationY + sign * deltaDistance * view.height
                    val clamped =
                        translate.coerceIn(-maxTranslation, maxTranslation)

                    view.translationY = clamped
                }

                /**
                 * Both release and absorbing a fling animate the translation back to 0.
                 */
                override fun onRelease() {
                    view.animate().translationY(0f).start()
                }

                override fun onAbsorb(velocity: Int) {
                    view.animate().translationY(0f).start()
                }
            }
        }
    }


    /** Compute and return the currently selected time based on the selected positions. */
    private fun getSelectedTime(): Calendar {
        // Converts the 12-hour label and period to HOUR_OF_DAY. "12" AM gives 0, "3" PM gives 15,
        // "12" PM stays 12 and "3" AM stays 3.
        val hour24 =
            if (is24Hour) {
                hourLabels[selectedHourIndex].toInt()
            } else {
                val hour12 = hourLabels[selectedHourIndex].toInt()
                val amPm = amPmStrings[selectedPeriodIndex]
                // Only a match with amPmStrings[0] counts as AM; any other period index counts as
                // PM.
                val isAm = amPm == amPmStrings[0]

                if (isAm && hour12 == 12) 0
                else if (!isAm && hour12 < 12) hour12 + 12
                else hour12
            }
        val minuteVal = minuteLabels[selectedMinuteIndex].toInt()
        // The date fields come from the current time and only the time fields are set, so the
        // result is today at the chosen time.
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour24)
            set(Calendar.MINUTE, minuteVal)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // This is the top and bottom padding that lets the first and last rows reach the center.
        // For example, a 300px list and a 60px band give 120px at each end. The hour list's height
        // is used for all three because they share the container's height.
        val maxPadding = hourRecycler.height / 2 - selectedItemBg.height / 2

        hourRecycler.setPadding(0, maxPadding, 0, maxPadding)
        minuteRecycler.setPadding(0, maxPadding, 0, maxPadding)
        periodRecycler.setPadding(0, maxPadding, 0, maxPadding)

        // The lists have no size before layout, so the first scroll waits until here. The flag
        // keeps later layout passes from undoing the user's scrolling.
        if (!initialScrollDone) {
            hourRecycler.scrollToPosition(selectedHourIndex)
            minuteRecycler.scrollToPosition(selectedMinuteIndex)
            periodRecycler.scrollToPosition(selectedPeriodIndex)
            initialScrollDone = true
        }
    }


    /**
     * This stores the indices, rebinds the lists so the new items take the selected color, and
     * requests a layout. The lists move to them on that layout pass.
     */
    fun setDefaultTime(calendar: Calendar) {
        val hour24 = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val amPm = calendar.get(Calendar.AM_PM) // 0 = AM, 1 = PM
        // In 12-hour mode, 15:30 gives hour index 2 ("3"), minute 30 and period 1, and 00:05 gives
        // index 11 ("12") and period 0.
        selectedHourIndex = if (is24Hour) {
            hour24
        } else {
            // convert to 12-hour index (0–11)
            if (hour24 == 0) 11 else if (hour24 > 12) hour24 - 13 else hour24 - 1
        }
        selectedMinuteIndex = minute
        selectedPeriodIndex = if (is24Hour) 0 else if (amPm == Calendar.AM) 0 else 1
        // Clearing the flag makes the next onLayout scroll all lists to these indices.
        initialScrollDone = false
        // Full rebinds recolor every visible row, because the previously selected rows are not
        // passed in here.
        hourAdapter.notifyDataSetChanged()
        minuteAdapter.notifyDataSetChanged()
        periodAdapter.notifyDataSetChanged()
        requestLayout()
    }


    /**
     * Only one listener is held, and a new call replaces the previous one.
     */
    fun setOnTimeSelectedListener(listener: (Calendar) -> Unit) {
        onTimeSelectedListener = listener
    }


    /**
     * The three adapters share one structure. Each reads its label list and the outer view's
     * selected index, so the highlight follows the stored index rather than the scroll position.
     */
    inner class HourAdapter : RecyclerView.Adapter<HourViewHolder>() {
        override fun getItemCount() = hourLabels.size
        override fun onBindViewHolder(holder: HourViewHolder, position: Int) {
            holder.textView.text = hourLabels[position]
            // The selected row uses the stronger neutral color, and every other row the plain
            // neutral color.
            if (position == selectedHourIndex) {
                holder.textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_text_stronger_neutral
                    )
                )
            } else {
                holder.textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_text_neutral
                    )
                )
            }
        }

        /**
         * Row height uses the same dimension as the edge effect's cap, so the maximum pull is half
         * a row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourViewHolder {
            val tv = ZMPrismTextView(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height)
                )
                gravity = Gravity.CENTER
                textSize = 20f
                typeface = Typeface.SANS_SERIF
            }
            return HourViewHolder(tv)
        }

        /**
         * The hour scroll listener calls this after a settle. It stores the index, scrolls to
         * center it and rebinds the old and new rows so only those two change color. Skipping the
         * first notification would leave the previous row highlighted.
         */
        fun selectHour(position: Int) {
            val oldPosition = selectedHourIndex
            selectedHourIndex = position
            hourRecycler.smoothScrollToPosition(position)
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedHourIndex)
        }
    }

    inner class MinuteAdapter :
        RecyclerView.Adapter<MinuteViewHolder>() {
        override fun getItemCount() = minuteLabels.size
        override fun onBindViewHolder(holder: MinuteViewHolder, position: Int) {
            holder.textView.text = minuteLabels[position]
            if (position == selectedMinuteIndex) {
                holder.textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_text_stronger_neutral
                    )
                )
            } else {
                holder.textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_text_neutral
                    )
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MinuteViewHolder {
            val tv = ZMPrismTextView(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height)
                )
                gravity = Gravity.CENTER
                textSize = 20f
                typeface = Typeface.SANS_SERIF
            }
            return MinuteViewHolder(tv)
        }

        /**
         * Works like selectHour, for the minute list.
         */
        fun selectMinute(position: Int) {
            val oldPosition = selectedMinuteIndex
            selectedMinuteIndex = position
            minuteRecycler.smoothScrollToPosition(position)
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedMinuteIndex)
        }
    }

    inner class PeriodAdapter :
        RecyclerView.Adapter<PeriodViewHolder>() {
        override fun getItemCount() = amPmStrings.size
        override fun onBindViewHolder(holder: PeriodViewHolder, position: Int) {
            holder.textView.text = amPmStrings[position]
            if (position == selectedPeriodIndex) {
                holder.textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_text_stronger_neutral
                    )
                )
            } else {
                holder.textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_text_neutral
                    )
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeriodViewHolder {
            val tv = ZMPrismTextView(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height)
                )
                gravity = Gravity.CENTER
                textSize = 20f
                typeface = Typeface.SANS_SERIF
            }
            return PeriodViewHolder(tv)
        }

        /**
         * Works like selectHour, for the period list.
         */
        fun selectPeriod(position: Int) {
            val oldPosition = selectedPeriodIndex
            selectedPeriodIndex = position
            periodRecycler.smoothScrollToPosition(position)
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPeriodIndex)
        }
    }

    /**
     * Each holder keeps only the TextView built by its adapter's onCreateViewHolder.
     */
    class HourViewHolder(val textView: TextView) :
        RecyclerView.ViewHolder(textView)

    class MinuteViewHolder(val textView: TextView) :
        RecyclerView.ViewHolder(textView)

    class PeriodViewHolder(val textView: TextView) :
        RecyclerView.ViewHolder(textView)
}
