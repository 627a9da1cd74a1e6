/*
 * Backs the list of calls that can be switched, one row per line call id. Each row looks up its
 * call item through SipLineManager and shows the device icon and label, the caller, and a switch
 * button. A tap either sends the switch at once and turns the button into a loading icon, or, when
 * the permission listener returns true, keeps the id for a later doSwitchCall. Buttons with
 * running icons are tracked so dismiss can stop them when the sheet closes.
 */
package us.zoom.zphone.zpbx.ui.switchcall

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import us.zoom.prism.button.ZMPrismButton
import us.zoom.videomeetings.R
import us.zoom.zphone.server.SipLineManager
import us.zoom.zphone.zpbx.server.CmmSIPLineCallItem

class SwitchCallAdapter(
    private val context: Context,
    switchLineCallIdList: List<String?>,
    private val permissionsSwitchCallListener: SwitchCallPermissionListener?,
) : BaseAdapter(), View.OnClickListener {

    /**
     * Buttons whose loading icon onClick or bindView started, so dismiss can stop them; a row rebinding to
     * non-loading removes its button.
     */
    private val runningAnimationList = ArrayList<ZMPrismButton>()

    /**
     * The owning panel replaces this list on refresh, and the new list shows only after
     * notifyDataSetChanged.
     */
    var switchLineCallIdList: List<String?> = switchLineCallIdList
        set(value) {
            field = value
        }

    /**
     * Sets every property a recycled row may carry over from another position, so background,
     * visibility, text and icon are written on each bind. The position stored as the button tag is
     * what onClick reads back.
     */
    private fun bindView(view: View, position: Int) {
        view.setBackgroundResource(R.color.zm_white)

        val switchCallDeviceIcon = view.findViewById<AppCompatImageView>(R.id.switch_call_device_icon)
        val switchCallDeviceName = view.findViewById<TextView>(R.id.zm_pbx_switch_call_device_name)
        val switchCallPhoneIcon = view.findViewById<AppCompatImageView>(R.id.switch_call_phone_icon)
        val switchCallUserName = view.findViewById<TextView>(R.id.zm_pbx_switch_call_user_name)
        val switchCallButton = view.findViewById<ZMPrismButton>(R.id.zm_pbx_switch_call_button)

        switchCallButton?.setOnClickListener(this)
        switchCallButton?.tag = position

        switchCallDeviceIcon?.visibility = View.VISIBLE
        switchCallPhoneIcon?.visibility = View.VISIBLE
        switchCallButton?.visibility = View.VISIBLE


        val lineCallId = switchLineCallIdList[position]
        // A null call item leaves the device icon, device label and caller text null instead of
        // failing.
        val callItem: CmmSIPLineCallItem? = SipLineManager.getInstance().getCmmLineCallItem(lineCallId)
        val callerDeviceType: Int? = callItem?.deviceType

        switchCallDeviceIcon?.setImageDrawable(callerDeviceType?.let { SwitchCallUtils.getDeviceIcon(it, context) })
        switchCallDeviceName?.text = callerDeviceType?.let { SwitchCallUtils.getDeviceText(it, context) }

        val holderName = callItem?.callerName

        // isEmpty is true for both null and "", so a call with no name falls back to its number.
        if (!TextUtils.isEmpty(holderName)) {

            switchCallUserName?.text = holderName

        } else {

            switchCallUserName?.text = callItem?.callerNumber
        }

        // A call that is already switching keeps showing the loading icon instead of the label
        // after rebinding or scrolling.
        if (callItem?.isLoading() == true) {

            switchCallButton?.text = ""
            switchCallButton?.setIconResource(R.drawable.zm_ic_loading_light_night_animated)
            val icon: Drawable? = switchCallButton?.getIcon()
            if (icon is Animatable) {
                (icon as Animatable).start()
                switchCallButton?.let { if (!runningAnimationList.contains(it)) runningAnimationList.add(it) }
            }

        } else {

            switchCallButton?.text = context.getString(R.string.zm_single_switch_call_switch_btn_247529)
            val icon: Drawable? = switchCallButton?.getIcon()
            if (icon is Animatable) {
                (icon as Animatable).stop()
                runningAnimationList.remove(switchCallButton)
            }
            // Clearing the icon keeps a recycled button that spun for another row from showing a
            // stale spinner.
            switchCallButton?.setIcon(null)
        }
    }

    /**
     * Stops every tracked icon but keeps the list, so a later call stops the same buttons again.
     */
    fun dismiss() {
        runningAnimationList.forEach {
            val icon: Drawable? = it.getIcon()
            if (icon is Animatable)
                (icon as Animatable).stop()
        }
    }

    override fun getCount(): Int {
        return switchLineCallIdList.size
    }

    override fun getItem(position: Int): String? {
        // An out-of-range position gives null instead of throwing, e.g. position 3 when the list
        // holds three ids.
        return if (position < 0 || position >= switchLineCallIdList.size) {
            null
        } else switchLineCallIdList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        return if (null != convertView) {
            bindView(convertView, position)
            convertView
        } else {
            // The row is inflated without a parent and then made visible before it is bound.
            val view: View = View.inflate(context, R.layout.view_stub_zm_phone_switch_call, null)
            view.visibility = View.VISIBLE
            bindView(view, position)
            view
        }
    }

    override fun onClick(view: View?) {
        if (view != null && view.id == R.id.zm_pbx_switch_call_button) {
            // The tag is the Int set in bindView; otherwise callItem stays null, and no switch is
            // sent and no loading icon starts.
            val position = view.tag
            var callItem: CmmSIPLineCallItem? = null
            if (position is Int) {
                val itemPosition = getItem(position)
                callItem = SipLineManager.getInstance().getCmmLineCallItem(itemPosition)
            }
            // If the listener returns true for request code 17, the switch is held back: only the
            // line call id is stored and no loading icon starts.
            permissionsSwitchCallListener?.let {
                if (it.checkPermission(17)) {
                    onClickLineCallId = callItem?.lineCallId
                    return
                }
            }
            // Without a call item nothing is sent and the button keeps its label.
            val lineCallId = callItem?.lineCallId ?: return
            SipLineManager.getInstance().switchCall(lineCallId)
            if (view is ZMPrismButton) {
                view?.text = ""
                view?.setIconResource(R.drawable.zm_ic_loading_light_night_animated)
                val icon: Drawable? = view?.getIcon()
                if (icon is Animatable) {
                    icon.start()
                    runningAnimationList.add(view)
                }
            }
        }
    }

    /**
     * Holds at most one pending id, and a newer deferred click overwrites it.
     */
    private var onClickLineCallId: String? = null
    /**
     * Sends the pending switch once and clears it, so a second call without another deferred click
     * does nothing; unlike onClick, it starts no loading icon.
     */
    fun doSwitchCall() {
        onClickLineCallId?.let { lineCallId ->
            SipLineManager.getInstance().switchCall(lineCallId)
            onClickLineCallId = null
        }
    }
}
