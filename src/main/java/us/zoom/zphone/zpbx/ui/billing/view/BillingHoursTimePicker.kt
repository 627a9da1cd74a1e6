/*
 * A LinearLayout that inflates three NumberPickers for hours, minutes and seconds, each with a
 * label TextView, and reports the chosen duration. Each constructor inflates the layout, looks up
 * the six views, sets the pickers to 0 through 23 and 0 through 59 with every value at zero, then
 * queues accessibility setup before creating the delegate. Callers push a time in with
 * setSelectedTime and read it back as a Triple or as milliseconds. One shared
 * HoursAccessibilityDelegate is attached to the three labels and reads the live picker values each
 * time a label's node info is built.
 */
package us.zoom.zphone.zpbx.ui.billing.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.videomeetings.R

class BillingHoursTimePicker : LinearLayout {

    private lateinit var hourPicker: NumberPicker
    private lateinit var minutePicker: NumberPicker
    private lateinit var secondPicker: NumberPicker
    private lateinit var hourText: TextView
    private lateinit var minuteText: TextView
    private lateinit var secondText: TextView
    private lateinit var accessibilityDelegate: HoursAccessibilityDelegate

    companion object {
        const val PICKER_COUNT = 8

        /**
         * Sets the same delegate on all three labels. It reads the lateinit accessibilityDelegate,
         * so it must run only after a constructor has assigned that field.
         */
        private fun attachAccessibilityDelegates(picker: BillingHoursTimePicker) {
            picker.apply {
                ViewCompat.setAccessibilityDelegate(hourText,accessibilityDelegate)
                ViewCompat.setAccessibilityDelegate(minuteText,accessibilityDelegate)
                ViewCompat.setAccessibilityDelegate(secondText,accessibilityDelegate)
            }
        }

        /**
         * These getters let the inner delegate reach a given instance's pickers. Each returns the
         * picker itself, so its value is read at the moment of the call.
         */
        fun getHourPicker(picker: BillingHoursTimePicker): NumberPicker {
            return picker.hourPicker
        }

        fun getMinutePicker(picker: BillingHoursTimePicker): NumberPicker {
            return picker.minutePicker
        }

        fun getSecondPicker(picker: BillingHoursTimePicker): NumberPicker {
            return picker.secondPicker
        }
    }
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_billing_hours_time_picker, this, true)
        hourPicker = findViewById(R.id.np_hour)
        minutePicker = findViewById(R.id.np_minute)
        secondPicker = findViewById(R.id.np_second)
        hourText = findViewById(R.id.tvHour)
        minuteText = findViewById(R.id.tvMinute)
        secondText = findViewById(R.id.tvSecond)

        // initPickers runs first so later values fall within the set ranges. setupAccessibility
        // only posts work. accessibilityDelegate is assigned on the next line, before the posted
        // block runs.
        initPickers()
        setupAccessibility()
        accessibilityDelegate = HoursAccessibilityDelegate()
    }

    /**
     * Constructor for use in XML layout
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context,attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_billing_hours_time_picker, this, true)
        hourPicker = findViewById(R.id.np_hour)
        minutePicker = findViewById(R.id.np_minute)
        secondPicker = findViewById(R.id.np_second)
        hourText = findViewById(R.id.tvHour)
        minuteText = findViewById(R.id.tvMinute)
        secondText = findViewById(R.id.tvSecond)

        initPickers()
        setupAccessibility()
        accessibilityDelegate = HoursAccessibilityDelegate()
    }

    /**
     * Constructor for use in XML layout with defStyle
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_billing_hours_time_picker, this, true)
        hourPicker = findViewById(R.id.np_hour)
        minutePicker = findViewById(R.id.np_minute)
        secondPicker = findViewById(R.id.np_second)
        hourText = findViewById(R.id.tvHour)
        minuteText = findViewById(R.id.tvMinute)
        secondText = findViewById(R.id.tvSecond)

        initPickers()
        setupAccessibility()
        accessibilityDelegate = HoursAccessibilityDelegate()
    }


    /**
     * Returns hour, minute and second in that order, as the pickers show them now.
     */
    fun getSelectedTimeHMS(): Triple<Int, Int, Int> {
        return Triple(hourPicker.value, minutePicker.value, secondPicker.value)
    }

    fun getSelectedTimeMill(): Long {
        // The Long literals make the whole sum Long. For 1:02:03 it is (3600 + 120 + 3) * 1000 =
        // 3,723,000 ms.
        return (hourPicker.value * 3600L + minutePicker.value * 60L + secondPicker.value) * 1000L
    }

    private fun initPickers() {
        hourPicker.minValue = 0
        hourPicker.maxValue = 23

        minutePicker.minValue = 0
        minutePicker.maxValue = 59

        secondPicker.minValue = 0
        secondPicker.maxValue = 59

        hourPicker.value = 0
        minutePicker.value = 0
        secondPicker.value = 0
    }

    /**
     * Set selected time for the picker
     * @param strTime Time value as a string
     * String format might be: hh:mm:ss, or mm:ss
     */
    fun setSelectedTime(strTime: String?) {
        // Null or empty input leaves all three pickers as they were.
        if (strTime.isNullOrEmpty()) {
            return
        }

        // A part that is not an integer becomes 0, so "ab:30" sets minutes to 0 and seconds to 30.
        val timeParts = strTime.split(':').map {
            it.toIntOrNull() ?: 0
        }
        // Two parts are read as mm:ss and leave the hour picker untouched. Three parts are read as
        // hh:mm:ss. Any other count, such as "5" or "1:2:3:4", changes nothing.
        when (timeParts.size) {
            2 -> {
                minutePicker.value = timeParts[0]
                secondPicker.value = timeParts[1]
            }
            3 -> {
                hourPicker.value = timeParts[0]
                minutePicker.value = timeParts[1]
                secondPicker.value = timeParts[2]
            }
        }
    }

    private fun setupAccessibility() {
        // Deferred with post so the delegates are attached after the constructor has finished and
        // accessibilityDelegate exists.
        post {
            attachAccessibilityDelegates(this@BillingHoursTimePicker)
        }
    }


    /**
     * The announced text is the picker's current value, then the unit string, then the "selected"
     * string. Hosts with any other id keep only the default node info from super.
     */
    private inner class HoursAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            when (host.id) {
                R.id.tvHour -> {
                    info.text = "${getHourPicker(this@BillingHoursTimePicker).value} ${context.getString(R.string.zm_sip_accessbility_hours_913572)} ${context.getString(R.string.zm_msg_selected_292937)}"
                }
                R.id.tvMinute -> {
                    info.text = "${getMinutePicker(this@BillingHoursTimePicker).value} ${context.getString(R.string.zm_sip_accessbility_minute_67408)} ${context.getString(R.string.zm_msg_selected_292937)}"
                }
                R.id.tvSecond -> {
                    info.text = "${getSecondPicker(this@BillingHoursTimePicker).value} ${context.getString(R.string.zm_sip_accessbility_second_67408)} ${context.getString(R.string.zm_msg_selected_292937)}"
                }
            }
        }
    }
}
