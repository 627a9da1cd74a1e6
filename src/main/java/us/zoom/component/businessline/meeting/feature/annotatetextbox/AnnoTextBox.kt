/*
 * Provides an editable overlay text box for annotations. It stays hidden until the toolbar
 * notifier reports a pointer position, then shows there and lets the user type and drag it. When
 * editing ends, its text, style and geometry are turned into an AnnoTextDataInfo proto and passed
 * to the toolbar callback. Bold, italic, color and size flow from the toolbar through the shared
 * TextBoxLiveData, whose observers are attached when editing begins and removed when it ends.
 * Showing and committing both require the selected state to have switched edit mode on first.
 */
package us.zoom.component.businessline.meeting.feature.annotatetextbox

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.lifecycle.LifecycleOwner
import com.belrozo.annotate.protos.AnnotationProtos
import us.zoom.component.sdk.annotatedef.AnnotationDefs
import us.zoom.core.helper.Logger2
import us.zoom.feature.annotate.toolbar.ToolbarManager
import us.zoom.feature.annotate.toolbar.textbox.AnnoParagraphAlignment
import us.zoom.feature.annotate.toolbar.textbox.TextBoxLiveData
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarUiCallback
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.widget.view.ZMDynamicEditText

/**
 * Registers itself as its own touch listener to drag the box, but never consumes the touch, so
 * normal EditText cursor and focus handling still runs.
 */
class AnnoTextBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZMDynamicEditText(context, attrs, defStyleAttr), View.OnTouchListener {

    /** an object to observer callback. */
    var annoTextboxCallback: ToolbarUiCallback? = null
        get() = ToolbarManager.getInstance().callback

    /**
     * Shared style state between the toolbar and this view; its values only reach the text while
     * addObserverForTextMenu's observers are attached.
     */
    val textMenuConfig = TextBoxLiveData()

    /** 该控件在当前环节是否是编辑状态 */
    private var inEditMode = false

    /** The coordinate x of the last touch event in the move process. */
    private var lastRawX = 0f

    /** The coordinate y of the last touch event in the move process. */
    private var lastRawY = 0f

    /** 拖动文本框允许的移动区域 */
    private var touchBounds: Rect? = null

    init {
        initView(context)
        initViewModel(context)
    }

    /**
     * Observers are only wired when the context is a LifecycleOwner and the notifier exists;
     * otherwise pointer, reset, undo and redo events never reach this view.
     */
    private fun initViewModel(context: Context) {
        if (context !is LifecycleOwner) {
            return
        }
        val notifier = ToolbarManager.getInstance().notifier ?: return
        with(notifier) {
            pointerData.observe(context) {
                onBeginEditing(it.first, it.second)
            }
            resetEvent.observe(context) {
                onEndEditing()
            }
            redoEvent.observe(context) {
                checkTextVisible()
            }
            // Edit mode must be switched on by this event before onBeginEditing can show the box
            // or onEndEditing can commit it.
            selectedState.observe(context) { isSelected ->
                setEditModel(isSelected!!)
            }
            // Undo ends a visible edit first, then reloads the menu settings from the callback so
            // toolbar and box agree.
            undoEvent.observe(context) {
                checkTextVisible()
                restoreConfigFromCommon()
            }
            // Values from zoomData are written into colorData, so they reach setTextColor while
            // observers are attached.
            zoomData.observe(context) {
                textMenuConfig.colorData.value = it
            }
        }
    }

    private fun initView(context: Context) {
        resetEditTextOnBegin()
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        // Starts hidden; only onBeginEditing makes it visible.
        visibility = GONE
        isFocusableInTouchMode = true
        setOnTouchListener(this)
    }

    /**
     * Ends the edit only if the box is showing, and onEndEditing still checks edit mode.
     */
    private fun checkTextVisible() {
        if (visibility == View.VISIBLE) {
            onEndEditing()
        }
    }

