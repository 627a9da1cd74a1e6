/*
 * Builds a vertical compound text field around a single edit text, with a label, prefix, suffix,
 * trailing icon, character counter and error message. Each optional part starts as a view stub and
 * is inflated by its ensure method the first time a setter needs it. Until then the matching view
 * field is null and its getter returns null. The init block applies styled attributes, then adds a
 * text watcher that keeps a visible counter current. Prefix and suffix lists with more than one
 * entry open a popup menu for choosing. The text, label and error message survive configuration
 * changes through SavedState.
 */
package us.zoom.prism.text.textfield

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.customview.view.AbsSavedState
import us.zoom.prism.common.IconItem
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismTextFieldLayoutBinding

open class ZMPrismTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismTextFieldStyle,
    defStyleRes: Int = 0,
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Each of these stays null until its stub is inflated, so every use goes through a safe call
     * or an ensure method first.
     */
    private var labelView: ZMPrismTextView? = null
    private var trailingIconView: ZMPrismImageView? = null
    private var prefixView: ZMPrismTextView? = null
    private var suffixView: ZMPrismTextView? = null
    private var counterView: ZMPrismTextView? = null
    private val inputField: ZMPrismEditText
    private val labelStub: ViewStub
    private val trailingIconStub: ViewStub
    private val prefixStub: ViewStub
    private val suffixStub: ViewStub
    private val counterStub: ViewStub
    private var errorMessageView: ZMPrismTextView? = null
    private val errorMessageStub: ViewStub

    /**
     * These back the selection menus. The first entry is what the prefix or suffix view shows when
     * a list is set.
     */
    private var prefixList: List<CharSequence>? = null
    private var suffixList: List<CharSequence>? = null

    /**
     * The label text of this text field
     */
    var labelText: CharSequence?
        get() = labelView?.text
        set(value) {
            // The stub is inflated even for a null or empty value, so clearing the label still
            // creates the view, then hides it as GONE.
            ensureLabelView()

            labelView?.apply {
                visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
                text = value
            }
        }

    init {
        // Inflates the field's layout into this view and captures the edit text and every stub
        // before any attribute is applied.
        val root = ZmPrismTextFieldLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )

        inputField = root.editText
        labelStub = root.stubLabel
        trailingIconStub = root.stubTrailingIcon
        prefixStub = root.stubPrefix
        suffixStub = root.stubSuffix
        counterStub = root.stubCounter
        errorMessageStub = root.stubErrorMsg

        // Values are resolved from the XML attributes first, then the theme attribute
        // defStyleAttr, then defStyleRes. The TypedArray must be recycled before init ends.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismTextField,
            defStyleAttr,
            defStyleRes
        )

        setText(a.getString(R.styleable.ZMPrismTextField_android_text))
        setHint(a.getString(R.styleable.ZMPrismTextField_android_hint))

        val textAppearanceRes =
            a.getResourceId(R.styleable.ZMPrismTextField_android_textAppearance, 0)
        if (textAppearanceRes != 0) {
            inputField.setTextAppearance(textAppearanceRes)
        }

        // Each hasValue guard leaves the edit text's own default in place when the attribute is
        // absent, instead of forcing the fallback value.
        if (a.hasValue(R.styleable.ZMPrismTextField_android_singleLine)) {
            inputField.isSingleLine = a.getBoolean(
                R.styleable.ZMPrismTextField_android_singleLine,
                false
            )
        }

        if (a.hasValue(R.styleable.ZMPrismTextField_android_inputType)) {
            inputField.inputType = a.getInt(
                R.styleable.ZMPrismTextField_android_inputType,
                InputType.TYPE_CLASS_TEXT
            )
        }

        if (a.hasValue(R.styleable.ZMPrismTextField_android_maxLines)) {
            inputField.maxLines =
                a.getInt(R.styleable.ZMPrismTextField_android_maxLines, Int.MAX_VALUE)
        }

        if (a.hasValue(R.styleable.ZMPrismTextField_android_textAlignment)) {
            inputField.textAlignment =
                a.getInt(
                    R.styleable.ZMPrismTextField_android_textAlignment,
                    View.TEXT_ALIGNMENT_TEXT_START
                )
        }

        // This replaces the whole filter array with one LengthFilter, and a negative value leaves
        // the filters untouched. editTextMaxLength reads this filter back for the counter. It has
        // to run before showCounter below, or the first counter text would show the wrong maximum.
        if (a.hasValue(R.styleable.ZMPrismTextField_android_maxLength)) {
            val maxLength = a.getInt(R.styleable.ZMPrismTextField_android_maxLength, -1)
            if (maxLength >= 0) {
                inputField.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            }
        }

        isEnabled = a.getBoolean(R.styleable.ZMPrismTextField_android_enabled, true)

        // The label is only set when the attribute is present, so a field without a label never
        // inflates the label stub here.
        if (a.hasValue(R.styleable.ZMPrismTextField_prismLabelText)) {
            labelText = a.getString(R.styleable.ZMPrismTextField_prismLabelText)
        }

        if (a.hasValue(R.styleable.ZMPrismTextField_prismLabelMinWidth)) {
            val defaultMinWidth =
                context.resources.getDimensionPixelSize(R.dimen.zm_prism_text_field_default_label_min_width)
            setLabelMinWidth(
                a.getDimensionPixelSize(R.styleable.ZMPrismTextField_prismLabelMinWidth, defaultMinWidth)
            )
        }

        // getLayoutDimension accepts match_parent and wrap_content as well as a pixel size, so any
        // of these can reach setInputFieldHeight.
        if (a.hasValue(R.styleable.ZMPrismTextField_prismInputFieldHeight)) {
            setInputFieldHeight(
                a.getLayoutDimension(
                    R.styleable.ZMPrismTextField_prismInputFieldHeight,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        val shouldShowCounter = a.getBoolean(R.styleable.ZMPrismTextField_prismShowCounter, false)
        if (shouldShowCounter) {
            showCounter()
        }

        setReadOnly(a.getBoolean(R.styleable.ZMPrismTextField_prismReadOnly, false))

        a.recycle()

        // The label, input and stub-inflated parts stack top to bottom.
        orientation = VERTICAL

        // Only a visible counter is refreshed while typing. A hidden counter falls behind, and
        // showCounter recomputes its text when it is shown again.
        inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (counterView?.visibility == VISIBLE) {
                    counterView!!.text = counterText
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }

        })
    }

    /**
     * A ViewStub can be inflated only once, because it removes itself from its parent, so the null
     * check must come before inflate.
     */
    private fun ensureErrorMessageView() {
        if (errorMessageView != null) {
            return
        }

        errorMessageView = errorMessageStub.inflate().findViewById(R.id.tvErrorMsg)
    }

    private fun ensureLabelView() {
        if (labelView != null) {
            return
        }

        labelView = labelStub.inflate().findViewById(R.id.tvLabel)
    }

    private fun ensurePrefixView() {
        if (prefixView != null) {
            return
        }

        prefixView = prefixStub.inflate().findViewById(R.id.tvPrefix)
    }

    private fun ensureSuffixView() {
        if (suffixView != null) {
            return
        }

        suffixView = suffixStub.inflate().findViewById(R.id.tvSuffix)
    }

    private fun ensureTrailingIconView() {
        if (trailingIconView != null) {
            return
        }

        trailingIconView = trailingIconStub.inflate().findViewById(R.id.ivTrailingIcon)
    }

    /**
     * Shows current length over maximum. For example, 5 characters with maxLength 20 gives "5/20",
     * and with no LengthFilter the maximum is Int.MAX_VALUE.
     */
    private val counterText: String
        get() = "${inputField.length()}/${editTextMaxLength}"

    /**
     * Uses the first LengthFilter found among the edit text's filters and ignores any others.
     */
    private val editTextMaxLength: Int
        get() = inputField.filters!!.firstNotNullOfOrNull { it as? InputFilter.LengthFilter }?.max ?: Int.MAX_VALUE

    /**
     * Does nothing if the prefix view was never inflated or the list is null or empty. Each item
     * shows the checkmark icon, and an item is checked when its title equals the prefix's current
     * text. The menu stays open after a click, and the click copies the chosen title into the
     * prefix view and its content description.
     */
    private fun showPrefixSelectionMenu() {
        val anchor = prefixView ?: return
        val prefixList = this.prefixList
        if (prefixList.isNullOrEmpty()) {
            return
        }

        val context = context

        MenuPopup.createAnchoredWithConfig(
            context = context,
            anchor = anchor,
        ) {
            gravity = Gravity.START

            setItems(prefixList.map {
                MenuItem2(
                    title = it,
                ).apply {
                    config.selected = true
                    config.checked = it == anchor.text
                    leadingIcon = IconItem(R.drawable.zm_prism_icon_checkmark_fill)
                    config.leadingIconVisible = true
                }
            })

            setKeepOpen(true)

            setOnMenuItemClickListener { menuItem ->
                anchor.text = menuItem.title
                anchor.contentDescription = context.getString(R.string.zm_prism_acc_button_suffix, anchor.text)
            }
        }
    }

    /**
     * Works like the prefix menu, but it aligns to the end and caps the menu's height with a
     * dimension resource.
     */
    private fun showSuffixSelectionMenu() {
        val anchor = suffixView ?: return
        val suffixList = this.suffixList
        if (suffixList.isNullOrEmpty()) {
            return
        }

        val context = context

        MenuPopup.createAnchoredWithConfig(
            context = context,
            anchor = anchor,
        ) {
            gravity = Gravity.END

            setItems(suffixList.map {
                MenuItem2(
                    title = it,
                ).apply {
                    config.selected = true
                    config.checked = it == anchor.text
                    leadingIcon = IconItem(R.drawable.zm_prism_icon_checkmark_fill)
                    config.leadingIconVisible = true
                }
            })

            maxHeight = context.resources.getDimensionPixelSize(R.dimen.zm_prism_text_field_affix_menu_max_height)
            setKeepOpen(true)

            setOnMenuItemClickListener { menuItem ->
                anchor.text = menuItem.title
                anchor.contentDescription = context.getString(R.string.zm_prism_acc_button_suffix, anchor.text)
            }
        }
    }

    /**
     * This does not inflate the stub, so calling it before showCounter does nothing.
     */
    fun hideCounter() {
        counterView?.visibility = GONE
    }

    /**
     * Inflates the counter if needed, then sets the text right away because the watcher only
     * updates on the next edit.
     */
    fun showCounter() {
        ensureCounterView()
        counterView?.apply {
            visibility = VISIBLE
            text = counterText
        }
    }

    private fun ensureCounterView() {
        if (counterView != null) {
            return
        }

        counterView = counterStub.inflate().findViewById(R.id.tvCounter)
    }

    /**
     * Get the underlying [ZMPrismEditText]
     */
    fun getEditText(): ZMPrismEditText {
        return inputField
    }

    fun getHint(): CharSequence? {
        return inputField.hint
    }

    fun setHint(hint: CharSequence?) {
        inputField.hint = hint
    }

    fun getText(): CharSequence? {
        return inputField.text
    }

    fun setText(text: CharSequence?) {
        inputField.setText(text)
    }

    /**
     * A state that is not SavedState goes to the superclass unchanged. Restoring assigns the label
     * and error message even when they are null, which inflates both stubs and leaves them GONE.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        setText(state.getText())
        this.labelText = state.getLabelText()
        this.errorMessage = state.getErrorMessage()
    }

    /**
     * If the superclass saves nothing, this view saves nothing either. Values are stored as plain
     * strings, so any spans are lost.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState() ?: return null

        val savedState = SavedState(superState)
        savedState.setText(getText()?.toString())
        savedState.setLabelText(this.labelText?.toString())
        savedState.setErrorMessage(this.errorMessage?.toString())
        return savedState
    }

    /**
     * Does nothing until the edit text has layout params. Assigning the params back makes the new
     * height take effect in layout.
     */
    fun setInputFieldHeight(height: Int) {
        val params = inputField.layoutParams
        if (params == null) {
            return
        }
        params.height = height
        inputField.layoutParams = params
    }

    /**
     * Read-only only changes focusability. Enabled state and text are left as they are.
     */
    fun setReadOnly(readOnly: Boolean) {
        inputField.apply {
            isFocusable = !readOnly
        }
    }

    fun setLabelMinWidth(minWidth: Int) {
        ensureLabelView()
        labelView?.minimumWidth = minWidth
    }

    /**
     * The error message of this text field
     */
    var errorMessage: CharSequence?
        get() = errorMessageView?.text
        set(value) {
            // Follows the same rule as the label: the stub is inflated on any assignment, and
            // empty or null hides it.
            ensureErrorMessageView()
            errorMessageView?.apply {
                visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
                text = value
            }
        }

    /**
     * The prefix text of this text field
     */
    var prefix: CharSequence?
        get() = prefixView?.text
        set(value) {
            // An empty value hides the view but keeps the previous prefixList. A non-empty value
            // becomes a one-item list, which also removes the stepper icon and the click handler.
            if (value.isNullOrEmpty()) {
                prefixView?.visibility = GONE
            } else {
                setPrefixList(listOf(value))
            }
        }

    /**
     * The list is stored before the empty check, so an empty list also replaces the menu contents.
     * One entry shows plain text. Two or more entries add the stepper icon at the end and open the
     * menu on click. For example, ["+1", "+44"] shows "+1" with the stepper icon.
     */
    fun setPrefixList(list: List<CharSequence>?) {
        ensurePrefixView()
        val prefix = prefixView ?: return

        prefixList = list
        if (list.isNullOrEmpty()) {
            prefix.visibility = GONE
            return
        }

        prefix.apply {
            visibility = VISIBLE
            text = list.first()

            if (list.size == 1) {
                setCompoundDrawablesRelative(null, null, null, null)
                setOnClickListener(null)
            } else {
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.zm_prism_text_field_stepper_icon, 0)
                setOnClickListener {
                    showPrefixSelectionMenu()
                }
            }
        }
    }

    /**
     * The suffix text of this text field
     */
    var suffix: CharSequence?
        get() = suffixView?.text
        set(value) {
            if (value.isNullOrEmpty()) {
                suffixView?.visibility = GONE
            } else {
                setSuffixList(listOf(value))
            }
        }

    /**
     * Mirrors setPrefixList for the suffix view and the suffix menu.
     */
    fun setSuffixList(list: List<CharSequence>?) {
        ensureSuffixView()
        val suffix = this.suffixView ?: return

        suffixList = list
        if (list.isNullOrEmpty()) {
            suffix.visibility = GONE
            return
        }

        suffix.apply {
            visibility = VISIBLE
            text = list.first()

            if (list.size == 1) {
                setCompoundDrawablesRelative(null, null, null, null)
                setOnClickListener(null)
            } else {
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.zm_prism_text_field_stepper_icon, 0)
                setOnClickListener {
                    showSuffixSelectionMenu()
                }
            }
        }
    }

    /**
     * Visibility follows the resolved drawable, so a null icon, or one that resolves to no
     * drawable, hides the view. A null action clears any earlier click listener, and the content
     * description comes from the icon.
     */
    fun setTrailingIcon2(icon: IconItem?, action: Runnable? = null) {
        ensureTrailingIconView()

        val context = context

        val drawable: Drawable? = icon?.resolveDrawable(context)
        trailingIconView?.apply {
            visibility = if (drawable != null) VISIBLE else GONE
            setImageDrawable(drawable)
            contentDescription = icon?.description

            if (action == null) {
                setOnClickListener(null)
            } else {
                setOnClickListener {
                    action.run()
                }
            }
        }
    }

    /**
     * Passes no action, so any click listener set earlier through setTrailingIcon2 is removed.
     */
    fun setTrailingIcon(icon: IconItem?) {
        setTrailingIcon2(icon)
    }

    /**
     * Holds the three strings this view restores. The order they are read from the Parcel must
     * match the order writeToParcel writes them: text, label, then error message.
     */
    class SavedState : AbsSavedState {

        private var errorMessage: String? = null
        private var labelText: String? = null
        private var text: String? = null

        constructor(superState: Parcelable) : super(superState)

        /**
         * Reads with a null class loader and delegates to the loader-aware constructor.
         */
        constructor(source: Parcel) : this(source, null)

        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            this.text = source.readString()
            this.labelText = source.readString()
            this.errorMessage = source.readString()
        }

        /**
         * @return Returns the error message.
         */
        fun getErrorMessage(): String? {
            return this.errorMessage
        }

        /**
         * @param message The error message to set to the state.
         */
        fun setErrorMessage(message: String?) {
            this.errorMessage = message
        }

        /**
         * @return Returns the label text.
         */
        fun getLabelText(): String? {
            return this.labelText
        }

        /**
         * @param labelText The label text to set to the state.
         */
        fun setLabelText(labelText: String?) {
            this.labelText = labelText
        }

        /**
         * @return Returns the text.
         */
        fun getText(): String? {
            return this.text
        }

        /**
         * @param text The text to set to the state.
         */
        fun setText(text: String?) {
            this.text = text
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(this.text)
            out.writeString(this.labelText)
            out.writeString(this.errorMessage)
        }

        /**
         * Implements ClassLoaderCreator so a class loader supplied during restoration reaches the
         * superclass state.
         */
        companion object {
            @kotlin.jvm.JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {

                override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                    return SavedState(source, loader)
                }

                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
