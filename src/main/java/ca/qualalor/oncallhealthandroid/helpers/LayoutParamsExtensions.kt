package ca.qualalor.oncallhealthandroid.helpers

import android.app.Activity
import android.util.DisplayMetrics
import android.view.ViewGroup

/*
* Adjusts the width of the Layout Params according to device size for all dialog managers
*/
fun ViewGroup.LayoutParams.adjustWidthBasedOnDevice(activity: Activity?) {
    activity?.let {
        if (isTablet(it)) {
            val displayMetrics = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Only tablets change: width becomes two-thirds of the screen, e.g. 1800 px gives 1200
            // px. A null activity leaves the width untouched.
            this.width = (displayMetrics.widthPixels / 1.5).toInt()
        }
    }
}