    private fun restoreConfigFromCommon() {
        val menuInfo: AnnotationProtos.AnnoTextMenuInfo = annoTextboxCallback?.menuInfo ?: return
        textMenuConfig.colorData.value = menuInfo.color
        // A size not listed in FONT_SIZES falls back to 24.
        textMenuConfig.fontSizeData.value = if (
            isTextSizeSupported(menuInfo.size)
        ) menuInfo.size else 24
        textMenuConfig.enabledData.value = menuInfo.bold
        textMenuConfig.checkedData.value = menuInfo.italic
    }

    private fun setEditModel(bEidt: Boolean) {
        Logger2.e(TAG, "setEditModel bEidt=$bEidt")
        inEditMode = bEidt
    }

    /**
     * Keeps the italic bit while toggling bold, e.g. current ITALIC with bold true gives
     * BOLD_ITALIC, and NORMAL with bold false stays NORMAL.
     */
    private fun setBold(bold: Boolean) {
        var style: Int = typeface.style
        style = if (bold) if ((style and Typeface.ITALIC) != 0) Typeface.BOLD_ITALIC else Typeface.BOLD
        else if ((style and Typeface.ITALIC) != 0) Typeface.ITALIC else Typeface.NORMAL
        setTypeface(Typeface.defaultFromStyle(style))
    }

    private fun setItalic(italic: Boolean) {
        val oldFace: Typeface = getTypeface()
        val style: Int
        style = if (italic) if (oldFace.isBold) Typeface.BOLD_ITALIC else Typeface.ITALIC
        else if (oldFace.isBold) Typeface.BOLD else Typeface.NORMAL
        val start = selectionStart
        val end = selectionEnd
        val text = text
        // Uses the two-argument setTypeface so the requested style is applied even if the default
        // typeface lacks it.
        setTypeface(Typeface.defaultFromStyle(style), style)
        // The text is set again after the typeface change, and the selection is restored
        // afterwards. If the end is beyond the text, the cursor goes to the end
        // instead.
        setText(text)
        if (text != null) {
            if (start >= 0 && start <= text.length && end >= 0 && end <= text.length) {
                setSelection(start, end)
            } else {
                setSelection(text.length)
            }
        }
    }

