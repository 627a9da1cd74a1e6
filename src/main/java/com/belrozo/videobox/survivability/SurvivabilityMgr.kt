/*
 * Holds process-wide survivability (disaster) mode state and the UI that explains it.
 * setDisasterMode flips the flag and ignores calls that pass the current value. When entering the
 * mode it replays a stored positive login result through PTUI, and it notifies every registered
 * listener. The tip is shown either as a bottom sheet or as a sequenced alert. Both are built from
 * buildTipView, which turns each occurrence of the learn-more label inside its description string
 * into a colored, tappable span.
 */
package com.belrozo.videobox.survivability

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.ptapp.ZmPTApp
import java.util.regex.Pattern
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.videomeetings.R

object SurvivabilityMgr {
    private const val TIP_TAG = "survivabilityBottomSheetTip"
    const val ZERO_LOGIN_RESULT: Long = 0

    private var inDisasterMode = false
    /**
     * Set by setFakeLoginResult. Only values above ZERO_LOGIN_RESULT are replayed, so
     * NO_LOGIN_RESULT and zero skip the fake login.
     */
    private var fakeLoginResult: Long = NO_LOGIN_RESULT
    private val listeners: MutableList<DisasterModeListener> = mutableListOf()
    const val NO_LOGIN_RESULT: Long = -1L

    @JvmStatic
    fun isDisasterMode() = inDisasterMode

    @JvmStatic
    fun setDisasterMode(inDisasterMode: Boolean) {
        if (this.inDisasterMode != inDisasterMode) {
            this.inDisasterMode = inDisasterMode
            if (inDisasterMode) {
                if (fakeLoginResult > ZERO_LOGIN_RESULT) {
                    PTUI.getInstance().fakeLoginForDisasterMode(fakeLoginResult)
                }
            }
            listeners.forEach {
                it.onDisasterModeChanged(inDisasterMode)
            }
        }
    }

    @JvmStatic
    fun addListener(listener: DisasterModeListener) {
        // Duplicates are skipped, so one listener is notified once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    @JvmStatic
    fun removeListener(listener: DisasterModeListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun showTipSheet(activity: ZMActivity?) {
        if (activity == null) {
            return
        }
        SurvivabilityBottomSheetTip().show(activity.supportFragmentManager, TIP_TAG)
    }

    @JvmStatic
    fun showTipToast(activity: ZMActivity?) {
        activity?.let {
            // The alert text is the meeting tip, a comma, and then the same clickable description
            // the bottom sheet shows.
            val tip = SpannableStringBuilder()
                    .append(it.getString(R.string.zm_survivability_meeting_tip_753659))
                    .append(", ")
            val learnMoreLink = ZmPTApp.getInstance().commonApp
                .survivabilityModeLearnMoreLink
            val linkText = buildTipView(it, learnMoreLink)
            tip.append(linkText)

            DialogUtils2.showSequenceAlertDialog(it, tip)
        }
    }

    fun buildTipView(activity: Activity, learnMoreUrl: String): CharSequence {
        val appearAsLink = activity.getString(R.string.zm_survivability_meeting_tip_learn_more_753659)
        val content = activity.getString(R.string.zm_survivability_meeting_tip_learn_more_description_753659)
        val spanText = SpannableStringBuilder(content)

        applyClickSpans(spanText, content, appearAsLink, activity.getColor(R.color.text_text_primary)) {
            // With an empty URL the span is still shown, but a tap does nothing.
            if (!TextUtils.isEmpty(learnMoreUrl)) {
                UiUtils.openUrl(activity, learnMoreUrl)
            }
        }
        return spanText
    }

    private fun applyClickSpans(
        builder: SpannableStringBuilder,
        content: String,
        target: String,
        color: Int,
        onClick: () -> Unit
    ) {
        // The label is compiled as a regular expression, and every match in content receives its
        // own span. If nothing matches, the text stays plain.
        val matcher = Pattern.compile(target).matcher(content)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()

            builder.setSpan(
                ActionSpan(onClick, color),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    @JvmStatic
    private fun reset() {
    }

    private class ActionSpan(
        private val callback: () -> Unit,
        private val color: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            callback.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Drops the default link underline and uses the given color instead of the link color.
            ds.isUnderlineText = false
            ds.color = color
        }
    }

    @JvmStatic
    fun setFakeLoginResult(loginResult: Long) {
        fakeLoginResult = loginResult
    }

    fun interface DisasterModeListener {
        fun onDisasterModeChanged(inDisasterMode: Boolean)
    }
}
