/*
 * Builds Prism alert dialogs that close themselves when the owning activity is destroyed. The
 * setter overrides forward to the Prism builder and narrow the returned builder to this type so
 * chained calls keep this class's overloads. create() registers the builder as an observer on the
 * activity's lifecycle and remembers the dialog it returns. On the destroy event, onStateChanged
 * closes that dialog if it is showing and unregisters the builder, so create() must run before
 * destruction for anything to be dismissed.
 */
package us.zoom.uicommon.dialog

import android.content.res.ColorStateList
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import us.zoom.prism.dialog.PrismAlertDialog
import us.zoom.prism.dialog.PrismAlertDialogBuilder
import us.zoom.prism.dialog.PrismDialogInterface
import us.zoom.uicommon.activity.ZMActivity

open class ZMAutoDismissAlertDialogBuilder(
    activity: ZMActivity
) : PrismAlertDialogBuilder(activity), LifecycleEventObserver {

    companion object {
        const val MAX_LINES = 8
    }

    /**
     * Held weakly so this builder does not keep the activity alive; once the activity is
     * collected, get() yields null and every use here is skipped through the safe calls.
     */
    private val activityRef = WeakReference<ZMActivity>(activity)
    /**
     * Null until create() runs; a second create() overwrites it, so only the most recently created
     * dialog is dismissed on destroy.
     */
    private var dialog: PrismAlertDialog? = null

    override fun setAdapter(
        adapter: ListAdapter?,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        // The superclass setter returns a PrismAlertDialogBuilder; the cast narrows it so a chain
        // such as setAdapter(...).setPositiveButton(id, listener) can reach the two-argument
        // button overloads declared here, and it throws ClassCastException if the returned object
        // is not one of these builders.
        return super.setAdapter(adapter, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setCancelable(cancelable: Boolean): ZMAutoDismissAlertDialogBuilder {
        return super.setCancelable(cancelable) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setCustomLayout(layoutResId: Int): ZMAutoDismissAlertDialogBuilder {
        return super.setCustomLayout(layoutResId) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setCustomTitle(customTitleView: View?): ZMAutoDismissAlertDialogBuilder {
        return super.setCustomTitle(customTitleView) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setItems(
        items: Array<CharSequence>?,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setItems(items, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setItems(
        itemsId: Int,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setItems(itemsId, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMessage(message: CharSequence?): ZMAutoDismissAlertDialogBuilder {
        return super.setMessage(message) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMessage(messageId: Int): ZMAutoDismissAlertDialogBuilder {
        return super.setMessage(messageId) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMultiChoiceItems(
        itemsId: Int,
        checkedItems: BooleanArray?,
        listener: PrismDialogInterface.OnCheckboxClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setMultiChoiceItems(itemsId, checkedItems, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMultiChoiceItems(
        items: Array<CharSequence>?,
        checkedItems: BooleanArray?,
        listener: PrismDialogInterface.OnCheckboxClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setMultiChoiceItems(items, checkedItems, listener) as ZMAutoDismissAlertDialogBuilder
    }

    fun setNegativeButton(
        textId: Int,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        // This overload is new rather than an override, and it calls the three-argument superclass
        // method directly with a null color list, bypassing the override of that method further
        // down.
        return super.setNegativeButton(textId, null, listener) as ZMAutoDismissAlertDialogBuilder
    }

    fun setNegativeButton(
        text: CharSequence?,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setNegativeButton(text, null, listener) as ZMAutoDismissAlertDialogBuilder
    }

    fun setNeutralButton(
        textId: Int,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        // Same pattern as the negative button: a null color list goes straight to the superclass
        // three-argument version.
        return super.setNeutralButton(textId, null, listener) as ZMAutoDismissAlertDialogBuilder
    }

    fun setNeutralButton(
        text: CharSequence?,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setNeutralButton(text, null, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnCancelListener(onCancelListener: PrismDialogInterface.OnCancelListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setOnCancelListener(onCancelListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnDismissListener(onDismissListener: PrismDialogInterface.OnDismissListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setOnDismissListener(onDismissListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setOnItemSelectedListener(listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnKeyListener(onKeyListener: PrismDialogInterface.OnKeyListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setOnKeyListener(onKeyListener) as ZMAutoDismissAlertDialogBuilder
    }

    fun setPositiveButton(
        textId: Int,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        // Passing null for the color list leaves the button colour to whatever the superclass does
        // for a null ColorStateList.
        return super.setPositiveButton(textId, null, listener) as ZMAutoDismissAlertDialogBuilder
    }

    fun setPositiveButton(
        text: CharSequence?,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setPositiveButton(text, null, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setSingleChoiceItems(
        itemsId: Int,
        checkedItem: Int,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setSingleChoiceItems(itemsId, checkedItem, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setSingleChoiceItems(
        items: Array<CharSequence>?,
        checkedItem: Int,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setSingleChoiceItems(items, checkedItem, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setSingleChoiceItems(
        adapter: ListAdapter?,
        checkedItem: Int,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setSingleChoiceItems(adapter, checkedItem, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setTitle(titleId: Int): ZMAutoDismissAlertDialogBuilder {
        return super.setTitle(titleId) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setTitle(title: CharSequence?): ZMAutoDismissAlertDialogBuilder {
        return super.setTitle(title) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setView(view: View?): ZMAutoDismissAlertDialogBuilder {
        return super.setView(view) as ZMAutoDismissAlertDialogBuilder
    }

    override fun create(): PrismAlertDialog {
        // Registration happens before the dialog exists; if the activity reference is already
        // cleared, no observer is added and the dialog built below is never auto-dismissed.
        activityRef.get()?.lifecycle?.addObserver(this)
        // apply stores the new dialog in the field and still returns that same dialog to the
        // caller.
        return super.create().apply {
            dialog = this
        }
    }

    /**
     * The three-argument overrides keep the superclass return type, but the cast still checks that
     * the builder returned by super is one of these builders.
     */
    override fun setPositiveButton(
        textId: Int,
        colorStateList: ColorStateList?,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        // Both the text-id and CharSequence forms of each button pass the caller's ColorStateList
        // through unchanged.
        return super.setPositiveButton(textId, colorStateList, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setPositiveButton(
        text: CharSequence?,
        colorStateList: ColorStateList?,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        return super.setPositiveButton(text, colorStateList, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setNegativeButton(
        textId: Int,
        colorStateList: ColorStateList?,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        return super.setNegativeButton(textId, colorStateList, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setNegativeButton(
        text: CharSequence?,
        colorStateList: ColorStateList?,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        return super.setNegativeButton(text, colorStateList, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setNeutralButton(
        textId: Int,
        colorStateList: ColorStateList?,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        return super.setNeutralButton(textId, colorStateList, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setNeutralButton(
        text: CharSequence?,
        colorStateList: ColorStateList?,
        listener: PrismDialogInterface.OnButtonClickListener?
    ): PrismAlertDialogBuilder {
        return super.setNeutralButton(text, colorStateList, listener) as ZMAutoDismissAlertDialogBuilder
    }

    // Dismisses the created dialog and stops observing once the activity is destroyed.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // All other lifecycle events, such as pause or stop, are ignored, so the dialog stays open
        // across them.
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The null check covers an observer whose create() has not stored a dialog, and the
            // isShowing check skips dialogs the user already closed; the field itself is not
            // cleared afterwards.
            dialog?.takeIf { it.isShowing }?.dismiss()
            // Removal goes through the weak reference, so if the activity has already been
            // collected the builder is not removed from that lifecycle here.
            activityRef.get()?.lifecycle?.removeObserver(this)
        }
    }

}
