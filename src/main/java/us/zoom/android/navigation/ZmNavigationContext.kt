/*
 * Holds the activity, supervisor and view binding of one navigation container, and builds every
 * controller from them, passing itself to each one. Properties initialize in declaration order, so
 * configure runs first and the controllers are then built from top to bottom. postOnMainThread
 * schedules work on the main looper, and that work is dropped if the given lifecycle owner is
 * destroyed first.
 */
package us.zoom.android.navigation

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import us.zoom.videomeetings.databinding.NavigationContainerBinding

class ZmNavigationContext(
    val activity: FragmentActivity,
    val navigationSupervisor: ZmNavigationSupervisor,
    val binding: NavigationContainerBinding,
    configure: ZmNavigationContext.() -> ZmNavigationGlobalConfig,
) {
    /**
     * Lets the context be supplied to ViewModel factories as a CreationExtras entry.
     */
    companion object : CreationExtras.Key<ZmNavigationContext>

    /**
     * configure runs while the context is still being built, so the controllers declared below are
     * not yet set when it runs.
     */
    val config = configure()
    val moreSheetController = ZmNavigationMoreSheetController(activity, this, binding.moreSheetContainer)

    val tabsController =
        ZmNavigationTabsController(this, moreSheetController, binding.navigationTabs)
    val gestureController = NavigationPagerController(this)
    val topBarController =
        ZmNavigationTopBarController(this, config.topBarFactory.createPage(this) as ZmNavigationTopBarAdapter)

    private val mainHandler = Handler(Looper.getMainLooper())

    val stateController = ZmNavigationStateController(config.sharedPreferenceProvider, this)

    val eventController = ZmNavigationPageCache(this)

    val internalViewModel
        get() = ZmNavigationInternalViewModel.getInstance()

    init {
        // Runs after every property above is initialized, so the logger is installed only once the
        // controllers exist.
        ZmNavigationLogger.setLogger(config.logger)
    }

    fun postOnMainThread(
        lifecycleOwner: LifecycleOwner,
        delay: Long = 0L,
        runnable: Runnable
    ) {
        // lateinit lets the observer and the task refer to each other. A completed run removes the
        // observer, and destruction removes the pending task.
        lateinit var task: Runnable
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Drop the pending task so it does not run after the owner is destroyed
                mainHandler.removeCallbacks(task)
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        }
        task = Runnable {
            runnable.run()
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        mainHandler.postDelayed(task, delay)
    }

}
