/*
 * Shows one suggestion as gray tail text after what the user typed, using a single
 * ForegroundColorSpan to separate the typed prefix from the suggested rest. onTextChanged, or
 * applyTextChange while no suggestion is flagged, cuts the typed prefix out of the new text and
 * looks for a stored suggestion that starts with it. On a match it rewrites the field with the
 * suggestion, spans the tail and puts the caret at the prefix end; cursorPosition and
 * anchorPosition record the prefix end and the suggestion end. getInput, getDisplayText and
 * matchesInput read the span start to find the prefix, and reset, onSelectionChanged and
 * consumeTrailingSpace trim, move or drop the span.
 */
package us.zoom.zmsg.compose

import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.CommandEditText
import us.zoom.zmsg.viewmodel.bo.ThreadTrackingEvent

/**
 * Prediction strategy for the chat input view.
 */
class ChatPredictionStrategy(
    editText: CommandEditText,
    private val telemetro: PredictionTelemetry
) : BasePredictionStrategy(editText) {

    /**
     * A single span instance marks the suggested tail. It is created on the first onTextChanged.
     * getSuggestedSuffix, reset, getInput, onSelectionChanged and
     * consumeTrailingSpace return early until then.
     */
    private lateinit var mGrayTextColorSpan: ForegroundColorSpan

    /**
     * Applies a text change while no suggestion is marked as available.
     */
    private fun applyTextChange(
        input: CharSequence,
        textChangedMode: Int
    ) {
        // getSpanStart returns -1 when the span is not attached, so such text is used whole. With
        // cursorPosition 3 in the ten-character "helloworld", MODE_NONE keeps "hell" and
        // MODE_BACKSPACE keeps "he". Any other mode clears the state and returns without touching
        // the field.
        val inputString: CharSequence = if (input is Spannable && input.getSpanStart(mGrayTextColorSpan) < 0) {
            input
        } else if (cursorPosition > 0 && cursorPosition < input.length - 1) {
            when (textChangedMode) {
                MODE_NONE -> {
                    input.subSequence(0, cursorPosition + 1)
                }

                MODE_BACKSPACE -> {
                    input.subSequence(0, cursorPosition - 1)
                }

                else -> {
                    cursorPosition = 0
                    anchorPosition = 0
                    currentInput = ""
                    return
                }
            }
        } else {
            input.toString()
        }
        // This exit leaves isUpdating unchanged, because it returns before the flag is set.
        if (inputString.isEmpty()) {
            // Input is empty, no need to move on
            editText.setText("")
            return
        }
        // isUpdating stays true while the field is rewritten below, and both exits that follow
        // clear it.
        editText.isUpdating = true
        // The base list holds at most one suggestion, so this loop checks only the latest one.
        // Unlike onTextChanged, this loop also accepts a suggestion that equals the prefix.
        for (suggestion in suggestions) {
            if (suggestion.startsWith(inputString)) {
                val oldInput = inputString.length
                editText.setText(suggestion)
                // Example: with prefix "hel" and suggestion "hello", the field becomes "hello",
                // the span covers "lo" (3 to 5) and the caret is placed at 3.
                if (oldInput <= suggestion.length && suggestion.length <= editText.text.length) {
                    editText.text.removeSpan(mGrayTextColorSpan)
                    editText.text.setSpan(
                        mGrayTextColorSpan,
                        oldInput,
                        suggestion.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    editText.setSelection(oldInput)
                }
                // In that example cursorPosition becomes 3 and anchorPosition becomes 5.
                currentInput = StringBuilder(inputString)
                cursorPosition = oldInput
                anchorPosition = suggestion.length
                editText.isUpdating = false
                return
            }
        }
        // No suggestion matched. If trimming changed the text, the prefix is written back, and the
        // old caret is restored only if it still fits the shorter text.
        if (inputString.toString() != input.toString()) {
            val selectionStart = editText.selectionStart
            editText.setText(inputString)
            if (selectionStart > -1 && selectionStart <= editText.length()) {
                editText.setSelection(selectionStart)
            }
            cursorPosition = 0
            anchorPosition = 0
        }
        editText.text.removeSpan(mGrayTextColorSpan)
        editText.isUpdating = false
    }

    /**
     * Returns the text from the span start to the end, or "" when the input is not Spannable, the
     * span is absent or it starts at the very end.
     */
    private fun getSuggestedSuffix(input: CharSequence): CharSequence {
        if (!::mGrayTextColorSpan.isInitialized) return ""
        val colorSpan = mGrayTextColorSpan
        var suggestedSuffix: CharSequence = ""
        if (input is Spannable) {
            val grayIndex = input.getSpanStart(colorSpan)
            if (grayIndex > -1 && grayIndex < input.length) {
                suggestedSuffix = input.subSequence(grayIndex, input.length)
            }
        }
        return suggestedSuffix
    }

    override fun onTextChanged(input: CharSequence, textChangedMode: Int) {
        // In the base class, locked only makes reset return early, and it is cleared here before
        // any other step.
        if (locked) {
            // The lock only holds for one change event
            locked = false
        }
        // The span needs a context color, so it is created lazily. After that the same instance is
        // reused, so every getSpanStart and removeSpan call refers to it.
        if (!::mGrayTextColorSpan.isInitialized) {
            mGrayTextColorSpan =
                ForegroundColorSpan(editText.context.getColor(R.color.zm_v2_txt_secondary))
        }
        if (!suggestionAvailable) {
            applyTextChange(input, textChangedMode)
            return
        }

        // cursorPosition becomes -1 when the span is missing; for non-Spannable input it keeps its
        // earlier value.
        if (input is Spannable) {
            cursorPosition = input.getSpanStart(mGrayTextColorSpan)
        }
        // Because the span is EXCLUSIVE_EXCLUSIVE, typing "x" at the start of the gray "lo" in
        // "hello" gives "helxlo" with the span starting at 4. MODE_TYPE then keeps "helx".
        // MODE_NONE and MODE_BACKSPACE clear the state and return.
        val inputText: CharSequence =
            if (input is Spannable && input.getSpanStart(mGrayTextColorSpan) < 0) {
                input
            } else if (cursorPosition > 0 && cursorPosition <= input.length) {
                when (textChangedMode) {
                    MODE_PASTE -> {
                        input.subSequence(0, cursorPosition)
                    }

                    MODE_TYPE -> {
                        if (cursorPosition < input.length) {
                            input.subSequence(0, cursorPosition)
                        } else {
                            input.toString()
                        }
                    }

                    else -> {
                        cursorPosition = 0
                        anchorPosition = 0
                        currentInput = ""
                        return
                    }
                }
            } else {
                input.toString()
            }
        if (inputText.isEmpty()) {
            // Input is empty, no need to move on
            editText.setText("")
            return
        }
        editText.isUpdating = true
        for (suggestion in suggestions) {
            // The suggestion must be strictly longer than the prefix, so a fully typed suggestion
            // is not marked again. The selectionStart field records the prefix end and is used by
            // onSelectionChanged as its lower bound.
            if (suggestion.startsWith(inputText) && suggestion.length > inputText.length) {
                suggestionAvailable = true
                val oldInput = inputText.length
                editText.setText(suggestion)
                if (oldInput <= suggestion.length && suggestion.length <= editText.text.length) {
                    selectionStart = oldInput
                    editText.text.removeSpan(mGrayTextColorSpan)
                    editText.text.setSpan(
                        mGrayTextColorSpan,
                        oldInput, suggestion.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    editText.setSelection(inputText.length)
                }
                currentInput = StringBuilder(inputText)
                cursorPosition = oldInput
                anchorPosition = suggestion.length
                editText.isUpdating = false
                return
            }
        }
        // No match: the trimmed prefix is written back with the caret at the end, and
        // selectionStart is set to 0.
        if (inputText.toString() != input.toString()) {
            editText.setText(inputText)
            editText.setSelection(editText.length())
            cursorPosition = 0
            anchorPosition = 0
        }
        selectionStart = 0
        editText.text.removeSpan(mGrayTextColorSpan)
        editText.isUpdating = false
    }

    /**
     * Example: "hel" with a gray "lo" gives "hel. Suggested text: lo".
     */
    override fun getDisplayText(text: CharSequence): CharSequence {
        val suggestedSuffix = getSuggestedSuffix(text)
        return if (!StringUtils.isEmptyOrNull(suggestedSuffix)) {
            getInput(text).toString() + ". Suggested text: " + suggestedSuffix
        } else {
            text
        }
    }

    /**
     * The base lock check only skips the field resets there. The truncation below still runs when
     * the field is locked.
     */
    override fun reset() {
        super.reset()
        if (::mGrayTextColorSpan.isInitialized) {
            val displayText: Editable = editText.text
            // The span start is the prefix length. The text is cut to the prefix, and removeSpan
            // then drops any copy of the span that came along with the subsequence.
            val prefixLength = displayText.getSpanStart(mGrayTextColorSpan)
            if (prefixLength > -1) {
                editText.isUpdating = true
                val selectionStart: Int = editText.selectionStart
                editText.setText(displayText.subSequence(0, prefixLength))
                if (selectionStart <= editText.length()) {
                    editText.setSelection(selectionStart)
                }
                editText.text.removeSpan(mGrayTextColorSpan)
                editText.isUpdating = false
            }
        }
    }

    /**
     * Returns the part before the span. When the span is absent or the input is not Spannable, the
     * input is returned unchanged.
     */
    override fun <T : CharSequence> getInput(input: T): T {
        if (!::mGrayTextColorSpan.isInitialized) return input
        val colorSpan = mGrayTextColorSpan
        if (input is Spannable) {
            val grayIndex = input.getSpanStart(colorSpan)
            if (grayIndex > -1) {
                return input.subSequence(0, grayIndex) as T
            }
        }
        return input
    }

    /**
     * When the caret is placed inside the suggestion, the gray span is moved to start at the caret.
     */
    override fun onSelectionChanged(startSel: Int, endSel: Int, touchActionMode: Int) {
        if (!::mGrayTextColorSpan.isInitialized) return
        val colorSpan = mGrayTextColorSpan
        if (editText.text.getSpanStart(colorSpan) < 0) return
        val spanEnd = editText.text.getSpanEnd(colorSpan)
        // This runs only for a collapsed caret that lies between the recorded prefix end and the
        // span end and is not already at the span start. Touch modes 0, 2 and 1 all do the same
        // thing, and other modes are ignored. Example: a tap at 4 in "hello" whose span runs from
        // 3 to 5 moves the span to 4 to 5, so only "o" stays gray, and cursorPosition becomes 4.
        if (selectionStart <= startSel && startSel <= spanEnd && startSel == endSel) {
            if (editText.text.getSpanStart(colorSpan) == startSel) return
            when (touchActionMode) {
                0, 2 -> {
                    editText.text.removeSpan(colorSpan)
                    editText.text.setSpan(
                        colorSpan,
                        startSel,
                        editText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val sessionId = editText.sessionId
                    if (sessionId != null) {
                        telemetro.onThreadEvent(ThreadTrackingEvent(sessionId, editText.threadId))
                    }
                    cursorPosition = startSel
                }

                1 -> {
                    editText.text.removeSpan(colorSpan)
                    editText.text.setSpan(
                        colorSpan,
                        startSel,
                        editText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val sessionId = editText.sessionId
                    if (sessionId != null) {
                        telemetro.onThreadEvent(ThreadTrackingEvent(sessionId, editText.threadId))
                    }
                    cursorPosition = startSel
                }
            }
        }
    }

    /**
     * Returns true when the given string starts with the typed prefix. With "hel" plus gray "lo",
     * "help" matches, and an empty prefix matches any string.
     */
    override fun matchesInput(input: String): Boolean {
        val text: CharSequence = getInput(editText.text)
        return input.startsWith(text)
    }

    /**
     * Try to consume the trailing space after replaced the prediction
     * suggestion.
     */
    override fun consumeTrailingSpace(): Boolean {
        if (!::mGrayTextColorSpan.isInitialized) return false
        val colorSpan = mGrayTextColorSpan
        val spannable: Spannable = editText.editableText
        // The caret must lie strictly between index 1 and the end, and the character two places
        // before it must be a space. Example: in "hi there" with the caret at 4, index 2 is a
        // space, so the span is dropped, the caret moves to 8 and the method returns true.
        if (spannable.getSpanStart(colorSpan) > 0 && editText.selectionStart > 1 && editText.selectionStart < editText.length()) {
            if (editText.editableText[editText.selectionStart - 2] != ' ') return false
            spannable.removeSpan(colorSpan)
            editText.setSelection(editText.length())
            return true
        }
        return false
    }
}