    private fun setTextFontSize(textSize: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, convertFontSizeValue2Px(textSize).toFloat())
    }

    /**
     * Sends the current text and its geometry in canvas units through the callback. Empty text
     * sends a one-element zero array and a default proto instead.
     */
    private fun buildTextDataAndCall() {
        val strEdit = text.toString()
        if (strEdit.isEmpty()) {
            annoTextboxCallback?.applyTextData(
                ShortArray(1),
                AnnotationProtos.AnnoTextDataInfo.newBuilder().build()
            )

            return
        }

        // Each UTF-16 char becomes one short, e.g. 'A' becomes 65; surrogate pairs stay as two
        // entries.
        val chars: CharArray = strEdit.toCharArray()
        val codePointArray = ShortArray(chars.size)
        for (i in chars.indices) {
            codePointArray[i] = chars[i].code.toShort()
        }

        val color = textMenuConfig.colorData.value
        // The size is converted from sp to pixels, then mapped by the callback when one exists.
        var fontSize: Int? = textMenuConfig.fontSizeData.value
        fontSize?.let {
            val textSize = convertFontSizeValue2Px(it)
            fontSize = if (annoTextboxCallback == null) {
                textSize
            } else {
                annoTextboxCallback!!.mapPosition(textSize)
            }
        }
        val bold = textMenuConfig.enabledData.value
        val italic = textMenuConfig.checkedData.value

        val lp = layoutParams as? MarginLayoutParams
        val leftMargin = lp?.leftMargin ?: 0
        val topMargin = lp?.topMargin ?: 0
        // Without a viewport nothing is sent at all, not even the empty case.
        val viewport = annoTextboxCallback?.viewport ?: return
        // Converts the screen margin to canvas coordinates, e.g. leftMargin 300, viewport left
        // 100, offsetX 0, zoom 2 gives posX 100.
        var posX: Int = ((leftMargin - viewport.left - viewport.offsetX) / viewport.zoomFactor).toInt()
        var posY: Int = ((topMargin - viewport.top - viewport.offsetY) / viewport.zoomFactor).toInt()
        var padding = 0
        var width = 0
        var height = 0
        var expandWidth = 0
        var expandHeight = 0

        // With a zero zoom factor, padding and all sizes stay 0 in the proto.
        viewport.zoomFactor.takeIf { it != 0f }?.let {
            padding = (paddingLeft / it).toInt()
            var firstLineCharCount = 0
            if (!viewport.presenter && layout != null && layout.lineCount > 0) {
                firstLineCharCount = layout.getLineEnd(0) - layout.getLineStart(0)
            }

            Logger2.e(TAG, "buildTextDataAndCall zoomFactor=%s firstLineCharCount=%s", it, firstLineCharCount)

            // Outside presenter mode, 2 extra units are added per character on the first layout
            // line, e.g. view width 200, zoom 2 and 10 characters give 100 + 20 = 120.
            width = width + (this.width / it).toInt() + firstLineCharCount * 2
            height = (this.height / it).toInt()
            // Both text dimensions subtract twice paddingLeft, including the height.
            expandWidth = ((this.width - 2 * paddingLeft) / it).toInt()
            expandHeight = ((this.height - 2 * paddingLeft) / it).toInt()
        }

        val alignment: Int = getParagraphAlignment(gravity).ordinal
        val lineCount = lineCount
        val annoTextDataInfo = AnnotationProtos.AnnoTextDataInfo.newBuilder()
            .apply {
                setText(strEdit)
                setPadding(padding)
                setPosX(posX)
                setPosY(posY)
                setWidth(width)
                setHeight(height)
                setTextWidth(expandWidth)
                setTextHeight(expandHeight)
                setTextAlignment(alignment)
                setFontSize(fontSize ?: 0)
                setTextColor(color ?: 0)
                setLineCount(lineCount)
                setIsBold(bold ?: false)
                setIsItalic(italic ?: false)
                setIsUnderLine(false)
            }

        annoTextboxCallback?.applyTextData(codePointArray, annoTextDataInfo.build())
    }

    /**
     * Only an exact CENTER or END gravity matches; combined values such as END|TOP, or START, fall
     * back to LEFT.
     */
    private fun getParagraphAlignment(wAlignment: Int): AnnoParagraphAlignment {
        var alignment = AnnoParagraphAlignment.ANNO_PARAGRAPH_ALIGNMENT_LEFT
        when (wAlignment) {
            Gravity.CENTER -> alignment = AnnoParagraphAlignment.ANNO_PARAGRAPH_ALIGNMENT_CENTER
            Gravity.END -> alignment = AnnoParagraphAlignment.ANNO_PARAGRAPH_ALIGNMENT_RIGHT
            else -> {}
        }
        return alignment
    }

    /**
     * x1 and y1 are relative to the callback bounds. The box is shifted back when it would
     * overflow, e.g. bound width 1000, x1 900, width 150 and paddingLeft 10 overflow by 70, so
     * posX becomes left + 830.
     */
    private fun checkEditTextPosition(x1: Int, y1: Int) {
        val bound = annoTextboxCallback?.bounds ?: return
        val radius: Int = bound.left
        val screenTop: Int = bound.top
        val radiusx2: Int = bound.width()
        val viewHeight: Int = bound.height()
        var posX: Int = radius + x1
        var posY: Int = screenTop + y1
        if (x1 + width + paddingLeft * 2 > radiusx2) {
            posX = posX - (x1 + width + paddingLeft * 2 - radiusx2)
        }
        if (y1 + height + paddingTop * 2 > viewHeight) {
            posY = posY - (y1 + height + paddingTop * 2 - viewHeight)
        }
        val layoutParams: ViewGroup.LayoutParams? = layoutParams
        // Requires MarginLayoutParams; the cast throws otherwise.
        val layoutParams1 = layoutParams as MarginLayoutParams
        layoutParams1.leftMargin = posX
        layoutParams1.topMargin = posY
        setLayoutParams(layoutParams1)
    }

    /**
     * The order matters: clearing then showing the box means a new edit never shows old text.
     * Removing observers before adding them keeps a repeated begin from stacking duplicates.
     */
    private fun onBeginEditing(x: Int, y: Int) {
        Logger2.e(TAG, "onBeginEditing x=$x y=$y")
        resetEditTextOnBegin()
        setTextViewVisible(true)
        checkEditTextPosition(x, y)
        removeObserverFroTextMenu()
        addObserverForTextMenu()
    }

    /**
     * Hides the box before building the data but removes observers only afterwards, so the proto
     * uses the current menu values.
     */
    private fun onEndEditing() {
        Logger2.e(TAG, "onEndEditing inEditModel:$inEditMode")
        if (!inEditMode) {
            return
        }
        setTextViewVisible(false)
        buildTextDataAndCall()
        removeObserverFroTextMenu()
    }

    /**
     * Uses the same fragment activity owner as addObserverForTextMenu, so removal matches the
     * observers added there.
     */
    private fun removeObserverFroTextMenu() {
        UiUtils.getFragmentActivity(this)?.let {
            textMenuConfig.removeObservers(it)
        }
    }

    /**
     * Each observer ignores null values, so a cleared LiveData leaves the current style unchanged.
     */
    private fun addObserverForTextMenu() {
        UiUtils.getFragmentActivity(this)?.let {
            textMenuConfig.enabledData.observe(it) {
                setBold(it ?: return@observe)
            }
            textMenuConfig.checkedData.observe(it) {
                setItalic(it ?: return@observe)
            }
            textMenuConfig.colorData.observe(it) {
                setTextColor(it ?: return@observe)
            }
            textMenuConfig.fontSizeData.observe(it) {
                setTextFontSize(it ?: return@observe)
            }
        }
    }

    /**
     * reset view state.
     */
    private fun resetEditTextOnBegin() {
        setText("")
    }

    private fun convertFontSizeValue2Px(textSize: Int): Int {
        return UiUtils.spToPx(textSize.toFloat())
    }

    /**
     * Shows the box only when requested and in edit mode, and the soft keyboard follows the
     * resulting visibility.
     */
    private fun setTextViewVisible(isShow: Boolean) {
        visibility = if (isShow && inEditMode) VISIBLE else GONE
        if (visibility == VISIBLE) {
            KeyboardUtils.focusAndShowSoftInput(this@AnnoTextBox)
        } else {
            KeyboardUtils.hideSoftInput(this@AnnoTextBox)
        }
    }

    /**
     * Editing is judged purely by visibility, which setTextViewVisible ties to edit mode.
     */
    fun isTextBoxEditing(): Boolean {
        return visibility == VISIBLE
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
                // Bounds are captured once per gesture; if they are null, the following moves do
                // not move the box.
                touchBounds = annoTextboxCallback?.bounds
            }

            MotionEvent.ACTION_MOVE -> {
                // Deltas are taken from raw screen coordinates, so moving the view does not
                // distort the next delta.
                val dx: Float = event.rawX - lastRawX
                val dy: Float = event.rawY - lastRawY
                lastRawX = event.rawX
                lastRawY = event.rawY

                val lp = layoutParams as? MarginLayoutParams
                val newLeft: Int = ((lp?.leftMargin ?: 0) + dx).toInt()
                val newTop: Int = ((lp?.topMargin ?: 0) + dy).toInt()

                touchBounds?.let {
                    // Calculate the new location and limit it to the boundary
                    val clampedX = maxOf(it.left, minOf(newLeft, it.right - width))
                    val clampedY = maxOf(it.top, minOf(newTop, it.bottom - height))

                    val layoutParams = layoutParams as MarginLayoutParams
                    layoutParams.leftMargin = clampedX
                    layoutParams.topMargin = clampedY
                    setLayoutParams(layoutParams)
                }
            }
        }
        // Returning false lets the EditText still handle the same events for focus and selection.
        return false
    }

    /**
     * A linear scan of AnnotationDefs.FONT_SIZES; only an exact match counts as supported.
     */
    private fun isTextSizeSupported(size: Int): Boolean {
        var support = false
        val sizes: IntArray = AnnotationDefs.FONT_SIZES
        for (s in sizes) {
            if (s == size) {
                support = true
                break
            }
        }
        return support
    }

    companion object {
        private const val TAG: String = "Annotate_AnnoTextBox"
    }
}
