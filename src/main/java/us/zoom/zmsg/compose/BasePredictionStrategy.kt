package us.zoom.zmsg.compose

import us.zoom.zmsg.view.CommandEditText
import us.zoom.zmsg.viewmodel.helper.MaxSizeList

/**
 * The base feature for input/edit text prediction strategy.
 * The strategy contains:
 * 1) Current input
 * 2) Prediction candidates
 * 3) Current prediction
 * 4) Logic to update current prediction when typing/deleting
 */
abstract class BasePredictionStrategy(
    protected val editText: CommandEditText
) {
    companion object {

        /**
         * Mode values are passed to onTextChanged as textChangedMode.
         */
        const val MODE_NONE = 0

        /**
         * On triggering deleting
         */
        const val MODE_BACKSPACE = 1

        const val MODE_TYPE = 2

        const val MODE_PASTE = 3

        // Only the latest suggestion is kept
        private const val MAX_SUGGESTIONS = 1
    }

    /**
     * Temporary lock current prediction.
     */
    var locked: Boolean = false

    /**
     * The current prediction candidates, which could be updated when typing/deleting. Only the
     * latest candidate is kept.
     */
    var suggestions: MaxSizeList<CharSequence> = MaxSizeList(MAX_SUGGESTIONS)

    /**
     * The effective input, without the predicted part.
     */
    var currentInput: CharSequence = ""

    /**
     * A flag to quick test if we have any suggestion in current prediction strategy. If [reset] is
     * triggered, this flag will be false to indicate that no prediction in current.
     */
    var suggestionAvailable: Boolean = false

    /**
     * Length of the typed prefix, where the suggested part starts. It is 0 when no suggestion is
     * shown.
     */
    var cursorPosition = 0

    /**
     * End of the suggested part, which is the suggestion's length.
     */
    var anchorPosition = 0

    /**
     * Start of the gray part when it was last drawn. Carets before it are ignored by selection
     * handling.
     */
    var selectionStart = 0

    var lastUpdateTime: Long = 0L

    /**
     * Add suggestion
     */
    fun addSuggestion(suggestion: CharSequence) {
        suggestions.add(suggestion)
        // Makes the next onTextChanged take the suggestion path.
        suggestionAvailable = true
    }

    /**
     * Will be triggered when the text is changing.
     */
    abstract fun onTextChanged(input: CharSequence, textChangedMode: Int)

    /**
     * Returns the typed input followed by a description of the suggested text, or [text] itself
     * when there is no suggested text.
     */
    abstract fun getDisplayText(text: CharSequence): CharSequence

    /**
     * Reset current prediction
     */
    open fun reset() {
        // Nothing is cleared while locked. Suggestions are kept even when unlocked, so a later
        // change can still match them.
        if (locked) return
        currentInput = ""
        suggestionAvailable = false
        cursorPosition = 0
        anchorPosition = 0
    }

    /**
     * Extract typed input from the text changing event by extract the part between the prediction.
     */
    abstract fun <T : CharSequence> getInput(input: T): T

    /**
     * Update the prediction span when the selection changes.
     */
    abstract fun onSelectionChanged(startSel: Int, endSel: Int, touchActionMode: Int)

    /**
     * To check if any string is maintaining in chain with current input + prediction
     */
    abstract fun matchesInput(input: String): Boolean

    /**
     * Try consume the trailing space from predicting typing
     */
    abstract fun consumeTrailingSpace(): Boolean
}
