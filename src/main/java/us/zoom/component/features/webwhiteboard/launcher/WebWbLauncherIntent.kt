/*
 * Sealed base for the whiteboard launch actions, with shared precondition checks and start and
 * stop helpers. launchWebWb connects them through the activity-scoped WbTipViewModel. It clears
 * the flag, keeps a single observer and runs checkPreconditions, and only a pass sets the flag,
 * which makes the observer call prepare and then launch. Each failing check shows exactly one tip
 * dialog with its own code and returns false.
 */
package us.zoom.component.features.webwhiteboard.launcher

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.features.webwhiteboard.WebWhiteboardManager
import us.zoom.component.features.webwhiteboard.dialog.WbTipViewModel
import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWhiteboardTipDialog
import us.zoom.core.helper.Logger2

sealed class WebWbLauncherIntent : WbLaunchTarget {

    /**
     * The first failing check in this order decides the tip, so reordering the checks changes
     * which tip the user sees.
     */
    override fun checkPreconditions(activity: FragmentActivity): Boolean {
        if (this is StartWbIntent) {
            if (!WebWhiteboardManager.diContainer.getController().canCreateWebView()) {
                ZmOpenWhiteboardTipDialog.showTipDialog(
                    activity,
                    9
                )
                return false
            }
        }

        //分享文档时無法打開白板
        val webWhiteboardManager = WebWhiteboardManager
        // Docs sharing blocks the launch only when the presenter is also sharing (tip 11).
        if (webWhiteboardManager.diContainer.getController().isDocsSharing()) {

            val isPresenterSharing =
                webWhiteboardManager.diContainer.getController().isPresenterSharing()
            if (isPresenterSharing) {
                ZmOpenWhiteboardTipDialog.showTipDialog(
                    activity,
                    11
                )

                return false
            }
        }
        // Asks the controller isCloudWbActive; when true the launch fails with tip 10.
        if (isShareActive()) {
            //分享开启中，无法开启白板
            ZmOpenWhiteboardTipDialog.showTipDialog(
                activity,
                10
            )

            return false
        }

        if (!webWhiteboardManager.diContainer.getController().canShareWhiteboard()) {
            ZmOpenWhiteboardTipDialog.showTipDialog(
                activity,
                7
            )
            return false
        }

        //云白板正在分享
        val isAnotherSharing =
            webWhiteboardManager.diContainer.getController().isAnotherSharing()
        // While a cloud whiteboard is sharing, tip 4 shows when nobody else is sharing and
        // grabbing is not allowed. Otherwise tip 3 shows when the whiteboard is not presenting.
        // Passing both checks falls through.
        if (webWhiteboardManager.diContainer.getController().isCloudWhiteboardSharing()) {
            if (!isAnotherSharing && !webWhiteboardManager.diContainer.getController()
                    .canAnyoneGrabShare()
            ) {
                ZmOpenWhiteboardTipDialog.showTipDialog(
                    activity,
                    4
                )
                return false
            }

            if (!webWhiteboardManager.diContainer.getController().isWhiteboardPresenting()) {
                ZmOpenWhiteboardTipDialog.showTipDialog(
                    activity,
                    3
                )
                return false
            }
        }
        // Whenever availability is true, the launch fails here and the branch only picks the tip.
        // Tip 8 shows when the web whiteboard is enabled. Otherwise, when someone is sharing, tip
        // 12 shows with docs and tip 1 without; tip 2 shows when nobody is sharing. Example:
        // enabled false, isAnotherSharing true, isDocsSharing false gives tip 1.
        if (isWebWbAvailable()) {
            if (webWhiteboardManager.diContainer.getController().isWebWbEnabled()) {
                ZmOpenWhiteboardTipDialog.showTipDialog(
                    activity,
                    8
                )
            } else {
                if (isAnotherSharing || webWhiteboardManager.diContainer.getController().isPresenterSharing()) {
                    if (webWhiteboardManager.diContainer.getController().isDocsSharing()) {
                        ZmOpenWhiteboardTipDialog.showTipDialog(
                            activity,
                            12
                        )
                    } else {
                        ZmOpenWhiteboardTipDialog.showTipDialog(
                            activity,
                            1
                        )
                    }
                } else {
                    ZmOpenWhiteboardTipDialog.showTipDialog(
                        activity,
                        2
                    )
                }
            }

            return false
        }
        return true
    }

    protected fun startWhiteboard(activity: FragmentActivity) {
        val webWhiteboardManager = WebWhiteboardManager
        // The share permission is checked again at launch time and uses the same tip 7 as
        // checkPreconditions.
        if (webWhiteboardManager.diContainer.getController().canShareWhiteboard()) {

            webWhiteboardManager.diContainer.getController().resetWhiteboardView()
        } else {
            ZmOpenWhiteboardTipDialog.showTipDialog(
                activity,
                7
            )
        }
    }

    protected fun stopWhiteboard(activity: FragmentActivity) {
        val webWhiteboardManager = WebWhiteboardManager
        // The session is stopped only when a web view can be created; otherwise tip 9 shows, the
        // same code the StartWbIntent check uses.
        if (webWhiteboardManager.diContainer.getController().canCreateWebView()) {
            // 手动关闭白板
            webWhiteboardManager.diContainer.getController().stopWhiteboardSession()
        } else {
            ZmOpenWhiteboardTipDialog.showTipDialog(
                activity,
                9
            )
        }
    }

    /**
     * 停止普通分享
     */
    protected fun stopNormalShare() {
        Logger2.e(TAG, "stopAllNormalShare")
        ZmShareUtils.stopShareOut()
    }

    private fun isShareActive(): Boolean {
        val webWhiteboardManager = WebWhiteboardManager
        return webWhiteboardManager.diContainer.getController().isCloudWbActive()
    }

    companion object {

        private const val TAG = "WebWbLauncher"

        /**
         * Whether the meeting's option enables the cloud (web) whiteboard; false without an api.
         */
        fun isWebWbAvailable(): Boolean {
            return WebWhiteboardManager.api?.isCloudWhiteboardEnabled() == true
        }

        /**
         * 启动白板
         */
        fun launchWebWb(intent: WebWbLauncherIntent, activity: FragmentActivity) {
            Logger2.e(TAG, "launcherWebWb $intent")
            // Scoped to the activity, so repeated launches from the same activity share one flag.
            val viewModel = ViewModelProvider(activity)[WbTipViewModel::class.java]
            // LiveData delivers its latest value to a new observer. Without this reset, a true
            // left from an earlier launch would run prepare and launch at once for this intent.
            viewModel.clear()
            // Removing older observers stops an earlier intent's lambda from also running when
            // show fires.
            viewModel.getVisible().removeObservers(activity)
            viewModel.getVisible().observe(activity) { fromStart ->
                if (fromStart == null) {
                    return@observe
                }

                Logger2.e(TAG, "continue event $intent fromStart=${fromStart}")
                intent.prepare()
                // show sends true, so launch normally receives fromStart=true. A hide would pass
                // false through.
                intent.launch(fromStart, activity)
            }

            //检查前提条件
            val passed = intent.checkPreconditions(activity)
            //合格的信号
            if (passed) {
                // setValue delivers right away to an observer whose activity is at least started.
                // Otherwise delivery waits until the activity becomes active.
                viewModel.show()
            }
        }
    }
}
