/*
 * Builds a search field from an inflated layout with an edit text, a back button and a trailing
 * icon button, set up from styled attributes when constructed. When the edit text gains focus it
 * calls enterSearchMode, which shows the back button and turns the trailing icon into a clear
 * control. The back button calls exitSearchMode, which empties and unfocuses the text and restores
 * the idle icon. The searchMode flag is shared by these methods and updateAccessibility, and it
 * makes entering and exiting idempotent.
 */
package us.zoom.prism.searchbar

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.utils.KeyboardUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismSearchBarLayoutBinding

/**
 * A class represents the implementation of the Prism SearchBar component layout.
 */
class ZMPrismSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismSearchBarStyle,
    defStyleRes: Int = 0
) : ZMPrismConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * True between enterSearchMode and exitSearchMode; a repeated call to either returns early
     * when the flag already has the target value.
     */
    private var searchMode = false

    /**
     * Idle trailing icon read from prismIcon; exitSearchMode puts it back after search mode
     * swapped in the close icon.
     */
    private var iconResId: Int = 0

    val editText: ZMPrismEditText

    private val backButton: ZMPrismButton

    private val trailingButton: ZMPrismButton

    /**
     * Called after the internal focus handling, on every focus change of the edit text.
     */
    var searchFocusChangeListener : OnFocusChangeListener? = null

    var searchModeStateListener: SearchModeStateListener? = null

    init {
        // set this view focusable at first
        isFocusableInTouchMode = true
        isFocusable = true
        // inflater layout with view binding extension
        val binding  = ZmPrismSearchBarLayoutBinding.inflate(LayoutInflater.from(context),this)
        editText = binding.editText
        backButton = binding.btnBack
        trailingButton = binding.btnTrailing

        // Each optional edit text attribute is applied only when present, so the edit text
        // otherwise keeps its own defaults; a missing textAppearance reads as resource id 0 and is
        // skipped.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismSearchBar, defStyleAttr, defStyleRes)
        editText.setText(a.getText(R.styleable.ZMPrismSearchBar_android_text))
        editText.hint = a.getText(R.styleable.ZMPrismSearchBar_android_hint)
        val textAppearance = a.getResourceId(R.styleable.ZMPrismSearchBar_android_textAppearance, 0)
        if (textAppearance != 0) {
            editText.setTextAppearance(textAppearance)
        }
        if (a.hasValue(R.styleable.ZMPrismSearchBar_android_singleLine)) {
            editText.isSingleLine = a.getBoolean(R.styleable.ZMPrismSearchBar_android_singleLine, false)
        }
        if (a.hasValue(R.styleable.ZMPrismSearchBar_android_inputType)) {
            editText.inputType = a.getInt(R.styleable.ZMPrismSearchBar_android_inputType, InputType.TYPE_CLASS_TEXT)
        }
        if (a.hasValue(R.styleable.ZMPrismSearchBar_android_maxLines)) {
            editText.maxLines = a.getInt(R.styleable.ZMPrismSearchBar_android_maxLines, Integer.MAX_VALUE)
        }

        isEnabled = a.getBoolean(R.styleable.ZMPrismSearchBar_android_enabled, true)

        iconResId = a.getResourceId(R.styleable.ZMPrismSearchBar_prismIcon,R.drawable.zm_prism_search_bar_search_icon)
        a.recycle()

        backButton.setOnClickListener { exitSearchMode() }
        trailingButton.setIconResource(iconResId)

        // add focus change listener
        editText.setOnFocusChangeListener { v , hasFocus ->
            if (hasFocus){
                enterSearchMode()
            }else{
                // hide keyboard
                KeyboardUtils.hideKeyboard(editText)
            }
            searchFocusChangeListener?.onFocusChange(v, hasFocus)
        }
    }

    /**
     * Removes all three child views from accessibility; updateAccessibility brings them back.
     */
    fun hideFromAccessibility(){
        editText.importantForAccessibility= View.IMPORTANT_FOR_ACCESSIBILITY_NO
        backButton.importantForAccessibility= View.IMPORTANT_FOR_ACCESSIBILITY_NO
        trailingButton.importantForAccessibility= View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    fun updateAccessibility(){
        editText.importantForAccessibility= View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        backButton.importantForAccessibility= View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        // Outside search mode the trailing button has no click action or description, so it stays
        // hidden from accessibility.
        trailingButton.importantForAccessibility= if(searchMode){
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }else{
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    fun enterSearchMode() {
        if (searchMode) {
            return
        }
        searchMode = true
        backButton.visibility = View.VISIBLE
        trailingButton.setIconResource(R.drawable.zm_prism_icon_close_medium_fill)
        // In search mode the trailing button only clears the text; focus and search mode stay as
        // they are.
        trailingButton.setOnClickListener {
            editText.text = null
        }
        trailingButton.contentDescription = context.getString(R.string.zm_prism_acc_clear)
        trailingButton.importantForAccessibility= View.IMPORTANT_FOR_ACCESSIBILITY_AUTO

        searchModeStateListener?.onSearchModeEntered()

    }

    fun exitSearchMode() {
        if (!searchMode) {
            return
        }
        searchMode = false
        // clear edit text
        editText.text = null
        // Clearing focus fires the edit text focus listener with false, which hides the keyboard
        // and notifies searchFocusChangeListener.
        editText.clearFocus()
        backButton.visibility = View.GONE
        trailingButton.setIconResource(iconResId)
        trailingButton.setOnClickListener(null)
        // Needed because View.setOnClickListener marks the view clickable even when given null,
        // which would leave the button clickable with no action.
        trailingButton.setClickable(false)
        trailingButton.contentDescription = null
        trailingButton.importantForAccessibility= View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // hide keyboard
        KeyboardUtils.hideKeyboard(editText)
        searchModeStateListener?.onSearchModeExited()
    }

    /**
     * Notified after the flag and views have been switched, once per real transition, since
     * repeated calls return early.
     */
    interface SearchModeStateListener {
        fun onSearchModeEntered()
        fun onSearchModeExited()
    }
}
