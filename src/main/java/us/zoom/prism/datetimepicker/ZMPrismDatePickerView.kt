/*
 * Renders a month calendar that the user can navigate, and reports the date the user taps. One
 * mutable Calendar holds the displayed month. The month buttons and the month-year selector change
 * that Calendar, and refreshCalendar rebuilds the day grid from it. Tapping the header swaps the
 * grid for the selector and back; the grid is only rebuilt when the header switches back to it.
 * Tapping a day highlights that cell and passes a copy of the Calendar, set to that day, to the
 * listener.
 */
package us.zoom.prism.datetimepicker

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import androidx.core.content.ContextCompat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import us.zoom.prism.image.ZMPrismImageButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismGridLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismDatePickerLayoutBinding

class ZMPrismDatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismDatePickerViewStyle,
    defStyleRes: Int = 0,
) : ZMPrismLinearLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
) {
    companion object {
        const val WEEK_CELL_LIMIT = 8
    }

    private val headerTitle: ZMPrismTextView
    private val previousMonthButton: ZMPrismImageButton
    private val nextMonthButton: ZMPrismImageButton
    private val calendarGrid: ZMPrismGridLayout
    private var headerChevron: ZMPrismImageView?
    private var header: ZMPrismLinearLayout
    private var monthYearSelector: ZMPrismMothYearSelectorView

    private val dayViews: MutableList<ZMPrismTextView> = mutableListOf()

    /**
     * Displayed month, changed in place by navigation. refreshCalendar also leaves its
     * day-of-month set to 1.
     */
    private var calendar: Calendar = Calendar.getInstance()

    private val monthYearFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())

    /**
     * Cell currently highlighted; its styling is reset when another day is tapped.
     */
    private var selectedDayView: ZMPrismTextView? = null

    /**
     * Bounds for the month buttons. Both stay 0 until setYearRange is called.
     */
    private var minYear: Int = 0
    private var maxYear: Int = 0

    private var onSelectedDateListener: ((Calendar) -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Attaching to this adds the inflated views directly under the picker.
        val binding = ZmPrismDatePickerLayoutBinding.inflate(inflater, this, true)
        headerTitle = binding.headerTitle
        previousMonthButton = binding.previousMonth
        nextMonthButton = binding.nextMonth
        calendarGrid = binding.calendarGrid
        headerChevron = binding.headerChevron
        header = binding.header
        monthYearSelector = binding.monthYearSelector
        monthYearSelector.visibility = View.GONE
        previousMonthButton.setOnClickListener { onPreviousMonthClick() }
        nextMonthButton.setOnClickListener { onNextMonthClick() }
        // Draws the current month once at construction, before any click can change the Calendar.
        refreshCalendar()
        header.setOnClickListener { onHeaderClick() }
        // Changes only the Calendar and the title here; the grid is redrawn later, in
        // onHeaderClick when the user switches back to it.
        monthYearSelector.onDateSelectedListener = { year, month ->
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.YEAR, year)
            headerTitle.text = monthYearFormat.format(calendar.time)
        }
        // Posted so the grid's size is read after layout, not the zero size it has during
        // construction. The container is then pinned to that size, so showing the selector in its
        // place keeps the picker's size.
        post {
            updateCalendarContainerSize(binding)
        }
    }

    fun setOnSelectedDateListener(listener: (Calendar) -> Unit) {
        onSelectedDateListener = listener
    }

    /**
     * Toggles between the grid and the selector, turning the chevron to show the mode. Both
     * branches then sync the selector to the displayed year and month.
     */
    private fun onHeaderClick() {
        if (calendarGrid.visibility == VISIBLE) {
            calendarGrid.visibility = GONE
            monthYearSelector.visibility = VISIBLE
            headerChevron?.rotation = 90f
        } else {
            calendarGrid.visibility = VISIBLE
            monthYearSelector.visibility = GONE
            headerChevron?.rotation = 0f
            refreshCalendar()
        }
        monthYearSelector.setSelectedYearMonth(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
        )
    }

    private fun updateCalendarContainerSize(
        binding: ZmPrismDatePickerLayoutBinding,
    ) {
        val calendarGridWidth = calendarGrid.width
        val calendarGridHeight = calendarGrid.height
        val params = LayoutParams(calendarGridWidth, calendarGridHeight)
        binding.calendarContainer.layoutParams = params
    }

    /**
     * Disables Previous only in January of minYear and Next only in December of maxYear. For
     * example, with maxYear = N, December of N disables Next, while November of N leaves it
     * enabled.
     */
    private fun updateNavigationButtons(calendar: Calendar) {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)

        val isMinYearMonth = year == minYear && month == Calendar.JANUARY
        val isMaxYearMonth = year == maxYear && month == Calendar.DECEMBER

        previousMonthButton.isEnabled = !isMinYearMonth
        nextMonthButton.isEnabled = !isMaxYearMonth
    }

    private fun refreshCalendar() {

        val dfs = DateFormatSymbols(Locale.getDefault())
        // Entries 1..7 of shortWeekdays are Sunday through Saturday, so the header row always
        // starts on Sunday, whatever the locale's first weekday is.
        val shortWeekdays = dfs.shortWeekdays.sliceArray(1..7).toList()

        // Set month and year in header
        headerTitle.text = monthYearFormat.format(calendar.time)
        // The header style is applied again on every rebuild.
        headerTitle.setTextAppearance(R.style.Body1_Emphsis)

        //  cleanup from previous rendering
        calendarGrid.removeAllViews()
        // Removes the old cells so that navigation doesn't stack a second month below the first.
        dayViews.clear()

        //  column settings
        calendarGrid.columnCount = 7
        // One header row plus up to six week rows. At most 6 blank cells and 31 days gives 37
        // cells, which fits in six rows.
        calendarGrid.rowCount = 7

        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7. The loop below starts at -firstDayOfWeek and
        // includes 0, so DAY_OF_WEEK - 1 blank cells come before day 1. A month starting on
        // Wednesday (4) gives the range -2..days, which is three blanks, so day 1 falls in the
        // fourth column. A Sunday start gives 1..days and no blanks.
        val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 2
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Add weekday headers
        shortWeekdays.forEach { day ->
            val dayView = ZMPrismTextView(context).apply {
                text = day
                gravity = Gravity.CENTER
                layoutParams = GridLayout.LayoutParams().apply {
                    // Zero width with column weight 1 splits the grid width evenly across the
                    // seven columns.
                    width = 0
                    height = resources.getDimensionPixelSize(R.dimen.zm_prism_date_picker_view_week_cell_height)
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f) // Each column takes equal space
                    setMargins(5, 5, 5, 5) // margin between cells
                }
                setTextAppearance(R.style.Label)
            }
            calendarGrid.addView(dayView)
        }
        // Add day cells; non-positive days are blank cells before the first of the month
        for (day in -firstDayOfWeek..daysInMonth) {
            val dayView = ZMPrismTextView(context).apply {
                text = if (day > 0) day.toString() else ""
                gravity = Gravity.CENTER
                layoutParams = GridLayout.LayoutParams().apply {
                    width = 0
                    // Zero size with row and column weights lets the day rows share the grid
                    // height left over after the fixed-height header row.
                    height = 0
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f) // Dynamically resize columns
                    rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f) // Dynamically resize rows
                    setMargins(5, 5, 5, 5) // margin between cells
                }
                setTextAppearance(R.style.Title3)
                // Today's date is drawn in the primary color. Blank cells pass a day of 0 or less,
                // which never matches.
                setTextColor(ContextCompat.getColor(context, if(isSameDayAsToday(day, calendar)) R.color.fill_fill_primary else R.color.text_text_stronger_neutral))
                // Blank cells get no listener, so they can't be selected.
                if (day > 0) setOnClickListener { onDayClick(this, day) }
            }
            calendarGrid.addView(dayView)
        }
        updateNavigationButtons(calendar)
    }

    private fun isSameDayAsToday(
        day: Int,
        tmpCalendar: Calendar,
    ): Boolean {
        // Today is read on each call, so it is compared against the current clock each time.
        val today = Calendar.getInstance()

        return (tmpCalendar[Calendar.YEAR] == today[Calendar.YEAR] &&
            tmpCalendar[Calendar.MONTH] == today[Calendar.MONTH] && day == today[Calendar.DAY_OF_MONTH])
    }

    private fun onDayClick(dayView: ZMPrismTextView, day: Int) {
        // Reset previous selection
        selectedDayView?.apply {
            // The old cell's color is derived again from its text, so today's cell returns to the
            // primary color rather than to neutral.
            background = null
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isSameDayAsToday(text.toString().toIntOrNull() ?: 0, calendar)) {
                        R.color.fill_fill_primary
                    } else {
                        R.color.text_text_stronger_neutral
                    }
                )
            )
            setTextAppearance(R.style.Title3)
        }
        // Update current selection
        selectedDayView = dayView
        val selectedCalendarBG = ContextCompat.getDrawable(dayView.context,R.drawable.zm_prism_calendar_selected_date )
        // Makes the selection background mostly transparent.
        selectedCalendarBG?.alpha = 0x1E
        // The shorter side of the cell. Equal insets on both axes center a square of that size.
        // For example, a cell 120 wide and 80 high gives cellSize 80, insets of 20 on the left and
        // right and 0 on the top and bottom, so an 80 by 80 background.
        val cellSize = if (dayView.height < dayView.width) dayView.height else dayView.width
        val prismSelectedCalendarBG = LayerDrawable(arrayOf(selectedCalendarBG))
        prismSelectedCalendarBG.setLayerInset(0,
            (selectedDayView!!.width - cellSize)/2,
            (selectedDayView!!.height - cellSize)/2,
            (selectedDayView!!.width - cellSize)/2,
            (selectedDayView!!.height - cellSize)/2)

        dayView.background = prismSelectedCalendarBG
        dayView.setTextColor(ContextCompat.getColor(dayView.context,R.color.fill_fill_primary))
        dayView.setTextAppearance(R.style.Title2_Emphsis)

        // A clone is passed out, so the listener's changes don't move the displayed month.
        val selectedDate = calendar.clone() as Calendar
        selectedDate.set(Calendar.DAY_OF_MONTH, day)
        selectedDate.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
        selectedDate.set(Calendar.YEAR, calendar.get(Calendar.YEAR))

        onSelectedDateListener?.invoke(selectedDate)
    }

    private fun onPreviousMonthClick() {
        // Calendar.add rolls the year, so January goes back to December of the previous year.
        calendar.add(Calendar.MONTH, -1)
        updateNavigationButtons(calendar)
        refreshCalendar()

    }

    private fun onNextMonthClick() {
        calendar.add(Calendar.MONTH, 1)
        updateNavigationButtons(calendar)
        refreshCalendar()
    }

    /**
     * Sets the selector's range and the button bounds together, and updates the buttons at once
     * for the displayed month.
     */
    fun setYearRange(
        startYear: Int,
        endYear: Int,
    ) {
        monthYearSelector.setYearRange(startYear, endYear)
        this.minYear = startYear
        this.maxYear = endYear
        updateNavigationButtons(calendar)
    }
}
