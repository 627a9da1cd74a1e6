/*
 * Feeds keyboard height into the multi-task fragment's conference logic, taking it from a
 * different source depending on the OS level. On Android R and later a WindowInsetsListener bound
 * to this logic is attached to the window's decor view. On older versions keyboardHeightLiveData
 * from the activity-scoped conference view model is observed instead, and each value goes to
 * applyKeyboardHeight.
 */
package us.zoom.aicplus.conf.ui

import android.view.Window
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel
import us.zoom.libtools.utils.WindowInsetsUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.unite.logic.UiComponent

class AicPlusMultiTaskUi(fragment: AicPlusMultiTaskFragment, ui: UiComponent, reuse: Boolean) :
    AicPlusConfLogic<AicPlusMultiTaskFragment>(fragment, ui, reuse) {

    override fun configureWindow(window: Window?) {
        // Assigned before the null and version checks, so containerCallback is set even when it is
        // never attached.
        containerCallback = WindowInsetsUtils.WindowInsetsListener(this)
        // With a null window neither source is hooked up, and no keyboard height reaches this
        // logic.
        window?.let {
            // The older path observes through fragment.viewLifecycleOwner, so it needs the
            // fragment's view to exist and stops when that view is destroyed.
            if (ZmOsUtils.isAtLeastR()) {
                containerCallback?.attachToView(it.decorView)
            } else {
                // Before Android R the keyboard height comes from the conference view model instead of window insets.
                fragment.getActivity()?.let { activity ->
                    ViewModelRegistry.getInstance()
                        .getViewModel(activity, AicPlusReceiveConfViewModel::class.java)
                        .keyboardHeightLiveData.observe(fragment.viewLifecycleOwner) { value ->
                            this@AicPlusMultiTaskUi.applyKeyboardHeight(value)
                        }
                }
            }
        }
    }
}
