/*
 * Shared base for call-out setting screens, whose subclasses supply the layout through
 * onCreateView. It registers with FragmentResultHelper in onCreate and wires the top bar's back
 * and cancel to a cancel-and-close path. Once the view exists it subscribes to the EventBus, so a
 * CallOutConfirmEvent closes the screen, and the subscription is removed in onDestroy. It also
 * offers a tagged waiting dialog and holders for an image button, a button and a text view that
 * subclasses set and read.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.google.common.eventbus.Subscribe
import us.zoom.core.interfaces.TabletFragmentResultListener
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.eventbus.CallOutConfirmEvent

abstract class PhoneSettingCallOutBaseFragment : ZMDialogFragment(), View.OnClickListener, TabletFragmentResultListener {
    companion object BaseCompanion {
        private const val TAG: String = "PhoneSettingCallOutBaseFragment"
    }

    /**
     * View references held for subclasses; they stay null until a subclass calls the matching
     * setter.
     */
    private var imageButton: ImageButton? = null
    private var button: Button? = null
    private var textView: TextView? = null

    /**
     * Closes without a result: hides the keyboard, marks the host activity RESULT_CANCELED (0)
     * only when not shown as a dialog, then dismisses.
     */
    private fun closeWithCancel() {
        if (this.activity != null) {
            KeyboardUtils.hideSoftInput(this.activity, this.view as View?)
        }

        if (!this.showsDialog) {
            requireActivity().setResult(0)
        }

        dismiss()
    }

    /**
     * Shows the dialog under the tag WaitingDialog; dismissWaitingDialog looks it up by that exact
     * tag, so the two must match. Nothing is shown when the manager is null.
     */
    protected open fun showWaitingDialog(isCancelable: Boolean) {
        var fm = this.fragmentManager
        if (fm != null) {
            val waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
            waitingDialog.setCancelable(isCancelable)
            waitingDialog.show(fm, "WaitingDialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration happens in onCreate, before any view exists, so this fragment is a result
        // target from creation onward.
        val resultTargetId = getFragmentResultTargetId()
        FragmentResultHelper.register(this, resultTargetId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topBar =
            view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)

        topBar?.apply {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }
            setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    closeWithCancel()
                }

                override fun onCancel() {
                    closeWithCancel()
                }
            })
        }
        // Subscribes this instance to the bus; the matching unregister is in onDestroy.
        EventBus.getInstance().register(this)
    }

    /**
     * Tablets inside a container pop one back-stack entry, or dismiss the container when there is
     * none. Tablets without a container dismiss this fragment, and other devices call
     * finishFragment(true).
     */
    override fun dismiss() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = getParentFragment()
            if (parentFragment is ZmContainerDialogFragment) {
                val fm = getFragmentManagerByType(1)
                if ((fm == null) || (fm.backStackEntryCount <= 0)) {
                    (parentFragment as ZmContainerDialogFragment).dismissAllowingStateLoss()
                } else {
                    fm.popBackStackImmediate()
                }
            } else {
                this.dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }


    /**
     * Any CallOutConfirmEvent posted on the bus closes this screen; subclasses may override this
     * to react differently.
     */
    @Subscribe
    open fun onEvent(event: CallOutConfirmEvent) {
        dismiss()
    }


    /**
     * Only a fragment found under the WaitingDialog tag that is a ZMDialogFragment is dismissed,
     * with state loss allowed; if none is found, nothing happens.
     */
    protected open fun dismissWaitingDialog() {
        val fm = this.fragmentManager
        if (fm != null) {
            val fragment = fm.findFragmentByTag("WaitingDialog")
            if (fragment is ZMDialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    protected fun getImageButton(): ImageButton? {
        return this.imageButton
    }

    protected fun getButton(): Button? {
        return this.button
    }

    protected fun getTextView(): TextView? {
        return this.textView
    }

    protected fun setButton(button: Button?) {
        this.button = button
    }


    protected fun setImageButton(imageButton: ImageButton?) {
        this.imageButton = imageButton
    }

    protected fun setTextView(textView: TextView?) {
        this.textView = textView
    }

    abstract override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

}
