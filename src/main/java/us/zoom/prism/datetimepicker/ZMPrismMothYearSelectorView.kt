/*
 * Builds a two-column month and year picker from vertical RecyclerViews whose centered item marks
 * the selection. Each column has its own snap helper and scroll listener. When a list settles, the
 * listener updates monthPosition or yearPosition through the adapter, which recolors the old and
 * new rows and fires onDateSelectedListener. setSelectedYearMonth only stores positions. The next
 * onLayout pads both lists so their ends can reach the center, then jumps to those positions.
 * Column order and text alignment follow the locale's short date pattern.
 */
package us.zoom.prism.datetimepicker

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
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
import java.text.DateFormat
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
import us.zoom.videomeetings.databinding.ZmPrismMonthYearPickerLayoutBinding

class ZMPrismMothYearSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZMPrismFrameLayout(context, attrs, defStyleAttr) {

    /**
     * DateFormatSymbols can return an empty trailing month entry, so empty names are dropped. An
     * index into this list is the month index used by monthPosition and the listener.
     */
    private val monthNames = (DateFormatSymbols(Locale.getDefault()).months.filter { it.isNotEmpty() }).toMutableList()

    /**
     * Holds year values. yearPosition indexes into this list, while the listener receives the
     * value itself.
     */
    internal val years = mutableListOf<Int>()
    internal var monthPosition = 0
        private set
    internal var yearPosition = 0
        private set

    var onDateSelectedListener: ((year: Int, month: Int) -> Unit)? = null

    /**
     * Cleared by setSelectedYearMonth so the next layout pass moves both lists to the stored
     * positions.
     */
    private var scrolledToInitial = false
    private val selectedItemBg: ZMPrismView
    private val monthRecycler: ZMPrismRecyclerView
    private val yearRecycler: ZMPrismRecyclerView
    private val dateContainer: ZMPrismLinearLayout

    internal val monthAdapter = MonthAdapter()
    internal val yearAdapter = YearAdapter()

    init{
        val binding = ZmPrismMonthYearPickerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        selectedItemBg = binding.selectedItemBg

        // Defaults to the current year Y plus and minus ten, which gives 21 entries from Y-10 to
        // Y+10.
        if (years.isEmpty()) {
            val year = Calendar.getInstance().get(Calendar.YEAR)
            setYearRange(year - 10, year + 10)
        }

        monthRecycler = ZMPrismRecyclerView(context).apply {
            // The month column is as wide as the longest localized month name measured at 20sp, so
            // its width does not change with the selection. The year column wraps its content.
            layoutParams = LinearLayout.LayoutParams(measureMaxWidth(monthNames), LinearLayout.LayoutParams.MATCH_PARENT)
            overScrollMode = View.OVER_SCROLL_ALWAYS
            clipToPadding = false
        }

        yearRecycler = ZMPrismRecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            overScrollMode = View.OVER_SCROLL_ALWAYS
            clipToPadding = false
        }

        dateContainer = binding.dateContainer

