/*
 * Reads the start arguments in onCreate, then hands each view lifecycle step to a lazily built
 * launcher component. The component builds the view; once the view is created, its onViewCreated
 * runs and then openStartPage, and it also follows resume and view destruction. The host methods
 * read the start arguments, so they must not run before onCreate has set them.
 */
package us.zoom.zapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartArguments

/**
 * Hosts the zapp launcher: ZappLauncherComponent builds the screen and opens the start page given
 * in the start arguments once the view exists.
 */
class ZappLauncherFragment : ZMFragment(), ZappFragmentHost {

    /**
     * Set only when the arguments carry ZAPP_START_ARGUMENTS; if they don't, getStartPageInfo and
     * getZappAppInst throw UninitializedPropertyAccessException.
     */
    private lateinit var zappStartArguments: ZappStartArguments

    /**
     * Created on first use in onCreateView, after onCreate has read the start arguments.
     */
    private val launcherComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappLauncherComponent(this)
    }

    override fun getStartPageInfo(): ZappStartArguments = zappStartArguments

    override fun getZappAppInst(): ZappAppInst = zappStartArguments.appInst

    override fun fragment(): Fragment = this

    /**
     * 0 when there is no view or the layout has no title bar.
     */
    override fun getTitleBarBottom(): Int = view?.findViewById<View>(R.id.zapp_common_title_bar)?.bottom ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<ZappStartArguments>("ZAPP_START_ARGUMENTS")?.let {
            zappStartArguments = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return launcherComponent.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launcherComponent.onViewCreated()
        launcherComponent.openStartPage()
    }

    override fun onResume() {
        super.onResume()
        launcherComponent.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        launcherComponent.onDestroyView()
    }
}
