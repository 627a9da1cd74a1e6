/*
 * Shows a docs page inside a meeting as a no-title dialog fragment. Every lifecycle, result and
 * permission callback is passed to a DocsUniteLogic built with a ZoomDocsConfUI. The static
 * helpers show or dismiss it through the activity's support fragment manager, using the class's
 * simple name as the tag. While its view exists, back presses are consumed, and navigation starts
 * once the view is created.
 */
package us.zoom.docs.ui.conf

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import us.zoom.docs.ui.DocsUniteLogic
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Fragment wrapper for show doc in conf.
 */
class ZoomDocsConfFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "ZoomDocsConfFragment"

        @JvmStatic
        fun showWithArguments(activity: FragmentActivity?, bundle: Bundle) {
            // A null activity makes both helpers do nothing.
            activity ?: return
            val tag = ZoomDocsConfFragment::class.java.simpleName
            // shouldShow decides, from the shared tag and the bundle, whether a new instance is
            // needed; showNow commits synchronously, so the fragment is attached before this
            // returns.
            if (ZMDialogFragment.shouldShow(activity.supportFragmentManager, tag, bundle)) {
                val confFragment = ZoomDocsConfFragment()
                confFragment.arguments = bundle
                confFragment.showNow(activity.supportFragmentManager, tag)
            }
        }

        @JvmStatic
        fun dismiss(activity: FragmentActivity?) {
            activity ?: return
            val tag = ZoomDocsConfFragment::class.java.simpleName
            ZMDialogFragment.dismiss(activity.supportFragmentManager, tag)
        }
    }

    /**
     * Built at construction, so the delegate already exists when the first lifecycle callback
     * reaches it.
     */
    private val delegate = DocsUniteLogic(this, ZoomDocsConfUI(this))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ZMDialog_NoTitle)
        delegate.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       return delegate.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Do nothing for disable back pressed of confFragment
        (activity as? ZMActivity)?.let {
            it.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                ConfBackPressedCallback()
            )
        }

        // Called last, after the view exists and back handling is in place.
        delegate.executeBusinessForNavigate()
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        delegate.onPause()
    }

    override fun onDestroyView() {
        // The delegate tears down before super, the reverse of creation, where super runs first.
        delegate.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        delegate.onDestroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        delegate.onHiddenChanged(hidden)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Enabled from the start with an empty handler, so a back press is consumed and does nothing.
     */
    class ConfBackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }
}