        val margin = resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_margin)

        // Column order follows the locale's short date pattern
        if (isYearFirst()) {
            dateContainer.addView(yearRecycler)
            dateContainer.addView(monthRecycler)
            (yearRecycler.layoutParams as? MarginLayoutParams)?.let {
                it.setMarginEnd(margin)
                yearRecycler.layoutParams = it
            }
        } else {
            dateContainer.addView(monthRecycler)
            dateContainer.addView(yearRecycler)
            (yearRecycler.layoutParams as? MarginLayoutParams)?.let {
                it.setMarginStart(margin)
                yearRecycler.layoutParams = it
            }
        }

        monthRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        yearRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        monthRecycler.adapter = monthAdapter
        yearRecycler.adapter = yearAdapter

        // Each list gets a bounce effect that shifts the list itself when overscrolled.
        monthRecycler.edgeEffectFactory = EdgeEffectProvider()
        yearRecycler.edgeEffectFactory = EdgeEffectProvider()

        val monthSnapHelper = LinearSnapHelper()

        // Snapping centers an item once a fling ends, and the scroll listeners read that item when
        // the list is idle.
        monthSnapHelper.attachToRecyclerView(monthRecycler)

        val yearSnapHelper = LinearSnapHelper()

        yearSnapHelper.attachToRecyclerView(yearRecycler)

        monthRecycler.addOnScrollListener(MonthScrollListener(monthSnapHelper, this))
        yearRecycler.addOnScrollListener(YearScrollListener(yearSnapHelper, this))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Pad the lists so that the first and last items can be centered over the selection background
        val height = monthRecycler.height
        // For example, a 300px list with a 48px selection background gets 150 - 24 = 126px of top
        // and bottom padding, so item 0 can sit under the background.
        val viewHeight = selectedItemBg.height
        val padding = height / 2 - viewHeight / 2
        monthRecycler.setPadding(0, padding, 0, padding)
        yearRecycler.setPadding(0, padding, 0, padding)

        // Runs only on the first layout after construction or after setSelectedYearMonth, so later
        // layouts keep the user's scroll position.
        if (!scrolledToInitial) {
            monthRecycler.scrollToPosition(monthPosition)
            yearRecycler.scrollToPosition(yearPosition)
            scrolledToInitial = true
        }
    }

    /**
     * Stores the positions and does not call the listener. The month is a zero-based index into
     * monthNames, and the year is looked up by value in years.
     */
    fun setSelectedYearMonth(year: Int, month: Int) {
        val yearIndex = years.indexOf(year)
        monthPosition = month
        yearPosition = yearIndex
        scrolledToInitial = false
    }

    /**
     * Fills the list with every year from start to end inclusive. For example, start 5 and end 7
     * gives 5, 6, 7.
     */
    fun setYearRange(start: Int, end: Int) {
        years.clear()
        years.addAll((start..end).toList())
    }

    private fun isYearFirst(): Boolean {
        val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
        val pattern = (dateFormat as SimpleDateFormat).toPattern()
        // True when the short pattern starts with a year field. A pattern starting with yy puts
        // the year column first, while M/d/yy puts the month column first.
        return pattern.lowercase().indexOf('y') == 0
    }

    /**
     * Returns the width in pixels of the widest text, measured with the same 20sp sans-serif style
     * the month rows use.
     */
    private fun measureMaxWidth(months: List<String>): Int {
        val paint = TextPaint()
        paint.isAntiAlias = true
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, context.resources.displayMetrics)
        paint.typeface = Typeface.SANS_SERIF

        return months.maxOf {
            paint.measureText(it).toInt()
        }
    }

    inner class MonthAdapter : RecyclerView.Adapter<MonthAdapter.MonthViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
            return MonthViewHolder(ZMPrismTextView(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height))
                // Aligns the month text to the outer edge of the two-column pair: right when the
                // years come first, otherwise left.
                gravity = if (isYearFirst()) Gravity.RIGHT else Gravity.LEFT
                textSize = 20f
                typeface = Typeface.SANS_SERIF
            })
        }

        override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
            val month = monthNames[position]
            holder.textView.text = month

            // Only the selected row gets the stronger color. selectMonth rebinds the old and new
            // rows so the colors swap.
            if (position == monthPosition) {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_text_stronger_neutral))
            } else {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_text_neutral))
            }
        }

        override fun getItemCount(): Int = monthNames.size

        /**
         * Called from MonthScrollListener after the list settles. The smooth scroll centers the
         * row, and rebinding both rows moves the highlight.
         */
        fun selectMonth(position: Int) {
            val wasPosition = monthPosition
            monthPosition = position

            monthRecycler.smoothScrollToPosition(position)

            notifyItemChanged(wasPosition)
            notifyItemChanged(monthPosition)
        }

        inner class MonthViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
    }

    inner class YearAdapter : RecyclerView.Adapter<YearAdapter.YearViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearViewHolder {
            return YearViewHolder(ZMPrismTextView(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height))
                // Uses the mirror of the month alignment, so the year text also sits at the pair's
                // outer edge.
                gravity = if (isYearFirst()) Gravity.LEFT else Gravity.RIGHT
                textSize = 20f
                typeface = Typeface.SANS_SERIF
            })
        }

        override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
            val year = years[position]
            holder.textView.text = yearLabel(year)

            if (position == yearPosition) {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_text_stronger_neutral))
            } else {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_text_neutral))
            }
        }

        override fun getItemCount(): Int = years.size

        /**
         * Formats January 1 of the given year with the locale's best pattern for a year-only
         * skeleton, so the label follows the locale's year format.
         */
        private fun yearLabel(year: Int): String {
            val yearCal = Calendar.getInstance(Locale.getDefault())
            yearCal[Calendar.YEAR] = year
            yearCal[Calendar.MONTH] = Calendar.JANUARY
            yearCal[Calendar.DAY_OF_MONTH] = 1
            val df = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "y")
            val sdf = SimpleDateFormat(df, Locale.getDefault())
            return sdf.format(yearCal.time)
        }

        /**
         * Same flow as selectMonth: store the new index, center the row, then rebind the previous
         * and new rows so their colors update.
         */
        fun selectYear(position: Int) {
            val wasPosition = yearPosition
            yearPosition = position

            yearRecycler.smoothScrollToPosition(position)

            notifyItemChanged(wasPosition)
            notifyItemChanged(yearPosition)
        }

        inner class YearViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
    }

    inner class EdgeEffectProvider : RecyclerView.EdgeEffectFactory() {

        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
            return BounceEdgeEffect(direction, view, view.context)
        }

        // Shifts the list on overscroll, limited to half an item height, and springs back on release
        private inner class BounceEdgeEffect(val direction: Int, val recyclerView: RecyclerView, context: Context) : EdgeEffect(context) {

            /**
             * deltaDistance is a fraction of the list height. For example, 0.1 on a 300px list
             * moves it 30px, clamped to half an item height, such as ±24px for 48px items. Pulls
             * at the top move the list down, pulls at the bottom move it up, and other directions
             * add nothing.
             */
            override fun onPull(deltaDistance: Float, displacement: Float) {
                val maxY = resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height) / 2f
                val multiplier = when (direction) {
                    RecyclerView.EdgeEffectFactory.DIRECTION_TOP -> 1
                    RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM -> -1
                    else -> 0
                }
                recyclerView.translationY = (recyclerView.translationY + multiplier * deltaDistance * recyclerView.height).coerceIn(-maxY, maxY)
            }

            /**
             * A fling that hits the edge and a released finger both animate the list back to zero
             * offset.
             */
            override fun onAbsorb(velocity: Int) {
                recyclerView.animate().translationY(0f).start()
            }

            override fun onRelease() {
                recyclerView.animate().translationY(0f).start()
            }

        }

    }

}
