/*
 * Builds and lays out a themed alert dialog for a PrismAlertDialog. A builder fills AlertParams,
 * whose apply copies the title, icon, message, buttons, list and custom view into the controller.
 * installContent then sets the themed layout on the dialog, and setupView binds the stored values
 * into panels found in the window, so apply must run before installContent. A list view carries
 * both the items and the message, which is added as a list header; ZMPrismDialogListView shifts
 * positions by the header count so callers work in adapter positions. Button taps become Messages
 * on a main-looper handler that holds the dialog weakly: each tap sends the button's message and
 * then a dismiss message.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.Space
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import java.lang.ref.WeakReference
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R

/**
 * Holds the dialog state between apply and installContent. Setters store values in fields and,
 * once views are bound, some also update those views. The constructor reads layout ids from the
 * theme and removes the window title.
 */
class ZMPrismDialogController(
    private val context: Context,
    private val dialog: PrismAlertDialog,
    private val window: Window,
) {
    /**
     * Mutable set of builder settings. Nothing reaches the dialog until apply is called with a
     * controller, and apply reads the fields as they stand at that moment.
     */
    class AlertParams(
        private val context: Context,
    ) {
        private var adapter: ListAdapter? = null
        private var cancelListener: PrismDialogInterface.OnCancelListener? = null
        private var checkboxClickListener: PrismDialogInterface.OnCheckboxClickListener? = null
        /**
         * -1 means no preselected row; otherwise an adapter position, copied to the controller and
         * checked after the adapter is set.
         */
        private var checkedItem: Int = -1
        /**
         * Custom body view; apply passes it to setCustomView, and it takes precedence over
         * layoutResId.
         */
        private var customViewHolder: View? = null
        private var dismissListener: PrismDialogInterface.OnDismissListener? = null
        private var icon: Drawable? = null
        /**
         * 0 means no icon resource.
         */
        private var iconResId: Int = 0
        private var itemClickListener: PrismDialogInterface.OnButtonClickListener? = null
        private var itemSelectedListener: AdapterView.OnItemSelectedListener? = null
        private var items: Array<CharSequence>? = null
        private var keyListener: PrismDialogInterface.OnKeyListener? = null
        /**
         * Custom body layout, used only when customViewHolder is null; 0 means none.
         */
        private var layoutResId: Int = 0
        private var negativeButtonListener: PrismDialogInterface.OnButtonClickListener? = null
        private var negativeButtonText: CharSequence? = null
        private var neutralButtonListener: PrismDialogInterface.OnButtonClickListener? = null
        private val inflater: LayoutInflater
        private var isMultiChoice: Boolean = false
        private var isSingleChoice: Boolean = false
        private var cancelable: Boolean = true
        private var message: CharSequence? = null
        private var negativeButtonTextColor: ColorStateList? = null
        private var neutralButtonText: CharSequence? = null
        private var neutralButtonTextColor: ColorStateList? = null
        /**
         * Per-item check states for multi-choice lists, indexed by adapter position; the checkbox
         * click handler writes into this same array, so the caller's array is changed in place.
         */
        private var checkedItemPositions: BooleanArray? = null
        private var positiveButtonListener: PrismDialogInterface.OnButtonClickListener? = null
        private var positiveButtonText: CharSequence? = null
        private var positiveButtonTextColor: ColorStateList? = null
        private var title: CharSequence? = null
        /**
         * Custom title view: when set, apply installs it in place of the title text and icon.
         */
        private var view: View? = null

        init {
            val service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            inflater = service as LayoutInflater
        }

        fun getCustomViewHolder(): View? {
            return customViewHolder
        }

        fun getLayoutResId(): Int {
            return layoutResId
        }

        fun isMultiChoiceEnabled(): Boolean {
            return isMultiChoice
        }

        fun isSingleChoiceEnabled(): Boolean {
            return isSingleChoice
        }

        fun setView(view: View?) {
            this.view = view
        }

        fun setIconId(iconId: Int) {
            this.iconResId = iconId
        }

        fun setPositiveTextColor(color: ColorStateList?) {
            this.positiveButtonTextColor = color
        }

        fun setPositiveText(text: CharSequence?) {
            this.positiveButtonText = text
        }

        fun getContext(): Context {
            return this.context
        }

        fun getView(): View? {
            return this.view
        }

        fun getIcon(): Drawable? {
            return this.icon
        }

        fun getIconId(): Int {
            return this.iconResId
        }

        fun getItems(): Array<CharSequence>? {
            return this.items
        }

        fun getMessage(): CharSequence? {
            return this.message
        }

        fun getNegativeListener(): PrismDialogInterface.OnButtonClickListener? {
            return this.negativeButtonListener
        }

        fun getNegativeText(): CharSequence? {
            return this.negativeButtonText
        }

        fun getNegativeTextColor(): ColorStateList? {
            return this.negativeButtonTextColor
        }

        fun getNeutralListener(): PrismDialogInterface.OnButtonClickListener? {
            return this.neutralButtonListener
        }

        fun getNeutralText(): CharSequence? {
            return this.neutralButtonText
        }

        fun getNeutralTextColor(): ColorStateList? {
            return this.neutralButtonTextColor
        }

        fun getCancelListener(): PrismDialogInterface.OnCancelListener? {
            return this.cancelListener
        }

        fun getCheckboxClickListener(): PrismDialogInterface.OnCheckboxClickListener? {
            return this.checkboxClickListener
        }

        fun getItemClickListener(): PrismDialogInterface.OnButtonClickListener? {
            return this.itemClickListener
        }

        fun getDismissListener(): PrismDialogInterface.OnDismissListener? {
            return this.dismissListener
        }

        fun getItemSelectedListener(): AdapterView.OnItemSelectedListener? {
            return this.itemSelectedListener
        }

        fun getKeyListener(): PrismDialogInterface.OnKeyListener? {
            return this.keyListener
        }

        fun getPositiveListener(): PrismDialogInterface.OnButtonClickListener? {
            return this.positiveButtonListener
        }

        fun getPositiveText(): CharSequence? {
            return this.positiveButtonText
        }

        fun getPositiveTextColor(): ColorStateList? {
            return this.positiveButtonTextColor
        }

        fun getTitle(): CharSequence? {
            return this.title
        }

        fun setMessage(message: CharSequence?) {
            this.message = message
        }

        fun setNegativeText(text: CharSequence?) {
            this.negativeButtonText = text
        }

        fun setNeutralText(text: CharSequence?) {
            this.neutralButtonText = text
        }

        fun getCheckedItems(): BooleanArray? {
            return this.checkedItemPositions
        }

        fun setTitle(title: CharSequence?) {
            this.title = title
        }

        fun setIcon(icon: Drawable?) {
            this.icon = icon
        }

        fun setNeutralTextColor(color: ColorStateList?) {
            this.neutralButtonTextColor = color
        }

        fun setLayoutResId(layoutResId: Int) {
            this.layoutResId = layoutResId
        }

        fun setNegativeTextColor(color: ColorStateList?) {
            this.negativeButtonTextColor = color
        }

        fun isCancelable(): Boolean {
            return cancelable
        }

        fun setSingleChoice(singleChoice: Boolean) {
            isSingleChoice = singleChoice
        }

        fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }

        fun setCustomViewHolder(customViewHolder: View?) {
            this.customViewHolder = customViewHolder
        }

        fun getCheckedItem(): Int {
            return checkedItem
        }

        fun setItems(items: Array<CharSequence>?) {
            this.items = items
        }

        fun setMultiChoice(multiChoice: Boolean) {
            isMultiChoice = multiChoice
        }

        /**
         * Inflates the list from the controller's list layout and picks an adapter. Multi-choice
         * always builds an ArrayAdapter over items and ignores any adapter set here; otherwise a
         * set adapter wins, and items fall back to an ArrayAdapter with the single-choice or plain
         * row layout. Null items give an empty adapter. It then wires click handling and choice
         * mode, and hands the list, adapter and checked item to the controller, which shows them
         * during setupView.
         */
        private fun createListView(dialog: ZMPrismDialogController) {
            var adapter: ListAdapter?
            val listView =
                inflater.inflate(dialog.listLayoutResId, null) as ListView
            if (isMultiChoice) {
                adapter = object : ArrayAdapter<CharSequence>(
                    context,
                    dialog.multiChoiceLayoutResId,
                    this.items ?: emptyArray()
                ) {
                    // Runs each time a row is bound, so checks recorded in checkedItemPositions
                    // are reapplied as rows scroll in. Only true entries are applied; a false
                    // entry does not uncheck the row. If the inflated list is a
                    // ZMPrismDialogListView, setItemChecked adds the header count, matching the
                    // adapter position given here.
                    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                        val itemView = super.getView(position, convertView, parent)
                        // Restore the check state recorded for the item in checkedItemPositions.
                        val checkedItems = checkedItemPositions
                        if (checkedItems != null && checkedItems[position]) {
                            listView.setItemChecked(position, true)
                        }
                        return itemView
                    }
                }
            } else {
                val layoutResId = if (isSingleChoice) {
                    dialog.singleChoiceLayoutResId
                } else {
                    dialog.listItemLayoutResId
                }
                if (this.adapter != null) {
                    adapter = this.adapter
                } else {
                    adapter = object : ArrayAdapter<CharSequence>(
                        context,
                        layoutResId,
                        this.items ?: emptyArray()
                    ) {}
                }
            }
            listView.setAccessibilityDelegate(AdapterAccessibilityDelegate(adapter, this))
            dialog.listAdapter = adapter
            // The checked item is copied now, so later setCheckedItem calls on these params do not
            // reach this controller.
            dialog.checkedItem = this.checkedItem
            // An item click listener takes precedence over a checkbox listener; if neither is set,
            // the list gets no click handler. Positions from the list include headers, so the
            // header count is subtracted: with the message header present, tapping the first item
            // arrives as position 1 and the listener gets 0.
            if (itemClickListener != null) {
                listView.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, position, id ->
                        itemClickListener!!.onClick(
                            dialog.dialog, position -
                                    listView.headerViewsCount
                        )
                        // Single-choice taps leave the dialog open so the selection can change;
                        // other taps dismiss it right after the listener returns.
                        if (!isSingleChoice) {
                            dialog.dialog.dismiss()
                        }
                    }
            } else if (checkboxClickListener != null) {
                // isItemChecked takes the raw list position, while the array index and the
                // reported position are adapter positions. The array is updated before the
                // listener runs, so the listener sees the new state through getCheckedItems.
                listView.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, position, id ->
                        checkedItemPositions?.set(
                            position - listView.headerViewsCount,
                            listView.isItemChecked(position)
                        )
                        checkboxClickListener!!.onCheckboxClick(
                            dialog.dialog, position - listView.headerViewsCount,
                            listView.isItemChecked(position)
                        )
                    }
            }
            itemSelectedListener?.let {
                listView.onItemSelectedListener = it
            }
            // 1 and 2 are AbsListView's CHOICE_MODE_SINGLE and CHOICE_MODE_MULTIPLE; a plain list
            // keeps whatever choice mode its layout gives it.
            if (isSingleChoice) {
                listView.choiceMode = 1
            } else if (isMultiChoice) {
                listView.choiceMode = 2
            }
            // setupContentPanel later puts this list in place of the listViewHolder view.
            dialog.listView = listView
        }

        fun getAdapter(): ListAdapter? {
            return adapter
        }

        fun setAdapter(adapter: ListAdapter?) {
            this.adapter = adapter
        }

        fun setCheckedItems(checkedItems: BooleanArray?) {
            checkedItemPositions = checkedItems
        }

        fun setCheckedItem(item: Int) {
            checkedItem = item
        }

        /**
         * Copies settings into the controller in a set order. A custom title view replaces the
         * title and icon. The icon resource is applied before the drawable, and each controller
         * setter clears the other, so when both are set the drawable wins. Each button is
         * registered only when its text is non-null; its listener may be null, and the tap then
         * only dismisses. Call this before installContent, because setupView reads the
         * controller's fields.
         */
        fun apply(dialog: ZMPrismDialogController) {
            val view: View? = this.view
            if (view != null) {
                dialog.customTitleView = view
            } else {
                title?.let {
                    dialog.setTitle(it)
                }
                if (iconResId != 0) {
                    dialog.setIconResId(iconResId)
                }
                icon?.let {
                    dialog.setIconDrawable(it)
                }
            }
            message?.let {
                dialog.setMessage(it)
            }
            positiveButtonText?.let {
                dialog.setButton(
                    DialogInterface.BUTTON_POSITIVE, it,
                    positiveButtonListener, null,
                    positiveButtonTextColor
                )
            }
            negativeButtonText?.let {
                dialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE, it,
                    negativeButtonListener, null,
                    negativeButtonTextColor
                )
            }
            neutralButtonText?.let {
                dialog.setButton(
                    DialogInterface.BUTTON_NEUTRAL, it,
                    neutralButtonListener, null,
                    neutralButtonTextColor
                )
            }
            // A list is built when there are items, an adapter, or a non-empty message, since the
            // controller shows the message only as a header of the list. Example: a message with
            // no items gives a list with zero rows plus the message header. With none of the
            // three, no list exists and the content panel is hidden.
            if (!(message.isNullOrEmpty() && items == null && adapter == null)) {
                createListView(dialog)
            }
            // setCustomView and setCustomLayoutResId clear each other; the view is tried first, so
            // a holder view overrides a layout id.
            if (customViewHolder != null) {
                dialog.setCustomView(customViewHolder as View)
            } else if (layoutResId != 0) {
                dialog.setCustomLayoutResId(layoutResId)
            }
        }

        fun setNegativeButtonListener(negativeButtonListener: PrismDialogInterface.OnButtonClickListener?) {
            this.negativeButtonListener = negativeButtonListener
        }

        fun setNeutralButtonListener(neutralButtonListener: PrismDialogInterface.OnButtonClickListener?) {
            this.neutralButtonListener = neutralButtonListener
        }

        fun setOnCancelListener(cancelListener: PrismDialogInterface.OnCancelListener?) {
            this.cancelListener = cancelListener
        }

        fun setOnCheckboxClickListener(checkboxClickListener: PrismDialogInterface.OnCheckboxClickListener?) {
            this.checkboxClickListener = checkboxClickListener
        }

        fun setOnClickListener(itemClickListener: PrismDialogInterface.OnButtonClickListener?) {
            this.itemClickListener = itemClickListener
        }

        fun setOnDismissListener(dismissListener: PrismDialogInterface.OnDismissListener?) {
            this.dismissListener = dismissListener
        }

        fun setOnItemSelectedListener(itemSelectedListener: AdapterView.OnItemSelectedListener?) {
            this.itemSelectedListener = itemSelectedListener
        }

        fun setOnKeyListener(keyListener: PrismDialogInterface.OnKeyListener?) {
            this.keyListener = keyListener
        }

        fun setPositiveButtonListener(positiveButtonListener: PrismDialogInterface.OnButtonClickListener?) {
            this.positiveButtonListener = positiveButtonListener
        }
    }

    /**
     * Reports a row's place in a one-column collection to accessibility services; the row index
     * must be set with setRowIndex before the node is built.
     */
    internal class ListItemAccessibilityDelegate : View.AccessibilityDelegate() {
        private var rowIndex = -1
        fun getRowIndex(): Int {
            return rowIndex
        }

        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // -1 means no row was assigned, so the node keeps only the default info.
            if (rowIndex == -1) {
                return
            }
            // Arguments are row index, row span 1, column 0, column span 1, and not a heading. For
            // example, row index 3 is reported as the fourth row of a single column.
            val collectionItemInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                rowIndex,
                1,
                0,
                1,
                false
            )
            AccessibilityNodeInfoCompat.wrap(info).setCollectionItemInfo(collectionItemInfo)
        }

        fun setRowIndex(rowIndex: Int) {
            this.rowIndex = rowIndex
        }
    }

    /**
     * Runs button callbacks and dismissal on the main thread. The dialog is held weakly, so
     * messages waiting in the queue do not keep a closed dialog alive.
     */
    private class DialogHandler constructor(dialog: DialogInterface) :
        Handler(
            Looper.getMainLooper()
        ) {
        private val dialogRef: WeakReference<DialogInterface>

        init {
            dialogRef = WeakReference(dialog)
        }

        companion object {
            // Message code that dismisses the dialog passed as the message object.
            const val MSG_DISMISS_DIALOG = 1
        }

        /**
         * Button messages use the DialogInterface button codes as what and carry the listener as
         * obj. The listener is called with the button code only while the dialog is still
         * reachable and is a PrismAlertDialog; otherwise the message is dropped. The button codes
         * are negative, so the dismiss code 1 cannot collide with them. Dismissal uses the dialog
         * in obj, not the weak reference.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DialogInterface.BUTTON_POSITIVE,
                DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL -> {
                    val dialog = dialogRef.get()
                    if (dialog is PrismAlertDialog) {
                        (msg.obj as PrismDialogInterface.OnButtonClickListener)
                            .onClick(
                                dialog as PrismAlertDialog, msg.what
                            )
                    }
                }

                MSG_DISMISS_DIALOG -> (msg.obj as DialogInterface).dismiss()
            }
        }
    }

    /**
     * Created only while setting up the content panel; it stays null when there is no message, no
     * list or no message layout.
     */
    private var messageView: ZMPrismDialogMessageView? = null
    private var titleView: ZMPrismTextView? = null
    private var iconView: ZMPrismImageView? = null
    private var customView: View? = null
    /**
     * Set by AlertParams.apply; when non-null, setupTitle places it at the top and hides the title
     * template.
     */
    var customTitleView: View? = null
    private var positiveButton: ZMPrismButton? = null
    private var negativeButton: ZMPrismButton? = null
    private var neutralButton: ZMPrismButton? = null
    /**
     * Built by AlertParams.createListView; null means no list, and the content panel is then
     * hidden.
     */
    var listView: ListView? = null
        private set
    /**
     * From the prismShowTitle theme attribute; false hides the title even when one is set.
     */
    private var showTitle: Boolean = false
    /**
     * Title and message are kept so that setupTitle and setupContentPanel can bind them when the
     * views are created after the setters have run.
     */
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var iconResId: Int = 0
    private var iconDrawable: Drawable? = null
    private var positiveButtonText: CharSequence? = null
    /**
     * Template message for the button; onButtonClick sends a copy, so the same template serves
     * repeated taps.
     */
    private var positiveButtonMessage: Message? = null
    private var positiveButtonTextColor: ColorStateList? = null
    private var negativeButtonText: CharSequence? = null
    private var negativeButtonMessage: Message? = null
    private var negativeButtonTextColor: ColorStateList? = null
    private var neutralButtonText: CharSequence? = null
    private var neutralButtonMessage: Message? = null
    private var neutralButtonTextColor: ColorStateList? = null
    /**
     * Handed over by createListView and set on the list at the end of setupView, after any header
     * view has been added.
     */
    private var listAdapter: ListAdapter? = null
    /**
     * -1 means no checked row.
     */
    private var checkedItem = -1
    /**
     * Layout ids read from the theme in init; each falls back to a bundled default.
     */
    private var alertDialogLayoutResId: Int = 0
    private var listLayoutResId: Int = 0
    private var messageLayoutResId: Int = 0
    private var listItemLayoutResId: Int = 0
    private var multiChoiceLayoutResId: Int = 0
    private var singleChoiceLayoutResId: Int = 0
    /**
     * Custom body layout; 0 means none. Cleared by setCustomView.
     */
    private var customLayoutResId: Int = 0
    /**
     * Created once per controller and bound to the dialog given to the constructor.
     */
    private val handler: Handler = DialogHandler(dialog)

    /**
     * Shared by all three buttons; onButtonClick tells them apart by identity.
     */
    private val buttonClickListener: View.OnClickListener =
        View.OnClickListener { v -> onButtonClick(this, v) }

    /**
     * Message text view that can swap in a different bottom padding, read from
     * prismPaddingBottomHasItems, when list rows follow it.
     */
    class ZMPrismDialogMessageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : ZMPrismTextView(context, attrs) {
        private val paddingBottomHasItems: Int

        init {
            context.obtainStyledAttributes(attrs, R.styleable.ZMPrismDialogMessageView).apply {
                paddingBottomHasItems =
                    getDimensionPixelSize(
                        R.styleable.ZMPrismDialogMessageView_prismPaddingBottomHasItems,
                        0
                    )
                recycle()
            }
        }

        /**
         * Only true changes the padding: false leaves the current bottom padding in place. If the
         * attribute is absent, its default of 0 removes the bottom padding when true is passed.
         */
        fun setHasDecor(hasItems: Boolean) {
            if (hasItems) {
                setPadding(
                    paddingLeft, paddingTop, paddingRight,
                    paddingBottomHasItems
                )
            }
        }
    }

    /**
     * Dialog list that hides header rows from position-based calls, so callers pass and receive
     * adapter positions even with the message header present. It also adjusts its padding when the
     * title or buttons are missing.
     */
    class ZMPrismDialogListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : ListView(context, attrs) {

        private val paddingBottomNoButtons: Int
        private val paddingTopNoTitle: Int

        init {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismDialogListView)
            paddingTopNoTitle =
                ta.getDimensionPixelSize(R.styleable.ZMPrismDialogListView_prismPaddingTopNoTitle, 0)
            paddingBottomNoButtons =
                ta.getDimensionPixelSize(
                    R.styleable.ZMPrismDialogListView_prismPaddingBottomNoButtons,
                    0
                )
            ta.recycle()
        }

        /**
         * Bottom padding becomes a footer Space so that it scrolls with the rows. paddingBottom is
         * read before it is set to 0, and a footer is added only when the chosen value is above
         * 0.
         */
        fun applyPadding(hasTitle: Boolean, hasButtons: Boolean) {
            // Example: with no buttons and a prismPaddingBottomNoButtons of 24px, the list's
            // bottom padding becomes 0 and a 24px footer is added. The top padding falls back to
            // prismPaddingTopNoTitle when there is no title. Each call adds another footer;
            // setupView calls this once.
            val bottomPadding = if (hasButtons) paddingBottom else paddingBottomNoButtons
            setPadding(
                paddingLeft, if (hasTitle) paddingTop else paddingTopNoTitle,
                paddingRight, 0
            )
            if (bottomPadding > 0) {
                val footerSpace = Space(context)
                footerSpace.layoutParams = AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, bottomPadding
                )
                addFooterView(footerSpace)
            }
        }

        /**
         * INVALID_POSITION is passed through unchanged; otherwise the header count is subtracted.
         * For example, list position 2 with one header gives 1.
         */
        override fun getCheckedItemPosition(): Int {
            var position = super.getCheckedItemPosition()
            if (position == ListView.INVALID_POSITION) {
                return position
            }
            return position - headerViewsCount
        }

        /**
         * Builds a shifted copy only when headers exist: with one header, entries {1: true, 3:
         * false} become {0: true, 2: false}. Without headers, the list's own array is returned
         * rather than a copy.
         */
        override fun getCheckedItemPositions(): SparseBooleanArray {
            val checkedItems = super.getCheckedItemPositions()
            val headerCount = headerViewsCount
            if (headerCount == 0) {
                return checkedItems
            }
            val fixedPositions = SparseBooleanArray()
            val count = checkedItems.size()
            for (i in 0 until count) {
                fixedPositions.put(
                    checkedItems.keyAt(i) - headerCount,
                    checkedItems.valueAt(i)
                )
            }
            return fixedPositions
        }

        /**
         * Non-negative adapter positions are moved past the headers; negative values go through as
         * given. Example: adapter position 0 with one header checks list row 1.
         */
        override fun setItemChecked(position: Int, value: Boolean) {
            if (position >= 0) {
                super.setItemChecked(position + headerViewsCount, value)
            } else {
                super.setItemChecked(position, value)
            }
        }

        /**
         * Uses the same shift as setItemChecked, so setupView can select the checked item by its
         * adapter position.
         */
        override fun setSelection(position: Int) {
            if (position >= 0) {
                super.setSelection(position + headerViewsCount)
            } else {
                super.setSelection(position)
            }
        }
    }

    /**
     * setCustomLayoutResId and setCustomView clear each other, so the last call decides the custom
     * body.
     */
    fun setCustomLayoutResId(customLayoutResId: Int) {
        customView = null
        this.customLayoutResId = customLayoutResId
    }

    /**
     * Stores the text, colour and click Message for one button. A supplied msg is used as is;
     * otherwise a listener is wrapped in a handler message whose what is the button code and whose
     * obj is the listener. With neither, the button has no message and a tap only dismisses. Text
     * and colour take effect when setupButtons runs, while later calls change only the message
     * used on the next tap. Any code other than the three DialogInterface buttons throws
     * IllegalArgumentException.
     */
    fun setButton(
        whichButton: Int, text: CharSequence?,
        listener: PrismDialogInterface.OnButtonClickListener?, msg: Message?,
        color: ColorStateList?,
    ) {
        var msg = msg
        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener)
        }
        when (whichButton) {
            DialogInterface.BUTTON_POSITIVE -> {
                positiveButtonText = text
                positiveButtonMessage = msg
                positiveButtonTextColor = color
            }

            DialogInterface.BUTTON_NEGATIVE -> {
                negativeButtonText = text
                negativeButtonMessage = msg
                negativeButtonTextColor = color
            }

            DialogInterface.BUTTON_NEUTRAL -> {
                neutralButtonText = text
                neutralButtonMessage = msg
                neutralButtonTextColor = color
            }

            else -> throw IllegalArgumentException("Button does not exist")
        }
    }

    /**
     * setupCustomPanel reads this once during installContent, so it must be set before then.
     */
    fun setCustomView(customView: View) {
        this.customView = customView
        customLayoutResId = 0
    }

    private fun getAlertDialogLayoutResId(): Int {
        return alertDialogLayoutResId
    }

    /**
     * Sets the theme's dialog layout as the content, then binds all stored state into it. Run this
     * after AlertParams.apply, and only once, since setup adds views, headers and footers.
     */
    fun installContent() {
        dialog.apply {
            setContentView(getAlertDialogLayoutResId())
            setupView()
        }
    }

    /**
     * Updates the message view if it already exists; otherwise the value is kept for
     * setupContentPanel.
     */
    fun setMessage(message: CharSequence?) {
        messageView?.text = message
        this.message = message
    }

    fun setTitle(title: CharSequence?) {
        titleView?.text = title
        this.title = title
    }

    /**
     * The drawable and the resource id exclude each other: setting one clears the other. A bound
     * icon view is shown for a non-null drawable and hidden for null.
     */
    fun setIconDrawable(icon: Drawable?) {
        this.iconResId = 0
        this.iconDrawable = icon
        this.iconView?.apply {
            if (icon != null) {
                visibility = View.VISIBLE
                setImageDrawable(icon)
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * 0 hides a bound icon view; any other id is loaded into it.
     */
    fun setIconResId(iconResId: Int) {
        this.iconDrawable = null
        this.iconResId = iconResId
        this.iconView?.apply {
            if (iconResId != 0) {
                visibility = View.VISIBLE
                setImageResource(iconResId)
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Returns null before setupButtons has run, when the layout lacks that button, or for codes
     * other than the three buttons.
     */
    fun getButton(whichButton: Int): Button? {
        return when (whichButton) {
            DialogInterface.BUTTON_POSITIVE -> positiveButton
            DialogInterface.BUTTON_NEGATIVE -> negativeButton
            DialogInterface.BUTTON_NEUTRAL -> neutralButton
            else -> null
        }
    }

    /**
     * Installs the custom body. A set view is used first; otherwise the custom layout is inflated,
     * with customPanel supplying layout params but not attached. The body is added to the frame
     * with id custom, which is looked up anywhere in the window. With no body, the whole
     * customPanel is hidden, and setupView later reads that state.
     */
    private fun setupCustomPanel(customPanel: ViewGroup) {
        val customTitleView = this.customView
            ?: if (customLayoutResId != 0) {
                LayoutInflater.from(context).inflate(
                    customLayoutResId, customPanel, false
                )
            } else {
                null
            }
        val hasTopPanel = customTitleView != null
        // The window gets FLAG_ALT_FOCUSABLE_IM unless a custom body exists and contains a text
        // editor. A body with an editor therefore leaves the window's input method flags
        // untouched.
        if (!hasTopPanel || !hasTextEditor(customTitleView)) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
        }
        if (hasTopPanel) {
            // Add the custom view to its frame.
            val custom = window.findViewById<FrameLayout>(R.id.custom)
            custom?.addView(
                customTitleView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            // When a list is also shown, the custom panel's weight drops to 0, so it takes only
            // its measured height and leaves the weighted space to the other panels. This cast
            // requires customPanel to sit in a LinearLayoutCompat.
            listView?.apply {
                (customPanel.layoutParams as LinearLayoutCompat.LayoutParams).weight = 0f
            }
        } else {
            customPanel.visibility = View.GONE
        }
    }

    /**
     * Moves the list into the layout and puts the message above its rows as a header. The list
     * takes the holder's index in the same parent, so sibling order is kept. The header is added
     * before setupView sets the adapter. With no list, the content panel is hidden, so a message
     * alone shows only when AlertParams built a list for it.
     */
    private fun setupContentPanel(contentPanel: ViewGroup?) {
        if (contentPanel == null) {
            return
        }

        // Put the list view in place of its holder.
        if (listView != null) {
            val listViewHolder: View? = window.findViewById(R.id.listViewHolder)
            if (listViewHolder != null) {
                val parent = listViewHolder.parent as ViewGroup
                val listIndex = parent.indexOfChild(listViewHolder)
                // Replace ListView container with the custom list view.
                parent.removeViewAt(listIndex)
                parent.addView(
                    listView, listIndex, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                            .LayoutParams.MATCH_PARENT
                    )
                )
                // Add the message as a list header.
                if (!message.isNullOrEmpty()) {
                    setupMessageView()
                    messageView?.apply {
                        // The extra bottom padding applies only when the adapter has at least one
                        // row; a null adapter counts as none. The header is added as not
                        // selectable, so clicks and selection skip it.
                        setHasDecor(listAdapter?.count?.let { it > 0 } ?: false)
                        text = message
                        listView?.addHeaderView(messageView, null, false)
                    }
                }
            }
        } else {
            contentPanel.visibility = View.GONE
        }
    }

    /**
     * Scans a view hierarchy looking for an instance of a text editor.
     *
     * @param v the root view
     * @return whether the view hierarchy contains a text editor
     */
    private fun hasTextEditor(v: View?): Boolean {
        // Depth-first scan that checks the view itself, then its children from last to first, and
        // stops at the first match; null returns false.
        if (v == null) {
            return false
        }
        if (v.onCheckIsTextEditor()) {
            return true
        }
        if (v !is ViewGroup) {
            return false
        }
        val vg = v
        var i = vg.childCount
        while (i > 0) {
            i--
            val child = vg.getChildAt(i)
            if (hasTextEditor(child)) {
                return true
            }
        }
        return false
    }

    /**
     * A custom title view goes at index 0 of topPanel, and the standard template is hidden.
     * Otherwise the text title shows only when it is non-empty and showTitle is true. The icon
     * then comes from the resource id first, then the drawable, and is hidden when neither exists.
     * Without a title, the whole top panel is hidden, which makes setupView treat it as absent for
     * dividers, padding and scroll indicators.
     */
    private fun setupTitle(topPanel: ViewGroup?) {
        if (topPanel == null) {
            return
        }
        if (customTitleView != null) {
            // Add the custom title view directly to the topPanel layout.
            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )

            topPanel.addView(customTitleView, 0, lp)

            // Hide the title template.
            val titleTemplate = window.findViewById<View>(R.id.title_template)
            titleTemplate?.visibility = View.GONE
        } else {
            val hasTextTitle = !title.isNullOrEmpty()
            // The icon view is bound even when the title is hidden, so later icon setters can
            // still reach it.
            iconView = window.findViewById(R.id.icon)
            if (hasTextTitle && showTitle) {
                titleView = window.findViewById(R.id.alertTitle)
                titleView?.text = title
                if (iconResId != 0) {
                    iconView?.setImageResource(iconResId)
                } else {
                    if (iconDrawable != null) {
                        iconView?.setImageDrawable(iconDrawable)
                    } else {
                        iconView?.visibility = View.GONE
                    }
                }
            } else {
                // Hide the title template when there is no title to show.
                window.findViewById<View>(R.id.title_template)?.visibility = View.GONE
                topPanel.visibility = View.GONE
            }
        }
    }

    /**
     * Inflates with the list as parent only for layout params; the view is attached later as a
     * header. The layout's root must be a ZMPrismDialogMessageView for the cast to succeed.
     */
    private fun setupMessageView() {
        if (messageLayoutResId != 0) {
            messageView = LayoutInflater.from(context).inflate(
                messageLayoutResId, listView, false
            ) as ZMPrismDialogMessageView
        }
    }

    /**
     * button1, button2 and button3 are the platform ids for positive, negative and neutral. Each
     * found button gets the shared click listener even when hidden. It becomes visible only for
     * non-empty text, and a set colour is applied either way. If no button is visible, the panel
     * is hidden; for example, positive text alone gives a count of 1 and the panel stays.
     */
    private fun setupButtons(buttonPanel: ViewGroup?) {
        if (buttonPanel == null) {
            return
        }
        var buttonCount = 0

        positiveButton = buttonPanel.findViewById(android.R.id.button1)
        positiveButton?.apply {
            setOnClickListener(buttonClickListener)
            if (positiveButtonText.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = positiveButtonText
                visibility = View.VISIBLE
                buttonCount += 1
            }
            positiveButtonTextColor?.let {
                setTextColor(it)
            }
        }

        negativeButton = buttonPanel.findViewById(android.R.id.button2)
        negativeButton?.apply {
            setOnClickListener(buttonClickListener)
            if (negativeButtonText.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = negativeButtonText
                visibility = View.VISIBLE
                buttonCount += 1
            }
            negativeButtonTextColor?.let {
                setTextColor(it)
            }
        }

        neutralButton = buttonPanel.findViewById(android.R.id.button3)
        neutralButton?.apply {
            setOnClickListener(buttonClickListener)
            if (neutralButtonText.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                this.text = neutralButtonText
                visibility = View.VISIBLE
                ++buttonCount
            }
            neutralButtonTextColor?.let {
                setTextColor(it)
            }
        }

        if (buttonCount == 0) {
            buttonPanel.visibility = View.GONE
        }
    }

    /**
     * Binds stored state in a fixed order. The custom panel comes first, since it may hide itself;
     * then panel resolution; then content, buttons and title, each of which may hide its panel.
     * The resulting visibility drives the title divider, list padding and scroll indicators, so
     * those steps must come after. The adapter is set last, after the message header was added,
     * and the checked item is then checked and scrolled to.
     */
    private fun setupView() {
        val parentPanel = window.findViewById<View>(R.id.parentPanel)
        val defaultTopPanel = parentPanel?.findViewById<View>(R.id.topPanel)
        val defaultContentPanel = parentPanel?.findViewById<View>(R.id.contentPanel)
        val defaultButtonPanel = parentPanel?.findViewById<View>(R.id.buttonPanel)

        // Install custom content before setting up the title or buttons so
        // that we can handle panel visibility.
        val customPanel = parentPanel?.findViewById<ViewGroup>(R.id.customPanel)
        val customTopPanel: View?
        val customContentPanel: View?
        val customButtonPanel: View?
        if (customPanel != null) {
            setupCustomPanel(customPanel)
            customTopPanel = customPanel.findViewById(R.id.topPanel)
            customContentPanel = customPanel.findViewById(R.id.contentPanel)
            customButtonPanel = customPanel.findViewById(R.id.buttonPanel)
        } else {
            customTopPanel = null
            customContentPanel = null
            customButtonPanel = null
        }
        // Resolve the correct panels and remove the defaults, if needed.
        val topPanel = resolvePanel(customTopPanel, defaultTopPanel)
        val contentPanel = resolvePanel(customContentPanel, defaultContentPanel)
        val buttonPanel = resolvePanel(customButtonPanel, defaultButtonPanel)
        setupContentPanel(contentPanel)

        setupButtons(buttonPanel)
        setupTitle(topPanel)
        // Each panel's visibility is read only now, because the setup calls above may have hidden
        // it.
        val hasCustomPanel = customPanel?.visibility != View.GONE && customPanel != null
        val hasTopPanel = topPanel != null && topPanel.visibility != View.GONE
        val hasButtonPanel = buttonPanel != null && buttonPanel.visibility != View.GONE
        // The divider shows for any non-null message, even an empty one, or for any list.
        if (hasTopPanel && (message != null || listView != null)) {
            val titleDividerNoCustom =
                topPanel?.findViewById<View>(R.id.titleDividerNoCustom)
            titleDividerNoCustom?.visibility = View.VISIBLE
        }
        val listView = listView
        if (listView is ZMPrismDialogListView) {
            listView.applyPadding(hasTopPanel, hasButtonPanel)
        }

        // Scroll indicators for the list when there is no custom panel.
        if (!hasCustomPanel && listView != null) {
            // Example: a visible title and visible buttons give TOP | BOTTOM; buttons alone give
            // BOTTOM. Indicators are skipped when a visible custom panel is present.
            var indicators = 0
            if (hasTopPanel) {
                indicators = indicators or View.SCROLL_INDICATOR_TOP
            }
            if (hasButtonPanel) {
                indicators = indicators or View.SCROLL_INDICATOR_BOTTOM
            }
            setScrollIndicators(contentPanel, listView, indicators)
        }
        listView?.apply {
            listAdapter?.let {
                setAdapter(it)
                // checkedItem is an adapter position; a ZMPrismDialogListView shifts it past the
                // message header. For example, with one header, checkedItem 2 checks list row 3.
                if (checkedItem > -1) {
                    setItemChecked(checkedItem, true)
                    setSelection(checkedItem)
                }
            }
        }
        // The message view gets a plain delegate, replacing any delegate it had before.
        messageView?.setAccessibilityDelegate(View.AccessibilityDelegate())

        // An empty list is not important for accessibility.
        if ((listAdapter == null || (listAdapter != null && listAdapter?.count == 0)) &&
            listView != null
        ) {
            listView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * Resolves a panel, replacing the default panel with a custom one if
     * there is one.
     *
     * @param customPanel the custom panel
     * @param defaultPanel the default panel
     * @return the panel to use
     */
    private fun resolvePanel(customPanel: View?, defaultPanel: View?): ViewGroup? {
        // A custom panel, when present, wins: the default is detached from its parent, and the
        // custom one is inflated if it is a ViewStub. With no custom panel, a ViewStub default is
        // inflated. A result that is not a ViewGroup becomes null, so callers skip setup for it.
        var customPanel = customPanel
        var defaultPanel = defaultPanel

        if (customPanel == null) {
            // Inflate the default panel, if needed.
            if (defaultPanel is ViewStub) {
                defaultPanel = defaultPanel.inflate()
            }
            return defaultPanel as? ViewGroup
        }
        // Remove the default panel entirely.
        if (defaultPanel != null) {
            val parent = defaultPanel.parent
            if (parent is ViewGroup) {
                (defaultPanel.parent as ViewGroup).removeView(defaultPanel)
            }
        }
        // Inflate the custom panel, if needed.
        if (customPanel is ViewStub) {
            customPanel = customPanel.inflate()
        }
        return customPanel as? ViewGroup
    }

    /**
     * The mask covers both top and bottom, so both bits are written, and a bit left out of
     * scrollIndicators is cleared. Nothing happens when contentPanel is null, even though only
     * content is changed.
     */
    private fun setScrollIndicators(
        contentPanel: ViewGroup?,
        content: View,
        scrollIndicators: Int,
    ) {
        if (contentPanel == null) {
            return
        }
        ViewCompat.setScrollIndicators(
            content,
            scrollIndicators,
            ViewCompat.SCROLL_INDICATOR_TOP or ViewCompat.SCROLL_INDICATOR_BOTTOM
        )
    }

    /**
     * Sends a copy of the tapped button's stored message, because a sent Message is recycled after
     * dispatch, and then posts a dismiss for the dialog. When the template came from setButton's
     * listener, both go to the same main-looper handler, so the listener runs before dismissal. A
     * tap with no stored message only dismisses.
     */
    private fun onButtonClick(dialogController: ZMPrismDialogController, v: View) {
        var m: Message? = null
        if (v === dialogController.positiveButton && dialogController.positiveButtonMessage != null) {
            m = Message.obtain(dialogController.positiveButtonMessage)
        } else if (v === dialogController.negativeButton && dialogController.negativeButtonMessage != null) {
            m = Message.obtain(dialogController.negativeButtonMessage)
        } else if (v === dialogController.neutralButton && dialogController.neutralButtonMessage != null) {
            m = Message.obtain(dialogController.neutralButtonMessage)
        }

        m?.sendToTarget()

        // Post a message to dismiss the dialog.
        dialogController.handler
            .obtainMessage(DialogHandler.MSG_DISMISS_DIALOG, dialogController.dialog).sendToTarget()
    }

    /**
     * Reads layout ids and showTitle from the theme's ZMPrismDialogStyle attribute with no XML
     * attributes; each falls back to a bundled layout, or to true for showTitle. The no-title
     * window feature is requested here because a window feature must be requested before
     * setContentView, which installContent calls.
     */
    init {
        context.obtainStyledAttributes(
            null,
            R.styleable.ZMPrismDialog,
            R.attr.ZMPrismDialogStyle,
            0
        ).apply {
            alertDialogLayoutResId = getResourceId(
                R.styleable.ZMPrismDialog_android_layout,
                R.layout.zm_prism_alert_dialog
            )
            listLayoutResId = getResourceId(
                R.styleable.ZMPrismDialog_prismListLayout, R.layout
                    .zm_prism_alert_dialog_list
            )
            messageLayoutResId = getResourceId(
                R.styleable.ZMPrismDialog_prismMessageLayout, R.layout
                    .zm_prism_alert_dialog_message
            )
            listItemLayoutResId = getResourceId(
                R.styleable.ZMPrismDialog_prismListItemLayout,
                R.layout.zm_prism_alert_select_dialog_item
            )
            multiChoiceLayoutResId = getResourceId(
                R.styleable.ZMPrismDialog_prismMultiChoiceItemLayout,
                R
                    .layout.zm_prism_alert_select_dialog_multi_choice
            )
            singleChoiceLayoutResId = getResourceId(
                R.styleable.ZMPrismDialog_prismSingleChoiceItemLayout,
                R
                    .layout.zm_prism_alert_select_dialog_single_choice
            )
            showTitle = getBoolean(R.styleable.ZMPrismDialog_prismShowTitle, true)
            recycle()
        }
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }
}
