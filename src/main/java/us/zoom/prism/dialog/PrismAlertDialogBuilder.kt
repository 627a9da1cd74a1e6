/*
 * Collects dialog settings into a ZMPrismDialogController.AlertParams through chainable setters,
 * then builds a PrismAlertDialog from them in create(). The theme, the rounded background drawable
 * and the insets are resolved once in init and reused by every create() call. create() wraps the
 * context with the theme, applies the params to the new dialog's controller, wires the cancel,
 * dismiss and key listeners, and replaces the window background with the inset drawable. It also
 * installs an OutsideTouchListener built with the same insets, so the touch-outside area matches
 * the visible card rather than the whole window.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.extension.insetDrawable
import us.zoom.prism.extension.wrapWithThemeOverlay
import us.zoom.videomeetings.R

open class PrismAlertDialogBuilder @JvmOverloads constructor(
    context: Context, themeResId: Int = 0
) {

    companion object {
        private val DEFAULT_STYLE_ATTR = R.attr.ZMPrismDialogStyle
        private val DEFAULT_STYLE_RES = R.style.ZMPrismAlertDialog
    }

    private val P: ZMPrismDialogController.AlertParams
    /**
     * A single drawable instance shared by all dialogs this builder creates; create() updates its
     * elevation each time.
     */
    private val background: ZMPrismRoundedDrawable
    private val insets: Rect

    /**
     * Holds the resolved theme used by create(), not necessarily the constructor argument.
     */
    private var mTheme: Int = themeResId

    init {
        val resolvedThemeResId = resolveThemeResId(context, themeResId)
        this.mTheme = resolvedThemeResId
        this.P = ZMPrismDialogController.AlertParams(context)

        val drawable =
            ZMPrismRoundedDrawable(context, null, DEFAULT_STYLE_ATTR, DEFAULT_STYLE_RES).apply {
                initializeElevationOverlay(context)
            }
        this.background = drawable

        this.insets =
            PrismAlertDialog.resolveInsets(context, DEFAULT_STYLE_ATTR, DEFAULT_STYLE_RES)
    }

    // Values without a package byte are not resource ids; fall back to the themed dialog style.
    private fun resolveThemeResId(context: Context, themeResId: Int): Int {
        // Only the top byte is tested. 0 gives 0 and falls back to the ZMPrismDialogStyle
        // attribute, while an id such as 0x7f0a0001 gives 0x7f and is kept as is.
        return if (themeResId ushr 24 < 1) {
            val typedValue = TypedValue()

            context.theme.resolveAttribute(us.zoom.videomeetings.R.attr.ZMPrismDialogStyle, typedValue, true)
            typedValue.resourceId
        } else {
            themeResId
        }
    }

    open fun setTitle(title: CharSequence?): PrismAlertDialogBuilder {
        P.setTitle(title)
        return this
    }

    open fun setTitle(@StringRes titleId: Int): PrismAlertDialogBuilder {
        P.setTitle(P.getContext().getText(titleId))
        return this
    }

    open fun setCustomTitle(customTitleView: View?): PrismAlertDialogBuilder {
        P.setView(customTitleView)
        return this
    }

    open fun setMessage(message: CharSequence?): PrismAlertDialogBuilder {
        P.setMessage(message)
        return this
    }

    open fun setMessage(@StringRes messageId: Int): PrismAlertDialogBuilder {
        P.setMessage(P.getContext().getText(messageId))
        return this
    }

    @JvmOverloads
    open fun setPositiveButton(
        @StringRes textId: Int,
        textTintColorStateList: ColorStateList? = null,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        P.setPositiveText(P.getContext().getText(textId))
        P.setPositiveButtonListener(listener)
        P.setPositiveTextColor(textTintColorStateList)
        return this
    }

    @JvmOverloads
    open fun setPositiveButton(
        text: CharSequence?,
        textTintColorStateList: ColorStateList? = null,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        P.setPositiveText(text)
        P.setPositiveButtonListener(listener)
        P.setPositiveTextColor(textTintColorStateList)
        return this
    }

    @JvmOverloads
    open fun setNegativeButton(
        @StringRes textId: Int,
        textTintColorStateList: ColorStateList? = null,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        P.setNegativeText(P.getContext().getText(textId))
        P.setNegativeButtonListener(listener)
        P.setNegativeTextColor(textTintColorStateList)
        return this
    }

    @JvmOverloads
    open fun setNegativeButton(
        text: CharSequence?,
        textTintColorStateList: ColorStateList? = null,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        P.setNegativeText(text)
        P.setNegativeButtonListener(listener)
        P.setNegativeTextColor(textTintColorStateList)
        return this
    }

    @JvmOverloads
    open fun setNeutralButton(
        @StringRes textId: Int,
        textTintColorStateList: ColorStateList? = null,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        P.setNeutralText(P.getContext().getText(textId))
        P.setNeutralButtonListener(listener)
        P.setNeutralTextColor(textTintColorStateList)
        return this
    }

    @JvmOverloads
    open fun setNeutralButton(
        text: CharSequence?,
        textTintColorStateList: ColorStateList? = null,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        P.setNeutralText(text)
        P.setNeutralButtonListener(listener)
        P.setNeutralTextColor(textTintColorStateList)
        return this
    }

    open fun setIcon(@DrawableRes iconResId: Int): PrismAlertDialogBuilder {
        P.setIconId(iconResId)
        return this
    }

    open fun setIcon(icon: Drawable?): PrismAlertDialogBuilder {
        P.setIcon(icon)
        return this
    }

    /**
     * setView and setCustomLayout each clear the other's value, so whichever is called last
     * decides the custom content.
     */
    open fun setView(view: View?): PrismAlertDialogBuilder {
        P.setCustomViewHolder(view)
        P.setLayoutResId(0)
        return this
    }

    open fun setCustomLayout(@LayoutRes layoutResId: Int): PrismAlertDialogBuilder {
        P.setCustomViewHolder(null)
        P.setLayoutResId(layoutResId)
        return this
    }

    open fun setCancelable(cancelable: Boolean): PrismAlertDialogBuilder {
        P.setCancelable(cancelable)
        return this
    }

    open fun setOnCancelListener(listener: PrismDialogInterface.OnCancelListener?): PrismAlertDialogBuilder {
        P.setOnCancelListener(listener)
        return this
    }

    open fun setOnDismissListener(listener: PrismDialogInterface.OnDismissListener?): PrismAlertDialogBuilder {
        P.setOnDismissListener(listener)
        return this
    }

    open fun setOnKeyListener(listener: PrismDialogInterface.OnKeyListener?): PrismAlertDialogBuilder {
        P.setOnKeyListener(listener)
        return this
    }

    /**
     * Plain items, adapters and single-choice lists all store the listener through
     * setOnClickListener, so a later call replaces an earlier one.
     */
    open fun setItems(
        @ArrayRes itemsId: Int,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        P.setItems(P.getContext().resources.getTextArray(itemsId))
        P.setOnClickListener(listener)
        return this
    }

    open fun setItems(
        items: Array<CharSequence>?,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        P.setItems(items)
        P.setOnClickListener(listener)
        return this
    }

    open fun setAdapter(
        adapter: ListAdapter?,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        P.setAdapter(adapter)
        P.setOnClickListener(listener)
        return this
    }

    open fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?): PrismAlertDialogBuilder {
        P.setOnItemSelectedListener(listener)
        return this
    }

    /**
     * Multi-choice lists use the checkbox listener plus the checked-state array instead of the
     * click listener. The choice flags are only ever set to true here.
     */
    open fun setMultiChoiceItems(
        @ArrayRes itemsId: Int,
        checkedItems: BooleanArray?,
        listener: PrismDialogInterface.OnCheckboxClickListener?
    ): PrismAlertDialogBuilder {
        P.setItems(P.getContext().resources.getTextArray(itemsId))
        P.setOnCheckboxClickListener(listener)
        P.setCheckedItems(checkedItems)
        P.setMultiChoice(true)
        return this
    }

    open fun setMultiChoiceItems(
        items: Array<CharSequence>?,
        checkedItems: BooleanArray?,
        listener: PrismDialogInterface.OnCheckboxClickListener?
    ): PrismAlertDialogBuilder {
        P.setItems(items)
        P.setOnCheckboxClickListener(listener)
        P.setCheckedItems(checkedItems)
        P.setMultiChoice(true)
        return this
    }

    /**
     * checkedItem is stored unchanged as the initially selected position.
     */
    open fun setSingleChoiceItems(
        @ArrayRes itemsId: Int,
        checkedItem: Int,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        P.setItems(P.getContext().resources.getTextArray(itemsId))
        P.setOnClickListener(listener)
        P.setCheckedItem(checkedItem)
        P.setSingleChoice(true)
        return this
    }

    open fun setSingleChoiceItems(
        items: Array<CharSequence>?,
        checkedItem: Int,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        P.setItems(items)
        P.setOnClickListener(listener)
        P.setCheckedItem(checkedItem)
        P.setSingleChoice(true)
        return this
    }

    open fun setSingleChoiceItems(
        adapter: ListAdapter?,
        checkedItem: Int,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        P.setAdapter(adapter)
        P.setOnClickListener(listener)
        P.setCheckedItem(checkedItem)
        P.setSingleChoice(true)
        return this
    }

    open fun create(): PrismAlertDialog {
        // The dialog's theme comes from this wrapped context, which is why the dialog is
        // constructed with theme 0.
        val context =
            P.getContext().wrapWithThemeOverlay(
                null,
                0,
                mTheme
            )

        val dialog = PrismAlertDialog(context, 0)

        P.apply(dialog.controller)

        // Tapping outside cancels only when the dialog is cancelable; otherwise the outside-touch
        // setting is left at the dialog's default.
        dialog.setCancelable(P.isCancelable())
        if (P.isCancelable()) {
            dialog.setCanceledOnTouchOutside(true)
        }
        // Cancel and dismiss listeners are always passed, so a null from the params clears them.
        // The key listener is only set when one exists.
        dialog.setOnCancelListener(P.getCancelListener())
        dialog.setOnDismissListener(P.getDismissListener())
        if (P.getKeyListener() != null) {
            dialog.setOnKeyListener(P.getKeyListener())
        }

        // Without a window the dialog is returned without the Prism background or outside-touch
        // handling.
        val window: Window = dialog.window ?: return dialog

        val decorView = window.decorView

        // Copies the decor view's elevation into the shared drawable before it is wrapped, so its
        // elevation overlay matches the window.
        background.elevation = ViewCompat.getElevation(decorView)

        window.setBackgroundDrawable(background.insetDrawable(insets))
        // Uses the same insets as the background, so touches in the transparent inset margin count
        // as outside the card.
        decorView.setOnTouchListener(OutsideTouchListener(dialog, insets))

        return dialog

    }

    /**
     * Returns the dialog already shown; each call creates a new dialog from the current params.
     */
    open fun show(): PrismAlertDialog {
        val dialog = create()
        dialog.show()
        return dialog
    }

}
