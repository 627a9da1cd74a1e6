/*
 * Shows a bottom action sheet of document menu items passed in as a parcelable list, and reports
 * the chosen item's data string to itemClickListener. show stores the list in the fragment
 * arguments; initDataSet creates the adapter and setData gives it every item without the hidden
 * bit. The first hidden item's data is kept as pendingData and reported on cancel, and the sheet
 * is cancelable only when such an item exists. Each MenuItem2 derives its tint, text color and
 * click behavior from bits of its type.
 */
package us.zoom.docs.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import us.zoom.libtools.ZmBaseApplication
import us.zoom.uicommon.dialog.CancelableDialog
import us.zoom.uicommon.fragment.ZmBaseActionSheet
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R

class ZmDocActionSheet : ZmBaseActionSheet() {

    companion object {

        private const val TAG = "ZmDocActionSheet"

        private const val ARG_LIST_KEY = "ARG_LIST"

        /**
         * Returns null, creating nothing, when ZmBaseActionSheet.shouldShow refuses this tag;
         * otherwise showNow attaches the sheet synchronously before it is returned.
         */
        fun show(
            fragmentManager: FragmentManager,
            data: ArrayList<MenuItem2>
        ): ZmDocActionSheet? = if (ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
            ZmDocActionSheet().apply {
                arguments = bundleOf(ARG_LIST_KEY to data)
            }.also {
                it.showNow(fragmentManager, TAG)
            }
        } else null

        /**
         * Returns false for a null activity, otherwise whatever ZmBaseActionSheet.dismiss reports
         * for this tag.
         */
        fun dismissFrom(fragmentActivity: FragmentActivity?) =
            fragmentActivity?.let { ZmBaseActionSheet.dismiss(it.supportFragmentManager, TAG) } ?: false
    }

    private val items get() = arguments?.getParcelableArrayList<MenuItem2>(ARG_LIST_KEY)

    /**
     * A plain field, not kept in the arguments like the item list.
     */
    var itemClickListener: ((String) -> Unit)? = null
    private var pendingData: String? = null

    /**
     * The adapter must exist first because setData returns early while mMenuAdapter is null; with
     * no context neither step runs.
     */
    override fun initDataSet() {
        val context = context ?: return
        mMenuAdapter = ZmDocActionSheetAdapter(context)
        setData(context)
    }

    /**
     * Items with the FLAG_DISABLED bit clear are reported and consume the click; items with it set
     * only toast a non-empty disabledToast and return false.
     */
    override fun onActionClick(item: Any): Boolean {
        if (item !is MenuItem2) {
            return false
        }
        if (!item.isVisible) {
            itemClickListener?.invoke(item.data)
            return true
        }
        if (item.disabledToast.isNotEmpty()) {
            ZmToast.show(item.disabledToast, Toast.LENGTH_LONG)
        }
        return false
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        pendingData?.let { itemClickListener?.invoke(it) }
    }

    /**
     * Only the cancel button reports pendingData, and the listener runs before super.onClick
     * handles the click.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btnCancel) {
            pendingData?.let { itemClickListener?.invoke(it) }
        }
        super.onClick(v)
    }

    override fun onGetlayout(): Int {
        return R.layout.zm_action_sheet
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A hidden item is not listed; its data is reported when the sheet is cancelled.
        val pendingItem = items?.find { it.isHidden }
        val hasPendingItem = pendingItem != null
        pendingData = pendingItem?.data
        with(dialog as? CancelableDialog) {
            this?.setCanceledOnTouchOutside(hasPendingItem)
            this?.setCancelable(hasPendingItem)
        }
        mCancelBtn?.isVisible = hasPendingItem
    }

    override fun setData(context: Context) {
        if (mMenuAdapter == null) {
            return
        }
        items?.let {
            val actionItems: MutableList<us.zoom.uicommon.model.MenuItem2> =
                mutableListOf<us.zoom.uicommon.model.MenuItem2>().apply {
                    for (item in it) {
                        if (item.isHidden) {
                            continue
                        }
                        add(item)
                    }
                }
            mMenuAdapter?.setData(actionItems)
        }
    }

    /**
     * Type is a bit set: 0b1001 makes an item hidden and destructive, and 0b10 sets the bit that
     * isVisible reads.
     */
    class MenuItem2 (
        val index: Int,
        val name: String,
        icon: String,
        val data: String,
        val type: Int,
        val disabledToast: String
    ) : us.zoom.uicommon.model.MenuItem2(index, name), Parcelable {

        companion object {
            const val NO_FLAGS = 0b0
            private const val FLAG_DESTRUCTIVE = 0b1
            private const val FLAG_DISABLED = 0b10
            private const val FLAG_HIDDEN_ITEM = 0b1000

            @JvmField
            val CREATOR = MenuItemCreator()
        }

        val isHidden: Boolean get() = (type and FLAG_HIDDEN_ITEM) != NO_FLAGS

        val isDestructive: Boolean get() = (type and FLAG_DESTRUCTIVE) != NO_FLAGS

        /**
         * True when the FLAG_DISABLED bit is set; onActionClick and the colors below treat true as
         * disabled.
         */
        override fun isVisible(): Boolean = (type and FLAG_DISABLED) != NO_FLAGS

        /**
         * Styling runs only when an application context exists. Type 0b11 gets
         * destructiveDisabledColor and type 0 gets normalColor; that color tints the text and any
         * icon DocIcons finds, and checkable follows whether one was found.
         */
        init {
            iconPath = icon
            val context = ZmBaseApplication.getContext()
            if (null != context) {
                val normalColor = ContextCompat.getColor(context, R.color.zm_v2_txt_primary)
                val disabledColor = ContextCompat.getColor(context, R.color.zm_v2_primary_btn_white_disabled)
                val destructiveColor = ContextCompat.getColor(context, R.color.zm_v2_btn_desctructive)
                val destructiveDisabledColor = ContextCompat.getColor(context, R.color.zm_v2_btn_desctructive_disabled)
                val themeColor = when {
                    isDestructive -> if (isVisible) destructiveDisabledColor else destructiveColor
                    else -> if (isVisible) disabledColor else normalColor
                }
                var iconDrawable = DocIcons.loadIcon(context, icon)
                if (iconDrawable != null) {
                    iconDrawable.setTint(themeColor)
                    setCheckable(true)
                } else {
                    setCheckable(false)
                }
                setIcon(iconDrawable)
                setTextColor2(themeColor)
                refresh()
            }
        }

        override fun toString(): String =
            "NativeMenuItem(index=$index, name=$name, icon=$iconPath, data=$data, type=$type, disabledToast=$disabledToast)"

        override fun describeContents() = 0x0

        /**
         * Order must match createFromParcel exactly: index, name, iconPath, data, type,
         * disabledToast.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(index)
                writeString(name)
                writeString(iconPath)
                writeString(data)
                writeInt(type)
                writeString(disabledToast)
            }
        }

        class MenuItemCreator : Parcelable.Creator<MenuItem2> {
            /**
             * Each string passes through !!, so a null string in the parcel throws; the
             * constructor reruns, rebuilding colors and icon.
             */
            override fun createFromParcel(parcel: Parcel): MenuItem2 {
                return with(parcel) {
                    MenuItem2(
                        readInt(),
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readInt(),
                        readString()!!
                    )
                }
            }

            override fun newArray(size: Int): Array<MenuItem2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
